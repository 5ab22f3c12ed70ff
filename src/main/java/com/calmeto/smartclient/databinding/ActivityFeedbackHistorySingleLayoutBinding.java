/*
 * Binds the screen showing a single feedback item. inflate loads the layout and delegates to bind,
 * which looks up the text views, two RecyclerViews, the reply input and its layout, an ImageView
 * with its RelativeLayout container, two plain Views and the included title bar. It fails fast on
 * the first missing id. The found views are passed to the private constructor, and the object
 * exposes them as final fields alongside the ConstraintLayout root.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityFeedbackHistorySingleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedBackTv;

  /**
   * pic_recyclerView and recyclerView are separate ids, so the two lists are distinct views. Other
   * layouts use the same recyclerView id, but this lookup is scoped to this rootView, so they do
   * not clash.
   */
  @NonNull
  public final RecyclerView picRecyclerView;

  @NonNull
  public final TextView qDescTv;

  @NonNull
  public final TextView qTimeTv;

  @NonNull
  public final TextView qTitleTv;

  @NonNull
  public final TextView qTypeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText replyEt;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView sendReply;

  @NonNull
  public final ImageView showBigIv;

  @NonNull
  public final RelativeLayout showBigLayout;

  @NonNull
  public final TextView submitTv;

  /**
   * Stores the result of CommonActionBarBinding.bind on the view found under title_layout, not
   * that raw view itself.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come from bind alone, after each looked-up view has been checked for
   * null.
   */
  private ActivityFeedbackHistorySingleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedBackTv, @NonNull RecyclerView picRecyclerView,
      @NonNull TextView qDescTv, @NonNull TextView qTimeTv, @NonNull TextView qTitleTv,
      @NonNull TextView qTypeTv, @NonNull RecyclerView recyclerView, @NonNull EditText replyEt,
      @NonNull LinearLayout replyLayout, @NonNull TextView sendReply, @NonNull ImageView showBigIv,
      @NonNull RelativeLayout showBigLayout, @NonNull TextView submitTv,
      @NonNull CommonActionBarBinding titleLayout, @NonNull View view0, @NonNull View view1) {
    this.rootView = rootView;
    this.feedBackTv = feedBackTv;
    this.picRecyclerView = picRecyclerView;
    this.qDescTv = qDescTv;
    this.qTimeTv = qTimeTv;
    this.qTitleTv = qTitleTv;
    this.qTypeTv = qTypeTv;
    this.recyclerView = recyclerView;
    this.replyEt = replyEt;
    this.replyLayout = replyLayout;
    this.sendReply = sendReply;
    this.showBigIv = showBigIv;
    this.showBigLayout = showBigLayout;
    this.submitTv = submitTv;
    this.titleLayout = titleLayout;
    this.view0 = view0;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackHistorySingleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root produce no layout params, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackHistorySingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs. Attaching
    // happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_feedback_history_single_layout, parent, false);
    // A true flag with a null parent throws NullPointerException, because addView is called on
    // parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and stops at the first one not found. The id held at that
   * moment is the one reported in the exception.
   */
  @NonNull
  public static ActivityFeedbackHistorySingleLayoutBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      // If both q_desc_tv and reply_et are absent, the message names q_desc_tv, because it is
      // checked earlier.
      id = R.id.feed_back_tv;
      TextView feedBackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedBackTv == null) {
        break missingId;
      }

      id = R.id.pic_recyclerView;
      RecyclerView picRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (picRecyclerView == null) {
        break missingId;
      }

      id = R.id.q_desc_tv;
      TextView qDescTv = ViewBindings.findChildViewById(rootView, id);
      if (qDescTv == null) {
        break missingId;
      }

      id = R.id.q_time_tv;
      TextView qTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (qTimeTv == null) {
        break missingId;
      }

      id = R.id.q_title_tv;
      TextView qTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qTitleTv == null) {
        break missingId;
      }

      id = R.id.q_type_tv;
      TextView qTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (qTypeTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reply_et;
      EditText replyEt = ViewBindings.findChildViewById(rootView, id);
      if (replyEt == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.send_reply;
      TextView sendReply = ViewBindings.findChildViewById(rootView, id);
      if (sendReply == null) {
        break missingId;
      }

      id = R.id.show_big_iv;
      // The lookup result is cast to ImageView. If show_big_iv is declared as some other view
      // class, this throws ClassCastException rather than the missing-view exception.
      ImageView showBigIv = ViewBindings.findChildViewById(rootView, id);
      if (showBigIv == null) {
        break missingId;
      }

      id = R.id.show_big_layout;
      RelativeLayout showBigLayout = ViewBindings.findChildViewById(rootView, id);
      if (showBigLayout == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is converted into its own binding here, before view0 and view1 are looked
      // up.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityFeedbackHistorySingleLayoutBinding((ConstraintLayout) rootView, feedBackTv,
          picRecyclerView, qDescTv, qTimeTv, qTitleTv, qTypeTv, recyclerView, replyEt, replyLayout,
          sendReply, showBigIv, showBigLayout, submitTv, binding_titleLayout, view0, view1);
    }
    // The name has the form package:type/entry, for example
    // com.calmeto.smartclient:id/feed_back_tv, so the exception identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
