/*
 * Wraps the feedback form layout so callers reach its widgets through fields instead of repeated
 * findViewById calls. Both inflate methods end in bind. bind looks up every required child view by
 * id and hands them to the private constructor, and the included title bar is stored as a nested
 * CommonActionBarBinding. If any required id is absent, bind throws instead of returning a partly
 * filled object. The only state is the final view references set once in the constructor.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityFeedBackLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnApp;

  @NonNull
  public final TextView btnBox;

  @NonNull
  public final TextView btnHardware;

  @NonNull
  public final TextView btnOther;

  @NonNull
  public final TextView btnSale;

  @NonNull
  public final TextView btnWeb;

  @NonNull
  public final LinearLayout buttomLay;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView connectionTv;

  @NonNull
  public final TextView demandSubmitTv;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView fbEmailTv;

  @NonNull
  public final TextView fbPhoneTv;

  @NonNull
  public final View fbView0;

  @NonNull
  public final View fbView1;

  @NonNull
  public final View fbView2;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText questionDescEt;

  @NonNull
  public final TextView questionDescTv;

  @NonNull
  public final EditText questionTitleEt;

  @NonNull
  public final TextView questionTypeTv;

  @NonNull
  public final TextView quickFeedback1;

  @NonNull
  public final TextView quickFeedback2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button selectPic;

  @NonNull
  public final Button selectVideo;

  @NonNull
  public final TextView tipsVideoSizeTv;

  /**
   * Holds a nested binding built from the view found under title_layout, not that raw view itself.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final ConstraintLayout typeFirstLineCl;

  @NonNull
  public final ConstraintLayout typeLayout;

  /**
   * Private, so bind is the one place instances are created. By the time it runs, bind has
   * null-checked each looked-up view, in the same order as these parameters.
   */
  private ActivityFeedBackLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnApp,
      @NonNull TextView btnBox, @NonNull TextView btnHardware, @NonNull TextView btnOther,
      @NonNull TextView btnSale, @NonNull TextView btnWeb, @NonNull LinearLayout buttomLay,
      @NonNull Button cancel, @NonNull TextView connectionTv, @NonNull TextView demandSubmitTv,
      @NonNull EditText emailEt, @NonNull TextView fbEmailTv, @NonNull TextView fbPhoneTv,
      @NonNull View fbView0, @NonNull View fbView1, @NonNull View fbView2, @NonNull EditText phoneEt,
      @NonNull EditText questionDescEt, @NonNull TextView questionDescTv,
      @NonNull EditText questionTitleEt, @NonNull TextView questionTypeTv,
      @NonNull TextView quickFeedback1, @NonNull TextView quickFeedback2,
      @NonNull RecyclerView recyclerView, @NonNull Button selectPic, @NonNull Button selectVideo,
      @NonNull TextView tipsVideoSizeTv, @NonNull CommonActionBarBinding titleLayout,
      @NonNull ConstraintLayout typeFirstLineCl, @NonNull ConstraintLayout typeLayout) {
    this.rootView = rootView;
    this.btnApp = btnApp;
    this.btnBox = btnBox;
    this.btnHardware = btnHardware;
    this.btnOther = btnOther;
    this.btnSale = btnSale;
    this.btnWeb = btnWeb;
    this.buttomLay = buttomLay;
    this.cancel = cancel;
    this.connectionTv = connectionTv;
    this.demandSubmitTv = demandSubmitTv;
    this.emailEt = emailEt;
    this.fbEmailTv = fbEmailTv;
    this.fbPhoneTv = fbPhoneTv;
    this.fbView0 = fbView0;
    this.fbView1 = fbView1;
    this.fbView2 = fbView2;
    this.phoneEt = phoneEt;
    this.questionDescEt = questionDescEt;
    this.questionDescTv = questionDescTv;
    this.questionTitleEt = questionTitleEt;
    this.questionTypeTv = questionTypeTv;
    this.quickFeedback1 = quickFeedback1;
    this.quickFeedback2 = quickFeedback2;
    this.recyclerView = recyclerView;
    this.selectPic = selectPic;
    this.selectVideo = selectVideo;
    this.tipsVideoSizeTv = tipsVideoSizeTv;
    this.titleLayout = titleLayout;
    this.typeFirstLineCl = typeFirstLineCl;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not create layout params from the layout_ attributes on
   * the XML root. The view stays detached until the caller adds it, for example through
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params suited to that parent. attachToRoot is false
    // because with true, inflate would return the parent rather than the layout root, and bind
    // needs the layout root; attaching is done by the addView below instead.
    View root = inflater.inflate(R.layout.activity_feed_back_layout, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly
    // and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root itself, since every lookup searches below it for the layout's
   * ids.
   */
  @NonNull
  public static ActivityFeedBackLayoutBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with break missingId,
    // leaving id set to the id that was not found. Control cannot fall out of the block normally
    // because it ends in a return.
    missingId: {
      // Lookup order decides which id is reported. If both btn_box and cancel are absent, the
      // exception names btn_box, because it is checked first and the method stops there.
      id = R.id.btn_app;
      // The result is cast to the declared variable type. A view that has the right id but the
      // wrong class therefore fails with ClassCastException rather than the missing-view message.
      TextView btnApp = ViewBindings.findChildViewById(rootView, id);
      if (btnApp == null) {
        break missingId;
      }

      id = R.id.btn_box;
      TextView btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.btn_hardware;
      TextView btnHardware = ViewBindings.findChildViewById(rootView, id);
      if (btnHardware == null) {
        break missingId;
      }

      id = R.id.btn_other;
      TextView btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_sale;
      TextView btnSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSale == null) {
        break missingId;
      }

      id = R.id.btn_web;
      TextView btnWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb == null) {
        break missingId;
      }

      id = R.id.buttom_lay;
      LinearLayout buttomLay = ViewBindings.findChildViewById(rootView, id);
      if (buttomLay == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.connection_tv;
      TextView connectionTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionTv == null) {
        break missingId;
      }

      id = R.id.demand_submit_tv;
      TextView demandSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (demandSubmitTv == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.fb_email_tv;
      TextView fbEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (fbEmailTv == null) {
        break missingId;
      }

      id = R.id.fb_phone_tv;
      TextView fbPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (fbPhoneTv == null) {
        break missingId;
      }

      id = R.id.fb_view0;
      View fbView0 = ViewBindings.findChildViewById(rootView, id);
      if (fbView0 == null) {
        break missingId;
      }

      id = R.id.fb_view1;
      View fbView1 = ViewBindings.findChildViewById(rootView, id);
      if (fbView1 == null) {
        break missingId;
      }

      id = R.id.fb_view2;
      View fbView2 = ViewBindings.findChildViewById(rootView, id);
      if (fbView2 == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.question_desc_et;
      EditText questionDescEt = ViewBindings.findChildViewById(rootView, id);
      if (questionDescEt == null) {
        break missingId;
      }

      id = R.id.question_desc_tv;
      TextView questionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (questionDescTv == null) {
        break missingId;
      }

      id = R.id.question_title_et;
      EditText questionTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleEt == null) {
        break missingId;
      }

      id = R.id.question_type_tv;
      TextView questionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTypeTv == null) {
        break missingId;
      }

      id = R.id.quick_feedback1;
      TextView quickFeedback1 = ViewBindings.findChildViewById(rootView, id);
      if (quickFeedback1 == null) {
        break missingId;
      }

      id = R.id.quick_feedback2;
      TextView quickFeedback2 = ViewBindings.findChildViewById(rootView, id);
      if (quickFeedback2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_pic;
      Button selectPic = ViewBindings.findChildViewById(rootView, id);
      if (selectPic == null) {
        break missingId;
      }

      id = R.id.select_video;
      Button selectVideo = ViewBindings.findChildViewById(rootView, id);
      if (selectVideo == null) {
        break missingId;
      }

      id = R.id.tips_video_size_tv;
      TextView tipsVideoSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsVideoSizeTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The title bar is fetched as a plain View and passed to CommonActionBarBinding.bind, whose
      // result is what the field keeps. This happens before type_first_line_cl and type_layout are
      // checked.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.type_first_line_cl;
      ConstraintLayout typeFirstLineCl = ViewBindings.findChildViewById(rootView, id);
      if (typeFirstLineCl == null) {
        break missingId;
      }

      id = R.id.type_layout;
      ConstraintLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the layout root to be a
      // ConstraintLayout, otherwise it throws ClassCastException at this point.
      return new ActivityFeedBackLayoutBinding((ConstraintLayout) rootView, btnApp, btnBox,
          btnHardware, btnOther, btnSale, btnWeb, buttomLay, cancel, connectionTv, demandSubmitTv,
          emailEt, fbEmailTv, fbPhoneTv, fbView0, fbView1, fbView2, phoneEt, questionDescEt,
          questionDescTv, questionTitleEt, questionTypeTv, quickFeedback1, quickFeedback2,
          recyclerView, selectPic, selectVideo, tipsVideoSizeTv, binding_titleLayout,
          typeFirstLineCl, typeLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. For example, a
    // missing btn_app gives com.calmeto.smartclient:id/btn_app, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with empty fields.
    // In the example above, the message reads "Missing required view with ID:
    // com.calmeto.smartclient:id/btn_app".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
