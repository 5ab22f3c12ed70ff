/*
 * Gives typed access to the eighteen child views of the alarm_detail_layout layout, whose root
 * must be a RelativeLayout. inflate builds the tree and hands its root to bind. bind fetches each
 * view by id and stops at the first one absent with a NullPointerException naming it; otherwise it
 * passes all of them to the private constructor, so an instance never holds a null view. Its view
 * set overlaps AlarmItemBinding's: shared ids such as code, lay1 and typle are looked up the same
 * way, while alarmNum, alarmType, stationName, lay6 and lay7 appear only here and belong_plant_tv
 * only there.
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

public final class AlarmDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmNum;

  @NonNull
  public final TextView alarmType;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView devciceTypletv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final LinearLayout lay4;

  @NonNull
  public final LinearLayout lay5;

  @NonNull
  public final LinearLayout lay6;

  @NonNull
  public final LinearLayout lay7;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pnTv;

  @NonNull
  public final TextView starttimeTv;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView typle;

  /**
   * Only bind calls this, after checking each of the eighteen views for null; the parameter order
   * matches the order of the lookups.
   */
  private AlarmDetailLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView alarmNum,
      @NonNull TextView alarmType, @NonNull TextView code, @NonNull TextView devciceTypletv,
      @NonNull TextView infoTv, @NonNull LinearLayout lay1, @NonNull LinearLayout lay2,
      @NonNull LinearLayout lay3, @NonNull LinearLayout lay4, @NonNull LinearLayout lay5,
      @NonNull LinearLayout lay6, @NonNull LinearLayout lay7, @NonNull TextView name,
      @NonNull TextView pnTv, @NonNull TextView starttimeTv, @NonNull TextView stationName,
      @NonNull TextView status, @NonNull ImageView typle) {
    this.rootView = rootView;
    this.alarmNum = alarmNum;
    this.alarmType = alarmType;
    this.code = code;
    this.devciceTypletv = devciceTypletv;
    this.infoTv = infoTv;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.lay5 = lay5;
    this.lay6 = lay6;
    this.lay7 = lay7;
    this.name = name;
    this.pnTv = pnTv;
    this.starttimeTv = starttimeTv;
    this.stationName = stationName;
    this.status = status;
    this.typle = typle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a container; the caller must add
    // it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent says, so the parent serves only for layout parameters
    // and the tree is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.alarm_detail_layout, parent, false);
    // parent must be non-null here; a true flag with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // A null result jumps past the return to the error, so only the first missing id in this
      // order is reported even if later ones are absent too.
      id = R.id.alarmNum;
      TextView alarmNum = ViewBindings.findChildViewById(rootView, id);
      if (alarmNum == null) {
        break missingId;
      }

      id = R.id.alarmType;
      TextView alarmType = ViewBindings.findChildViewById(rootView, id);
      if (alarmType == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.devcice_typletv;
      TextView devciceTypletv = ViewBindings.findChildViewById(rootView, id);
      if (devciceTypletv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.lay1;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment; a view
      // with this id of another class throws ClassCastException here. The same id is a
      // RelativeLayout in adminmin_main, which works because each binding searches only its own
      // tree.
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay4;
      LinearLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.lay5;
      LinearLayout lay5 = ViewBindings.findChildViewById(rootView, id);
      if (lay5 == null) {
        break missingId;
      }

      id = R.id.lay6;
      LinearLayout lay6 = ViewBindings.findChildViewById(rootView, id);
      if (lay6 == null) {
        break missingId;
      }

      id = R.id.lay7;
      LinearLayout lay7 = ViewBindings.findChildViewById(rootView, id);
      if (lay7 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pn_tv;
      TextView pnTv = ViewBindings.findChildViewById(rootView, id);
      if (pnTv == null) {
        break missingId;
      }

      id = R.id.starttime_tv;
      TextView starttimeTv = ViewBindings.findChildViewById(rootView, id);
      if (starttimeTv == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eighteen views were found.
      id = R.id.typle;
      ImageView typle = ViewBindings.findChildViewById(rootView, id);
      if (typle == null) {
        break missingId;
      }

      return new AlarmDetailLayoutBinding((RelativeLayout) rootView, alarmNum, alarmType, code,
          devciceTypletv, infoTv, lay1, lay2, lay3, lay4, lay5, lay6, lay7, name, pnTv, starttimeTv,
          stationName, status, typle);
    }
    // getResourceName turns the int id into its full resource name, so the message points to the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
