/*
 * Binds the views of layout activity_ble_sdk_fail_beifen to typed final fields, so an activity
 * reaches each widget without its own lookups. inflate builds the view tree and hands the root to
 * bind. bind fetches each required child by id in a fixed order and passes them all to the private
 * constructor, so inflate and bind are the only ways to get an instance. If an id is missing, bind
 * stops there and throws a NullPointerException naming that resource, so removing a view from the
 * layout fails at bind time rather than on first use.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class ActivityBleSdkFailBeifenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is bound from the id of the same name in snake case, for example ctlStatus
   * from R.id.ctl_status and ivDeviceBtCollector from R.id.iv_device_bt_collector. None is null
   * once bind has returned.
   */
  @NonNull
  public final ConstraintLayout ctlStatus;

  @NonNull
  public final LinearLayout ctlTv;

  /**
   * The three Guideline fields are ConstraintLayout helpers that are not drawn and only serve as
   * anchors for other views.
   */
  @NonNull
  public final Guideline gu1;

  @NonNull
  public final Guideline gu2;

  @NonNull
  public final Guideline gu3;

  /**
   * Nine ImageView fields follow, in the same alphabetical order of ids that bind uses for its
   * lookups.
   */
  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivCollector;

  @NonNull
  public final ImageView ivCollectorBtRouter;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceBtCollector;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivRouter;

  @NonNull
  public final ImageView ivRouterBtCloud;

  @NonNull
  public final ImageView ivSolar;

  @NonNull
  public final LinearLayout llBot;

  @NonNull
  public final LinearLayout llWifi;

  /**
   * Thirteen TextView fields follow, again ordered by id.
   */
  @NonNull
  public final TextView tvBleTitle;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvCollector;

  @NonNull
  public final TextView tvCurrentBle;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDiagnosisAdvice;

  @NonNull
  public final TextView tvDiagnosisResult;

  @NonNull
  public final TextView tvDisSug;

  @NonNull
  public final TextView tvReDiagnosis;

  @NonNull
  public final TextView tvReExit;

  @NonNull
  public final TextView tvReLink;

  @NonNull
  public final TextView tvRouter;

  @NonNull
  public final TextView tvSucTips;

  /**
   * Declared as plain View, so bind accepts any view class found under R.id.view_bar.
   */
  @NonNull
  public final View viewBar;

  /**
   * A ConstraintLayout nested inside the root, bound from R.id.wifi_front_title.
   */
  @NonNull
  public final ConstraintLayout wifiFrontTitle;

  /**
   * Only stores references. The parameters follow the order in which bind finds the views, so
   * adding a view means changing the fields, this list and the call in bind together.
   */
  private ActivityBleSdkFailBeifenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlStatus, @NonNull LinearLayout ctlTv, @NonNull Guideline gu1,
      @NonNull Guideline gu2, @NonNull Guideline gu3, @NonNull ImageView ivCloud,
      @NonNull ImageView ivCollector, @NonNull ImageView ivCollectorBtRouter,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceBtCollector,
      @NonNull ImageView ivFinish, @NonNull ImageView ivRouter,
      @NonNull ImageView ivRouterBtCloud, @NonNull ImageView ivSolar, @NonNull LinearLayout llBot,
      @NonNull LinearLayout llWifi, @NonNull TextView tvBleTitle, @NonNull TextView tvCloud,
      @NonNull TextView tvCollector, @NonNull TextView tvCurrentBle, @NonNull TextView tvDevice,
      @NonNull TextView tvDiagnosisAdvice, @NonNull TextView tvDiagnosisResult,
      @NonNull TextView tvDisSug, @NonNull TextView tvReDiagnosis, @NonNull TextView tvReExit,
      @NonNull TextView tvReLink, @NonNull TextView tvRouter, @NonNull TextView tvSucTips,
      @NonNull View viewBar, @NonNull ConstraintLayout wifiFrontTitle) {
    this.rootView = rootView;
    this.ctlStatus = ctlStatus;
    this.ctlTv = ctlTv;
    this.gu1 = gu1;
    this.gu2 = gu2;
    this.gu3 = gu3;
    this.ivCloud = ivCloud;
    this.ivCollector = ivCollector;
    this.ivCollectorBtRouter = ivCollectorBtRouter;
    this.ivDevice = ivDevice;
    this.ivDeviceBtCollector = ivDeviceBtCollector;
    this.ivFinish = ivFinish;
    this.ivRouter = ivRouter;
    this.ivRouterBtCloud = ivRouterBtCloud;
    this.ivSolar = ivSolar;
    this.llBot = llBot;
    this.llWifi = llWifi;
    this.tvBleTitle = tvBleTitle;
    this.tvCloud = tvCloud;
    this.tvCollector = tvCollector;
    this.tvCurrentBle = tvCurrentBle;
    this.tvDevice = tvDevice;
    this.tvDiagnosisAdvice = tvDiagnosisAdvice;
    this.tvDiagnosisResult = tvDiagnosisResult;
    this.tvDisSug = tvDisSug;
    this.tvReDiagnosis = tvReDiagnosis;
    this.tvReExit = tvReExit;
    this.tvReLink = tvReLink;
    this.tvRouter = tvRouter;
    this.tvSucTips = tvSucTips;
    this.viewBar = viewBar;
    this.wifiFrontTitle = wifiFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view an activity passes to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityBleSdkFailBeifenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSdkFailBeifenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ble_sdk_fail_beifen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSdkFailBeifenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so breaking out of the labeled block leaves it on
    // the first missing view. If gu_2 is absent, ctl_status, ctl_tv and gu_1 are found, and the
    // break leaves id = R.id.gu_2.
    missingId: {
      id = R.id.ctl_status;
      // The lookup matches by id only. A view with that id but a different class fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout ctlStatus = ViewBindings.findChildViewById(rootView, id);
      if (ctlStatus == null) {
        break missingId;
      }

      id = R.id.ctl_tv;
      LinearLayout ctlTv = ViewBindings.findChildViewById(rootView, id);
      if (ctlTv == null) {
        break missingId;
      }

      id = R.id.gu_1;
      Guideline gu1 = ViewBindings.findChildViewById(rootView, id);
      if (gu1 == null) {
        break missingId;
      }

      id = R.id.gu_2;
      Guideline gu2 = ViewBindings.findChildViewById(rootView, id);
      if (gu2 == null) {
        break missingId;
      }

      id = R.id.gu_3;
      Guideline gu3 = ViewBindings.findChildViewById(rootView, id);
      if (gu3 == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.iv_collector;
      ImageView ivCollector = ViewBindings.findChildViewById(rootView, id);
      if (ivCollector == null) {
        break missingId;
      }

      id = R.id.iv_collector_bt_router;
      ImageView ivCollectorBtRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectorBtRouter == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_bt_collector;
      ImageView ivDeviceBtCollector = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceBtCollector == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_router;
      ImageView ivRouter = ViewBindings.findChildViewById(rootView, id);
      if (ivRouter == null) {
        break missingId;
      }

      id = R.id.iv_router_bt_cloud;
      ImageView ivRouterBtCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivRouterBtCloud == null) {
        break missingId;
      }

      id = R.id.iv_solar;
      ImageView ivSolar = ViewBindings.findChildViewById(rootView, id);
      if (ivSolar == null) {
        break missingId;
      }

      id = R.id.ll_bot;
      LinearLayout llBot = ViewBindings.findChildViewById(rootView, id);
      if (llBot == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.tv_ble_title;
      TextView tvBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBleTitle == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_collector;
      TextView tvCollector = ViewBindings.findChildViewById(rootView, id);
      if (tvCollector == null) {
        break missingId;
      }

      id = R.id.tv_current_ble;
      TextView tvCurrentBle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBle == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_advice;
      TextView tvDiagnosisAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisAdvice == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_result;
      TextView tvDiagnosisResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisResult == null) {
        break missingId;
      }

      id = R.id.tv_dis_sug;
      TextView tvDisSug = ViewBindings.findChildViewById(rootView, id);
      if (tvDisSug == null) {
        break missingId;
      }

      id = R.id.tv_re_diagnosis;
      TextView tvReDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvReDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_re_exit;
      TextView tvReExit = ViewBindings.findChildViewById(rootView, id);
      if (tvReExit == null) {
        break missingId;
      }

      id = R.id.tv_re_link;
      TextView tvReLink = ViewBindings.findChildViewById(rootView, id);
      if (tvReLink == null) {
        break missingId;
      }

      id = R.id.tv_router;
      TextView tvRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvRouter == null) {
        break missingId;
      }

      id = R.id.tv_suc_tips;
      TextView tvSucTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSucTips == null) {
        break missingId;
      }

      id = R.id.view_bar;
      // No narrower type is needed, so any view class under this id is accepted.
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.wifi_front_title;
      ConstraintLayout wifiFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiFrontTitle == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed; if the root is not a ConstraintLayout, the cast
      // throws ClassCastException.
      return new ActivityBleSdkFailBeifenBinding((ConstraintLayout) rootView, ctlStatus, ctlTv,
          gu1, gu2, gu3, ivCloud, ivCollector, ivCollectorBtRouter, ivDevice, ivDeviceBtCollector,
          ivFinish, ivRouter, ivRouterBtCloud, ivSolar, llBot, llWifi, tvBleTitle, tvCloud,
          tvCollector, tvCurrentBle, tvDevice, tvDiagnosisAdvice, tvDiagnosisResult, tvDisSug,
          tvReDiagnosis, tvReExit, tvReLink, tvRouter, tvSucTips, viewBar, wifiFrontTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing gu_2 yields "Missing
    // required view with ID: <package>:id/gu_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
