/*
 * Wraps the expire_alarm_layout view tree and exposes its ConstraintLayout root and six child
 * views as final fields, so callers read children directly instead of searching by ID. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and hands
 * the root to bind. bind resolves each child in a fixed order and builds the instance only if all
 * of them are present. An instance holds the same view references for its whole life and keeps no
 * other state.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ExpireAlarmLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseIv;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final View btnSplitLineView;

  @NonNull
  public final ImageView expireAlarmBgIv;

  @NonNull
  public final TextView expireAlarmContentTv;

  @NonNull
  public final TextView expireAlarmTitleTextTv;

  private ExpireAlarmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseIv, @NonNull TextView btnEnter, @NonNull View btnSplitLineView,
      @NonNull ImageView expireAlarmBgIv, @NonNull TextView expireAlarmContentTv,
      @NonNull TextView expireAlarmTitleTextTv) {
    this.rootView = rootView;
    this.btnCloseIv = btnCloseIv;
    this.btnEnter = btnEnter;
    this.btnSplitLineView = btnSplitLineView;
    this.expireAlarmBgIv = expireAlarmBgIv;
    this.expireAlarmContentTv = expireAlarmContentTv;
    this.expireAlarmTitleTextTv = expireAlarmTitleTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpireAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no parent to resolve its layout parameters against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpireAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the explicit addView below does the attaching
    // instead; when attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.expire_alarm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpireAlarmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still set to the ID that failed;
    // for example, a layout without btn_enter leaves id equal to R.id.btn_enter.
    missingId: {
      id = R.id.btn_close_iv;
      ImageView btnCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseIv == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_split_line_view;
      View btnSplitLineView = ViewBindings.findChildViewById(rootView, id);
      if (btnSplitLineView == null) {
        break missingId;
      }

      id = R.id.expire_alarm_bg_iv;
      ImageView expireAlarmBgIv = ViewBindings.findChildViewById(rootView, id);
      if (expireAlarmBgIv == null) {
        break missingId;
      }

      id = R.id.expire_alarm_content_tv;
      TextView expireAlarmContentTv = ViewBindings.findChildViewById(rootView, id);
      if (expireAlarmContentTv == null) {
        break missingId;
      }

      id = R.id.expire_alarm_title_text_tv;
      TextView expireAlarmTitleTextTv = ViewBindings.findChildViewById(rootView, id);
      if (expireAlarmTitleTextTv == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout, otherwise this cast throws
      // ClassCastException even when all six children were found.
      return new ExpireAlarmLayoutBinding((ConstraintLayout) rootView, btnCloseIv, btnEnter,
          btnSplitLineView, expireAlarmBgIv, expireAlarmContentTv, expireAlarmTitleTextTv);
    }
    // This line is reached only through a break, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
