/*
 * Ties the cfb_reply_recyc_item layout, rooted in a ConstraintLayout, to typed fields for eight
 * required children: two RelativeLayouts, four TextViews and two ImageViews. inflate loads the
 * layout without attaching it, attaches it to a parent only on request, and then calls bind. bind
 * looks up each child by id in field order. It either returns a fully populated holder or throws
 * naming the first absent id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * All fields are final and assigned in the private constructor, so a holder exists only through
 * bind and only with every view present.
 */
public final class CfbReplyRecycItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout customLayout;

  @NonNull
  public final TextView handlerDescTv;

  @NonNull
  public final TextView handlerTimeTv;

  @NonNull
  public final ImageView qUserIv;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final TextView replyUserDescTv;

  @NonNull
  public final ImageView replyUserIv;

  @NonNull
  public final TextView replyUserTimeTv;

  private CfbReplyRecycItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout customLayout, @NonNull TextView handlerDescTv,
      @NonNull TextView handlerTimeTv, @NonNull ImageView qUserIv,
      @NonNull RelativeLayout replyLayout, @NonNull TextView replyUserDescTv,
      @NonNull ImageView replyUserIv, @NonNull TextView replyUserTimeTv) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.handlerDescTv = handlerDescTv;
    this.handlerTimeTv = handlerTimeTv;
    this.qUserIv = qUserIv;
    this.replyLayout = replyLayout;
    this.replyUserDescTv = replyUserDescTv;
    this.replyUserIv = replyUserIv;
    this.replyUserTimeTv = replyUserTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfbReplyRecycItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfbReplyRecycItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the ConstraintLayout itself. Attaching afterwards
    // keeps bind from receiving the parent instead.
    View root = inflater.inflate(R.layout.cfb_reply_recyc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfbReplyRecycItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this labeled block leaves it naming the
    // missing view. If reply_layout were absent, for instance, the error would cite it, and the
    // three lookups after it would be skipped.
    missingId: {
      id = R.id.custom_layout;
      RelativeLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.handler_desc_tv;
      TextView handlerDescTv = ViewBindings.findChildViewById(rootView, id);
      if (handlerDescTv == null) {
        break missingId;
      }

      id = R.id.handler_time_tv;
      TextView handlerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (handlerTimeTv == null) {
        break missingId;
      }

      id = R.id.q_user_iv;
      ImageView qUserIv = ViewBindings.findChildViewById(rootView, id);
      if (qUserIv == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.reply_user_desc_tv;
      TextView replyUserDescTv = ViewBindings.findChildViewById(rootView, id);
      if (replyUserDescTv == null) {
        break missingId;
      }

      id = R.id.reply_user_iv;
      ImageView replyUserIv = ViewBindings.findChildViewById(rootView, id);
      if (replyUserIv == null) {
        break missingId;
      }

      id = R.id.reply_user_time_tv;
      TextView replyUserTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (replyUserTimeTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The ConstraintLayout cast throws a
      // ClassCastException if the layout root has another type.
      return new CfbReplyRecycItemBinding((ConstraintLayout) rootView, customLayout, handlerDescTv,
          handlerTimeTv, qUserIv, replyLayout, replyUserDescTv, replyUserIv, replyUserTimeTv);
    }
    // Converts the numeric id to its resource name, for example
    // com.calmeto.smartclient:id/custom_layout, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
