/*
 * Binds the activity_alarm_detail layout to six typed child views under a LinearLayout root.
 * inflate builds the tree and defers to bind. bind checks the ids in order and throws a
 * NullPointerException naming the first one absent. A full pass reaches the private constructor,
 * which stores each view once.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public final class ActivityAlarmDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmTv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final XListView lv;

  @NonNull
  public final RelativeLayout rlAlarmListContainer;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after all six lookups succeed, so each stored view is non-null.
   */
  private ActivityAlarmDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmTv,
      @NonNull ImageView back, @NonNull XListView lv,
      @NonNull RelativeLayout rlAlarmListContainer, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alarmTv = alarmTv;
    this.back = back;
    this.lv = lv;
    this.rlAlarmListContainer = rlAlarmListContainer;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root rather than parent; attaching, if
    // asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw; only a full pass returns.
    missingId: {
      id = R.id.alarm_tv;
      TextView alarmTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.rl_alarm_list_container;
      RelativeLayout rlAlarmListContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmListContainer == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when every child was found.
      return new ActivityAlarmDetailBinding((LinearLayout) rootView, alarmTv, back, lv,
          rlAlarmListContainer, rlBack, tvTitle);
    }
    // Example: if rl_back is absent, back and lv have already been found but id still holds
    // rl_back's value, so the message names rl_back and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
