/*
 * Holds typed references to the views of the R.layout.alarm_main tree so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the tree and hands
 * its root to bind. bind looks up each required child ID in a fixed order, stops at the first
 * absent one and throws, and otherwise passes every found view to the private constructor. An
 * instance exists only when all fifteen child views were found. Its fields are final and never
 * re-resolved, so they keep pointing at the views present at bind time.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * @noinspection ALL
 */
public final class AlarmMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmTv;

  @NonNull
  public final TextView device;

  @NonNull
  public final RelativeLayout deviceLay;

  @NonNull
  public final TextView lasttime;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ListView lv;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rlAlarmListContainer;

  @NonNull
  public final RelativeLayout rlLastDay;

  @NonNull
  public final RelativeLayout rlNewDay;

  @NonNull
  public final TextView status;

  @NonNull
  public final RelativeLayout statusLay;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView typle;

  @NonNull
  public final RelativeLayout typleLay;

  /**
   * Private, so bind is the only path to an instance; it does no checks of its own and relies on
   * bind having rejected every null view.
   */
  private AlarmMainBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmTv,
      @NonNull TextView device, @NonNull RelativeLayout deviceLay, @NonNull TextView lasttime,
      @NonNull ImageView left, @NonNull ListView lv, @NonNull ImageView right,
      @NonNull RelativeLayout rlAlarmListContainer, @NonNull RelativeLayout rlLastDay,
      @NonNull RelativeLayout rlNewDay, @NonNull TextView status,
      @NonNull RelativeLayout statusLay, @NonNull TextView timeTv, @NonNull TextView typle,
      @NonNull RelativeLayout typleLay) {
    this.rootView = rootView;
    this.alarmTv = alarmTv;
    this.device = device;
    this.deviceLay = deviceLay;
    this.lasttime = lasttime;
    this.left = left;
    this.lv = lv;
    this.right = right;
    this.rlAlarmListContainer = rlAlarmListContainer;
    this.rlLastDay = rlLastDay;
    this.rlNewDay = rlNewDay;
    this.status = status;
    this.statusLay = statusLay;
    this.timeTv = timeTv;
    this.typle = typle;
    this.typleLay = typleLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AlarmMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static AlarmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent, and
    // parent only supplies layout parameters; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.alarm_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a child ID is missing, the exception comes only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated; its root must be a LinearLayout and must contain
   * every required child ID.
   */
  @NonNull
  public static AlarmMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each failed lookup leaves this block with id still holding the ID just tried, so the code
    // after the block knows which view was absent; reaching the return inside means all lookups
    // succeeded.
    missingId: {
      // Lookups run in this fixed order and only the first absent ID is reported: if both status
      // and typle are missing, the exception names status and typle is never searched.
      id = R.id.alarm_tv;
      TextView alarmTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTv == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_lay;
      RelativeLayout deviceLay = ViewBindings.findChildViewById(rootView, id);
      if (deviceLay == null) {
        break missingId;
      }

      id = R.id.lasttime;
      TextView lasttime = ViewBindings.findChildViewById(rootView, id);
      if (lasttime == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rl_alarm_list_container;
      RelativeLayout rlAlarmListContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmListContainer == null) {
        break missingId;
      }

      id = R.id.rl_last_day;
      RelativeLayout rlLastDay = ViewBindings.findChildViewById(rootView, id);
      if (rlLastDay == null) {
        break missingId;
      }

      id = R.id.rl_new_day;
      RelativeLayout rlNewDay = ViewBindings.findChildViewById(rootView, id);
      if (rlNewDay == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_lay;
      RelativeLayout statusLay = ViewBindings.findChildViewById(rootView, id);
      if (statusLay == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.typle;
      TextView typle = ViewBindings.findChildViewById(rootView, id);
      if (typle == null) {
        break missingId;
      }

      id = R.id.typle_lay;
      RelativeLayout typleLay = ViewBindings.findChildViewById(rootView, id);
      if (typleLay == null) {
        break missingId;
      }

      return new AlarmMainBinding((LinearLayout) rootView, alarmTv, device, deviceLay, lasttime,
          left, lv, right, rlAlarmListContainer, rlLastDay, rlNewDay, status, statusLay, timeTv,
          typle, typleLay);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so a missing device
    // view gives a message ending in id/device.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind need no try block and a layout
    // that does not match this class fails only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
