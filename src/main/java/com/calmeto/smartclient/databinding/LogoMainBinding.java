/*
 * Wraps the views of the logo_main layout in one object, so callers get typed references instead
 * of repeated id lookups. A caller gets an instance from either inflate overload, which inflates
 * the layout and hands the root to bind, or calls bind directly on a hierarchy it already has.
 * bind resolves thirty views by id in a fixed order. It either builds the binding with all of them
 * or throws, naming the first id it could not find, so a returned instance never holds a null
 * view. All fields are final and set once in the private constructor, so a binding does not change
 * after bind returns.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot without knowing this layout's type.
 */
public final class LogoMainBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot; it is the same object
   * the caller passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is a descendant that bind found under the matching R.id entry. The
   * field's type is enforced when bind assigns the lookup result, so a view of another class under
   * that id fails with ClassCastException inside bind rather than later.
   */
  @NonNull
  public final Button btnWifiConfig;

  @NonNull
  public final CheckBox checkRemember;

  @NonNull
  public final Button demoPlantLay;

  @NonNull
  public final LinearLayout demoPlantLay1;

  @NonNull
  public final Button forgetBtn;

  @NonNull
  public final LinearLayout hanghaolay;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final LinearLayout layoutQiuckLogin;

  @NonNull
  public final LinearLayout llBwd;

  @NonNull
  public final RelativeLayout loginAccountListIv;

  @NonNull
  public final TextView loginBluetoothTv;

  @NonNull
  public final TextView loginLocalMonitorTv;

  @NonNull
  public final TextView loginWifiTv;

  @NonNull
  public final Button loginbtn;

  @NonNull
  public final EditText passedtv;

  @NonNull
  public final CheckBox policyCb;

  @NonNull
  public final LinearLayout policyLl;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ImageButton qqbtn;

  @NonNull
  public final TextView readAgreeNew;

  @NonNull
  public final Button resinbtn;

  @NonNull
  public final TextView shilibtn1;

  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView tvLanguagesCut;

  @NonNull
  public final TextView tvNodeCut;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final EditText useredtv;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ImageButton weixin;

  @NonNull
  public final LinearLayout xianlay;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the arguments follow the order of the field declarations.
   */
  private LogoMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnWifiConfig,
      @NonNull CheckBox checkRemember, @NonNull Button demoPlantLay,
      @NonNull LinearLayout demoPlantLay1, @NonNull Button forgetBtn,
      @NonNull LinearLayout hanghaolay, @NonNull ImageView ivDownArrow,
      @NonNull LinearLayout layoutQiuckLogin, @NonNull LinearLayout llBwd,
      @NonNull RelativeLayout loginAccountListIv, @NonNull TextView loginBluetoothTv,
      @NonNull TextView loginLocalMonitorTv, @NonNull TextView loginWifiTv, @NonNull Button loginbtn,
      @NonNull EditText passedtv, @NonNull CheckBox policyCb, @NonNull LinearLayout policyLl,
      @NonNull TextView privacyPolicy, @NonNull ImageButton qqbtn, @NonNull TextView readAgreeNew,
      @NonNull Button resinbtn, @NonNull TextView shilibtn1, @NonNull ImageView title,
      @NonNull TextView tvLanguagesCut, @NonNull TextView tvNodeCut,
      @NonNull TextView userAgreement, @NonNull EditText useredtv, @NonNull TextView versionTv,
      @NonNull ImageButton weixin, @NonNull LinearLayout xianlay) {
    // Only stores references; no listeners or view state are set here, so callers wire behaviour
    // onto the views after binding.
    this.rootView = rootView;
    this.btnWifiConfig = btnWifiConfig;
    this.checkRemember = checkRemember;
    this.demoPlantLay = demoPlantLay;
    this.demoPlantLay1 = demoPlantLay1;
    this.forgetBtn = forgetBtn;
    this.hanghaolay = hanghaolay;
    this.ivDownArrow = ivDownArrow;
    this.layoutQiuckLogin = layoutQiuckLogin;
    this.llBwd = llBwd;
    this.loginAccountListIv = loginAccountListIv;
    this.loginBluetoothTv = loginBluetoothTv;
    this.loginLocalMonitorTv = loginLocalMonitorTv;
    this.loginWifiTv = loginWifiTv;
    this.loginbtn = loginbtn;
    this.passedtv = passedtv;
    this.policyCb = policyCb;
    this.policyLl = policyLl;
    this.privacyPolicy = privacyPolicy;
    this.qqbtn = qqbtn;
    this.readAgreeNew = readAgreeNew;
    this.resinbtn = resinbtn;
    this.shilibtn1 = shilibtn1;
    this.title = title;
    this.tvLanguagesCut = tvLanguagesCut;
    this.tvNodeCut = tvNodeCut;
    this.userAgreement = userAgreement;
    this.useredtv = useredtv;
    this.versionTv = versionTv;
    this.weixin = weixin;
    this.xianlay = xianlay;
  }

  /**
   * Returns the exact view passed to bind, which is the view to place on screen or in a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it itself.
   */
  @NonNull
  public static LogoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout params, and attaching is done by hand
   * afterwards. parent may be null only when attachToParent is false, because the true branch
   * calls parent.addView.
   */
  @NonNull
  public static LogoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than parent, which bind
    // needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.logo_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any hierarchy whose root is a LinearLayout containing all thirty ids; the checks run
   * in field order and stop at the first miss.
   */
  @NonNull
  public static LogoMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the labeled block knows which
    // lookup failed.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out to the throw below, and
    // only a full pass reaches the return inside the block.
    missingId: {
      // id is set before each lookup. For example, if btn_wifi_config is found but check_remember
      // is not, the break leaves id equal to R.id.check_remember, and later ids are neither
      // checked nor reported even if they are also missing.
      id = R.id.btn_wifi_config;
      Button btnWifiConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiConfig == null) {
        break missingId;
      }

      id = R.id.check_remember;
      CheckBox checkRemember = ViewBindings.findChildViewById(rootView, id);
      if (checkRemember == null) {
        break missingId;
      }

      id = R.id.demo_plant_lay;
      Button demoPlantLay = ViewBindings.findChildViewById(rootView, id);
      if (demoPlantLay == null) {
        break missingId;
      }

      id = R.id.demo_plant_lay1;
      LinearLayout demoPlantLay1 = ViewBindings.findChildViewById(rootView, id);
      if (demoPlantLay1 == null) {
        break missingId;
      }

      id = R.id.forget_btn;
      Button forgetBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetBtn == null) {
        break missingId;
      }

      id = R.id.hanghaolay;
      LinearLayout hanghaolay = ViewBindings.findChildViewById(rootView, id);
      if (hanghaolay == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.layout_qiuck_login;
      LinearLayout layoutQiuckLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutQiuckLogin == null) {
        break missingId;
      }

      id = R.id.ll_bwd;
      LinearLayout llBwd = ViewBindings.findChildViewById(rootView, id);
      if (llBwd == null) {
        break missingId;
      }

      id = R.id.login_account_list_iv;
      RelativeLayout loginAccountListIv = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountListIv == null) {
        break missingId;
      }

      id = R.id.login_bluetooth_tv;
      TextView loginBluetoothTv = ViewBindings.findChildViewById(rootView, id);
      if (loginBluetoothTv == null) {
        break missingId;
      }

      id = R.id.login_local_monitor_tv;
      TextView loginLocalMonitorTv = ViewBindings.findChildViewById(rootView, id);
      if (loginLocalMonitorTv == null) {
        break missingId;
      }

      id = R.id.login_wifi_tv;
      TextView loginWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWifiTv == null) {
        break missingId;
      }

      id = R.id.loginbtn;
      Button loginbtn = ViewBindings.findChildViewById(rootView, id);
      if (loginbtn == null) {
        break missingId;
      }

      id = R.id.passedtv;
      EditText passedtv = ViewBindings.findChildViewById(rootView, id);
      if (passedtv == null) {
        break missingId;
      }

      id = R.id.policy_cb;
      CheckBox policyCb = ViewBindings.findChildViewById(rootView, id);
      if (policyCb == null) {
        break missingId;
      }

      id = R.id.policy_ll;
      LinearLayout policyLl = ViewBindings.findChildViewById(rootView, id);
      if (policyLl == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.qqbtn;
      ImageButton qqbtn = ViewBindings.findChildViewById(rootView, id);
      if (qqbtn == null) {
        break missingId;
      }

      id = R.id.read_agree_new;
      TextView readAgreeNew = ViewBindings.findChildViewById(rootView, id);
      if (readAgreeNew == null) {
        break missingId;
      }

      id = R.id.resinbtn;
      Button resinbtn = ViewBindings.findChildViewById(rootView, id);
      if (resinbtn == null) {
        break missingId;
      }

      id = R.id.shilibtn1;
      TextView shilibtn1 = ViewBindings.findChildViewById(rootView, id);
      if (shilibtn1 == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_languages_cut;
      TextView tvLanguagesCut = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagesCut == null) {
        break missingId;
      }

      id = R.id.tv_node_cut;
      TextView tvNodeCut = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeCut == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.useredtv;
      EditText useredtv = ViewBindings.findChildViewById(rootView, id);
      if (useredtv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.weixin;
      ImageButton weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      id = R.id.xianlay;
      LinearLayout xianlay = ViewBindings.findChildViewById(rootView, id);
      if (xianlay == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new LogoMainBinding((LinearLayout) rootView, btnWifiConfig, checkRemember, demoPlantLay,
          demoPlantLay1, forgetBtn, hanghaolay, ivDownArrow, layoutQiuckLogin, llBwd,
          loginAccountListIv, loginBluetoothTv, loginLocalMonitorTv, loginWifiTv, loginbtn, passedtv,
          policyCb, policyLl, privacyPolicy, qqbtn, readAgreeNew, resinbtn, shilibtn1, title,
          tvLanguagesCut, tvNodeCut, userAgreement, useredtv, versionTv, weixin, xianlay);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the missing view; in the case above it ends in id/check_remember.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no throws clause; both inflate overloads
    // fail the same way, because they end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
