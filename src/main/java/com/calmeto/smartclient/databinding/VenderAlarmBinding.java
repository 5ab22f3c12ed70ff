/*
 * Binds the vender_alarm layout to typed view references. inflate builds the tree from
 * R.layout.vender_alarm, optionally adds it to a parent, and always ends in bind. bind looks up
 * twenty-five required child views by id in a fixed order. If every lookup succeeds, bind passes
 * them with the root into the private constructor; otherwise it throws a NullPointerException
 * naming the first id that was not found. The instance keeps only final references, so it reflects
 * the tree as it was when bind ran, and getRoot hands back the ConstraintLayout at its top.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

/**
 * Only inflate and bind create instances, as the constructor is private; callers read the public
 * final fields directly after one of those calls returns.
 */
public final class VenderAlarmBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to ConstraintLayout; if the layout's top element is another
   * type, bind throws ClassCastException only after all twenty-five lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmCountTv;

  @NonNull
  public final EditText alarmQueryEt;

  @NonNull
  public final TextView alldevice;

  @NonNull
  public final TextView chuli;

  @NonNull
  public final ImageView chuliIv;

  @NonNull
  public final LinearLayout chuliTyple;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final LinearLayout deviceTyple;

  /**
   * Typed as plain View, so bind accepts any widget class for this id and fails here only when the
   * id is absent.
   */
  @NonNull
  public final View helpView1;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView leftAlarmIv;

  @NonNull
  public final ImageView leftDateDirIv;

  @NonNull
  public final XListView listview;

  @NonNull
  public final ImageView rightDateDirIv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LinearLayout statusTyple;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView title;

  /**
   * Found by id below the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView toprightview;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNoAlarmTip;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView typle;

  /**
   * Assigns every argument to the field of the same name; the argument order must match the call
   * at the end of bind, since many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private VenderAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alarmCountTv,
      @NonNull EditText alarmQueryEt, @NonNull TextView alldevice, @NonNull TextView chuli,
      @NonNull ImageView chuliIv, @NonNull LinearLayout chuliTyple, @NonNull ImageView deviceIv,
      @NonNull LinearLayout deviceTyple, @NonNull View helpView1, @NonNull ImageView ivCalendar,
      @NonNull ImageView leftAlarmIv, @NonNull ImageView leftDateDirIv, @NonNull XListView listview,
      @NonNull ImageView rightDateDirIv, @NonNull ImageView statusIv,
      @NonNull LinearLayout statusLayout, @NonNull LinearLayout statusTyple,
      @NonNull LinearLayout timeLayout, @NonNull TextView title,
      @NonNull ConstraintLayout topLayout, @NonNull ImageView toprightview,
      @NonNull TextView tvEndTime, @NonNull TextView tvNoAlarmTip, @NonNull TextView tvStartTime,
      @NonNull TextView typle) {
    this.rootView = rootView;
    this.alarmCountTv = alarmCountTv;
    this.alarmQueryEt = alarmQueryEt;
    this.alldevice = alldevice;
    this.chuli = chuli;
    this.chuliIv = chuliIv;
    this.chuliTyple = chuliTyple;
    this.deviceIv = deviceIv;
    this.deviceTyple = deviceTyple;
    this.helpView1 = helpView1;
    this.ivCalendar = ivCalendar;
    this.leftAlarmIv = leftAlarmIv;
    this.leftDateDirIv = leftDateDirIv;
    this.listview = listview;
    this.rightDateDirIv = rightDateDirIv;
    this.statusIv = statusIv;
    this.statusLayout = statusLayout;
    this.statusTyple = statusTyple;
    this.timeLayout = timeLayout;
    this.title = title;
    this.topLayout = topLayout;
    this.toprightview = toprightview;
    this.tvEndTime = tvEndTime;
    this.tvNoAlarmTip = tvNoAlarmTip;
    this.tvStartTime = tvStartTime;
    this.typle = typle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenderAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenderAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; the parent, when given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.vender_alarm, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing view surfaces as the same exception whether the
    // tree was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static VenderAlarmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id held in "id" for the error below.
    int id;
    // Each failed lookup leaves its id in id before breaking out; for example, if title and typle
    // are both missing, the break happens at R.id.title, the earlier of the two, and typle is
    // never looked up.
    missingId: {
      id = R.id.alarm_count_tv;
      // findChildViewById searches below rootView and returns null when nothing carries the id; a
      // match of the wrong class throws ClassCastException at the assignment instead.
      TextView alarmCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmCountTv == null) {
        break missingId;
      }

      id = R.id.alarm_query_et;
      EditText alarmQueryEt = ViewBindings.findChildViewById(rootView, id);
      if (alarmQueryEt == null) {
        break missingId;
      }

      id = R.id.alldevice;
      TextView alldevice = ViewBindings.findChildViewById(rootView, id);
      if (alldevice == null) {
        break missingId;
      }

      id = R.id.chuli;
      TextView chuli = ViewBindings.findChildViewById(rootView, id);
      if (chuli == null) {
        break missingId;
      }

      id = R.id.chuli_iv;
      ImageView chuliIv = ViewBindings.findChildViewById(rootView, id);
      if (chuliIv == null) {
        break missingId;
      }

      id = R.id.chuli_typle;
      LinearLayout chuliTyple = ViewBindings.findChildViewById(rootView, id);
      if (chuliTyple == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageView deviceIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.device_typle;
      LinearLayout deviceTyple = ViewBindings.findChildViewById(rootView, id);
      if (deviceTyple == null) {
        break missingId;
      }

      id = R.id.help_view1;
      // Because helpView1 is typed View, this lookup can fail only on a missing id, never on a
      // class mismatch.
      View helpView1 = ViewBindings.findChildViewById(rootView, id);
      if (helpView1 == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.left_alarm_iv;
      ImageView leftAlarmIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAlarmIv == null) {
        break missingId;
      }

      id = R.id.left_date_dir_iv;
      ImageView leftDateDirIv = ViewBindings.findChildViewById(rootView, id);
      if (leftDateDirIv == null) {
        break missingId;
      }

      id = R.id.listview;
      XListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.right_date_dir_iv;
      ImageView rightDateDirIv = ViewBindings.findChildViewById(rootView, id);
      if (rightDateDirIv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_typle;
      LinearLayout statusTyple = ViewBindings.findChildViewById(rootView, id);
      if (statusTyple == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Declared as ConstraintLayout, so a different container type under this id throws
      // ClassCastException rather than reaching the null check.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.toprightview;
      ImageView toprightview = ViewBindings.findChildViewById(rootView, id);
      if (toprightview == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm_tip;
      TextView tvNoAlarmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarmTip == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.typle;
      TextView typle = ViewBindings.findChildViewById(rootView, id);
      if (typle == null) {
        break missingId;
      }

      // Reached only when none of the twenty-five lookups broke out; the arguments follow the
      // constructor's parameter order exactly.
      return new VenderAlarmBinding((ConstraintLayout) rootView, alarmCountTv, alarmQueryEt,
          alldevice, chuli, chuliIv, chuliTyple, deviceIv, deviceTyple, helpView1, ivCalendar,
          leftAlarmIv, leftDateDirIv, listview, rightDateDirIv, statusIv, statusLayout, statusTyple,
          timeLayout, title, topLayout, toprightview, tvEndTime, tvNoAlarmTip, tvStartTime, typle);
    }
    // getResourceName converts the id left by the failed lookup into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
