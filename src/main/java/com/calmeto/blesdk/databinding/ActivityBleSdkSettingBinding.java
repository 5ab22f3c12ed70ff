/*
 * Ties the views of the activity_ble_sdk_setting layout to typed fields: text inputs, check boxes,
 * images, containers and two views typed only as View. inflate creates the tree without attaching
 * it, attaches it on request and then calls bind; bind can also be called on a root inflated
 * elsewhere. bind looks up each required id in a fixed order, throws on the first one it cannot
 * find, and only then calls the private constructor, so an instance always has every field set.
 * The field types fix what each id in the layout must be, since a view of the wrong class fails
 * its assignment in bind.
 */
package com.calmeto.blesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.blesdk.R;

public final class ActivityBleSdkSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CheckBox, so the view under btn_save carries a checked state; the element in the
   * layout has to be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox btnSave;

  @NonNull
  public final CheckBox cbPwdVisi;

  /**
   * etPwdInput and etRouterInput are the live EditText views in the tree, so text read from them
   * reflects what is on screen at that moment.
   */
  @NonNull
  public final EditText etPwdInput;

  @NonNull
  public final EditText etRouterInput;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivNetBg;

  @NonNull
  public final ImageView ivWifiList;

  @NonNull
  public final ImageView ivWifiSave;

  /**
   * Typed only as View, so any view class under line_password is accepted; the same holds for
   * viewLine.
   */
  @NonNull
  public final View linePassword;

  @NonNull
  public final LinearLayout linearPwd;

  @NonNull
  public final LinearLayout linearRouter;

  @NonNull
  public final LinearLayout llNetworkHint;

  @NonNull
  public final LinearLayout llWifi;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNetworkDiagnosis;

  @NonNull
  public final TextView tvPlsInputEtc;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final View viewLine;

  /**
   * Found by id among the root's descendants, so it is a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout wifiFrontTitle;

  private ActivityBleSdkSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox btnSave, @NonNull CheckBox cbPwdVisi, @NonNull EditText etPwdInput,
      @NonNull EditText etRouterInput, @NonNull ImageView ivFinish, @NonNull ImageView ivNetBg,
      @NonNull ImageView ivWifiList, @NonNull ImageView ivWifiSave, @NonNull View linePassword,
      @NonNull LinearLayout linearPwd, @NonNull LinearLayout linearRouter,
      @NonNull LinearLayout llNetworkHint, @NonNull LinearLayout llWifi, @NonNull TextView tvConfirm,
      @NonNull TextView tvNetworkDiagnosis, @NonNull TextView tvPlsInputEtc, @NonNull TextView tvPwd,
      @NonNull TextView tvWifiName, @NonNull View viewLine,
      @NonNull ConstraintLayout wifiFrontTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbPwdVisi = cbPwdVisi;
    this.etPwdInput = etPwdInput;
    this.etRouterInput = etRouterInput;
    this.ivFinish = ivFinish;
    this.ivNetBg = ivNetBg;
    this.ivWifiList = ivWifiList;
    this.ivWifiSave = ivWifiSave;
    this.linePassword = linePassword;
    this.linearPwd = linearPwd;
    this.linearRouter = linearRouter;
    this.llNetworkHint = llNetworkHint;
    this.llWifi = llWifi;
    this.tvConfirm = tvConfirm;
    this.tvNetworkDiagnosis = tvNetworkDiagnosis;
    this.tvPlsInputEtc = tvPlsInputEtc;
    this.tvPwd = tvPwd;
    this.tvWifiName = tvWifiName;
    this.viewLine = viewLine;
    this.wifiFrontTitle = wifiFrontTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleSdkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSdkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach so inflate returns the layout's own root rather than parent; with
    // attachToParent true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ble_sdk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSdkSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id tracks the lookup in progress: it is set before each search and untouched by a failed
    // one, so a break leaves it naming the missing view; the block's final return is reached only
    // when all twenty views are found.
    missingId: {
      id = R.id.btn_save;
      CheckBox btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cb_pwd_visi;
      CheckBox cbPwdVisi = ViewBindings.findChildViewById(rootView, id);
      if (cbPwdVisi == null) {
        break missingId;
      }

      id = R.id.et_pwd_input;
      EditText etPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (etPwdInput == null) {
        break missingId;
      }

      id = R.id.et_router_input;
      EditText etRouterInput = ViewBindings.findChildViewById(rootView, id);
      if (etRouterInput == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_net_bg;
      ImageView ivNetBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNetBg == null) {
        break missingId;
      }

      id = R.id.iv_wifi_list;
      ImageView ivWifiList = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiList == null) {
        break missingId;
      }

      id = R.id.iv_wifi_save;
      ImageView ivWifiSave = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSave == null) {
        break missingId;
      }

      id = R.id.line_password;
      // Assigned to a View variable, so no cast can fail for this id; only its absence stops bind.
      View linePassword = ViewBindings.findChildViewById(rootView, id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.linear_pwd;
      LinearLayout linearPwd = ViewBindings.findChildViewById(rootView, id);
      if (linearPwd == null) {
        break missingId;
      }

      id = R.id.linear_router;
      LinearLayout linearRouter = ViewBindings.findChildViewById(rootView, id);
      if (linearRouter == null) {
        break missingId;
      }

      id = R.id.ll_network_hint;
      LinearLayout llNetworkHint = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkHint == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_network_diagnosis;
      TextView tvNetworkDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_pls_input_etc;
      TextView tvPlsInputEtc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlsInputEtc == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wifi_front_title;
      ConstraintLayout wifiFrontTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiFrontTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty lookups; a root that is not a
      // ConstraintLayout throws ClassCastException even with every id present.
      return new ActivityBleSdkSettingBinding((ConstraintLayout) rootView, btnSave, cbPwdVisi,
          etPwdInput, etRouterInput, ivFinish, ivNetBg, ivWifiList, ivWifiSave, linePassword,
          linearPwd, linearRouter, llNetworkHint, llWifi, tvConfirm, tvNetworkDiagnosis,
          tvPlsInputEtc, tvPwd, tvWifiName, viewLine, wifiFrontTitle);
    }
    // getResourceName gives the full package:type/entry name, e.g. one ending in
    // id/wifi_front_title if only that last view is absent; views after the first missing one are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
