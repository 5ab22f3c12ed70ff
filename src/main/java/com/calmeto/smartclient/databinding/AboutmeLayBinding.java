/*
 * Wraps the inflated aboutme_lay layout so callers reach its child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads pass the new view to bind. bind
 * resolves every field by id and fails fast with a NullPointerException naming the first absent
 * id; otherwise it hands all views to the private constructor. Instances come only from bind, so a
 * binding exists only when all twenty-three children were found and the root was cast to
 * ScrollView.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AboutmeLayBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed only through getRoot; bind casts
   * it to ScrollView before storing it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView adminImv;

  @NonNull
  public final TextView alarmCountTv;

  @NonNull
  public final ConstraintLayout cltSwitchUi;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final TextView devicesum;

  @NonNull
  public final TextView devicesumTv;

  /**
   * The four help views are typed as plain View, so callers get only generic View methods on these
   * ids.
   */
  @NonNull
  public final View helpView1;

  @NonNull
  public final View helpView2;

  @NonNull
  public final View helpView3;

  @NonNull
  public final View helpView4;

  @NonNull
  public final ImageView ivNewuiPoint;

  @NonNull
  public final ImageView ivUsedNewui;

  @NonNull
  public final TextView loginOutTv;

  /**
   * Only the view is bound here; no adapter or layout manager is set in this class, so the caller
   * must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView meActionRecyclerView;

  @NonNull
  public final TextView meTitleTv;

  @NonNull
  public final TextView plantsum;

  @NonNull
  public final TextView plantsumTv;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ConstraintLayout toplay;

  @NonNull
  public final TextView tvUsedNewui;

  @NonNull
  public final TextView userType;

  @NonNull
  public final TextView usertv;

  @NonNull
  public final TextView xinxisum;

  /**
   * Private, so every instance passes through bind's null checks first; it only stores the
   * references, in the same order as bind's return call.
   */
  private AboutmeLayBinding(@NonNull ScrollView rootView, @NonNull ImageView adminImv,
      @NonNull TextView alarmCountTv, @NonNull ConstraintLayout cltSwitchUi,
      @NonNull ConstraintLayout dataLayout, @NonNull TextView devicesum,
      @NonNull TextView devicesumTv, @NonNull View helpView1, @NonNull View helpView2,
      @NonNull View helpView3, @NonNull View helpView4, @NonNull ImageView ivNewuiPoint,
      @NonNull ImageView ivUsedNewui, @NonNull TextView loginOutTv,
      @NonNull RecyclerView meActionRecyclerView, @NonNull TextView meTitleTv,
      @NonNull TextView plantsum, @NonNull TextView plantsumTv, @NonNull ImageView right,
      @NonNull ConstraintLayout toplay, @NonNull TextView tvUsedNewui, @NonNull TextView userType,
      @NonNull TextView usertv, @NonNull TextView xinxisum) {
    this.rootView = rootView;
    this.adminImv = adminImv;
    this.alarmCountTv = alarmCountTv;
    this.cltSwitchUi = cltSwitchUi;
    this.dataLayout = dataLayout;
    this.devicesum = devicesum;
    this.devicesumTv = devicesumTv;
    this.helpView1 = helpView1;
    this.helpView2 = helpView2;
    this.helpView3 = helpView3;
    this.helpView4 = helpView4;
    this.ivNewuiPoint = ivNewuiPoint;
    this.ivUsedNewui = ivUsedNewui;
    this.loginOutTv = loginOutTv;
    this.meActionRecyclerView = meActionRecyclerView;
    this.meTitleTv = meTitleTv;
    this.plantsum = plantsum;
    this.plantsumTv = plantsumTv;
    this.right = right;
    this.toplay = toplay;
    this.tvUsedNewui = tvUsedNewui;
    this.userType = userType;
    this.usertv = usertv;
    this.xinxisum = xinxisum;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutmeLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container; use the
    // three-argument form when the view will sit in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutmeLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach (false), so parent only supplies layout params; attaching
    // happens through addView below, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.aboutme_lay, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AboutmeLayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return to the code after this block, leaving id set to the lookup
    // that failed; only when every check passes is the return reached, which skips the throw. For
    // example, if admin_imv is found but alarm_count_tv is not, id holds R.id.alarm_count_tv when
    // the block exits.
    missingId: {
      id = R.id.admin_imv;
      ImageView adminImv = ViewBindings.findChildViewById(rootView, id);
      if (adminImv == null) {
        break missingId;
      }

      id = R.id.alarm_count_tv;
      TextView alarmCountTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmCountTv == null) {
        break missingId;
      }

      id = R.id.clt_switch_ui;
      ConstraintLayout cltSwitchUi = ViewBindings.findChildViewById(rootView, id);
      if (cltSwitchUi == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.devicesum;
      TextView devicesum = ViewBindings.findChildViewById(rootView, id);
      if (devicesum == null) {
        break missingId;
      }

      id = R.id.devicesum_tv;
      TextView devicesumTv = ViewBindings.findChildViewById(rootView, id);
      if (devicesumTv == null) {
        break missingId;
      }

      id = R.id.help_view1;
      View helpView1 = ViewBindings.findChildViewById(rootView, id);
      if (helpView1 == null) {
        break missingId;
      }

      id = R.id.help_view2;
      View helpView2 = ViewBindings.findChildViewById(rootView, id);
      if (helpView2 == null) {
        break missingId;
      }

      id = R.id.help_view3;
      View helpView3 = ViewBindings.findChildViewById(rootView, id);
      if (helpView3 == null) {
        break missingId;
      }

      id = R.id.help_view4;
      View helpView4 = ViewBindings.findChildViewById(rootView, id);
      if (helpView4 == null) {
        break missingId;
      }

      id = R.id.iv_newui_point;
      ImageView ivNewuiPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivNewuiPoint == null) {
        break missingId;
      }

      id = R.id.iv_used_newui;
      ImageView ivUsedNewui = ViewBindings.findChildViewById(rootView, id);
      if (ivUsedNewui == null) {
        break missingId;
      }

      id = R.id.login_out_tv;
      TextView loginOutTv = ViewBindings.findChildViewById(rootView, id);
      if (loginOutTv == null) {
        break missingId;
      }

      id = R.id.me_action_recycler_view;
      RecyclerView meActionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (meActionRecyclerView == null) {
        break missingId;
      }

      id = R.id.me_title_tv;
      TextView meTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (meTitleTv == null) {
        break missingId;
      }

      id = R.id.plantsum;
      TextView plantsum = ViewBindings.findChildViewById(rootView, id);
      if (plantsum == null) {
        break missingId;
      }

      id = R.id.plantsum_tv;
      TextView plantsumTv = ViewBindings.findChildViewById(rootView, id);
      if (plantsumTv == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.toplay;
      ConstraintLayout toplay = ViewBindings.findChildViewById(rootView, id);
      if (toplay == null) {
        break missingId;
      }

      id = R.id.tv_used_newui;
      TextView tvUsedNewui = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedNewui == null) {
        break missingId;
      }

      id = R.id.user_type;
      TextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      id = R.id.usertv;
      TextView usertv = ViewBindings.findChildViewById(rootView, id);
      if (usertv == null) {
        break missingId;
      }

      id = R.id.xinxisum;
      TextView xinxisum = ViewBindings.findChildViewById(rootView, id);
      if (xinxisum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, and that check happens
      // only after all children have been found.
      return new AboutmeLayBinding((ScrollView) rootView, adminImv, alarmCountTv, cltSwitchUi,
          dataLayout, devicesum, devicesumTv, helpView1, helpView2, helpView3, helpView4,
          ivNewuiPoint, ivUsedNewui, loginOutTv, meActionRecyclerView, meTitleTv, plantsum,
          plantsumTv, right, toplay, tvUsedNewui, userType, usertv, xinxisum);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the readable id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
