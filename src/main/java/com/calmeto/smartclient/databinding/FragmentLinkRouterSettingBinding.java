/*
 * Binds the fragment_link_router_setting layout, whose root is a FrameLayout, to three EditText,
 * three ImageView and one LinearLayout field. Either inflate overload builds the tree, and bind
 * then resolves all seven required IDs. Only after that does the private constructor store them,
 * so a binding never holds a null view. The fields are public and final, and the root is exposed
 * through getRoot.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentLinkRouterSettingBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to that class; a root of any other class makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every field here, set once from a successful lookup in bind and never reassigned.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ImageView ivPwdVisibleSwitcher;

  @NonNull
  public final ImageView ivPwdVisibleSwitcherAgain;

  @NonNull
  public final ImageView ivSsidSelector;

  @NonNull
  public final LinearLayout llSavingProgress;

  private FragmentLinkRouterSettingBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etPasswordAgain, @NonNull EditText etSsid,
      @NonNull ImageView ivPwdVisibleSwitcher, @NonNull ImageView ivPwdVisibleSwitcherAgain,
      @NonNull ImageView ivSsidSelector, @NonNull LinearLayout llSavingProgress) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etSsid = etSsid;
    this.ivPwdVisibleSwitcher = ivPwdVisibleSwitcher;
    this.ivPwdVisibleSwitcherAgain = ivPwdVisibleSwitcherAgain;
    this.ivSsidSelector = ivSsidSelector;
    this.llSavingProgress = llSavingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the caller must attach
   * the returned root itself.
   */
  @NonNull
  public static FragmentLinkRouterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkRouterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind needs.
    // If the caller asked to attach, the root is added to parent afterwards, and parent must then
    // not be null.
    View root = inflater.inflate(R.layout.fragment_link_router_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves et_password, et_password_again, et_ssid, iv_pwd_visible_switcher,
   * iv_pwd_visible_switcher_again, iv_ssid_selector and ll_saving_progress in that order. If, say,
   * et_ssid is absent, the first two lookups succeed and the third breaks out of the labeled block
   * with id equal to R.id.et_ssid. The thrown message then carries that ID's resource name, and
   * the last four IDs are never searched.
   */
  @NonNull
  public static FragmentLinkRouterSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.iv_pwd_visible_switcher;
      ImageView ivPwdVisibleSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisibleSwitcher == null) {
        break missingId;
      }

      id = R.id.iv_pwd_visible_switcher_again;
      ImageView ivPwdVisibleSwitcherAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisibleSwitcherAgain == null) {
        break missingId;
      }

      id = R.id.iv_ssid_selector;
      ImageView ivSsidSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSsidSelector == null) {
        break missingId;
      }

      id = R.id.ll_saving_progress;
      LinearLayout llSavingProgress = ViewBindings.findChildViewById(rootView, id);
      if (llSavingProgress == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrong root class is reported only after all seven
      // children have been found.
      return new FragmentLinkRouterSettingBinding((FrameLayout) rootView, etPassword,
          etPasswordAgain, etSsid, ivPwdVisibleSwitcher, ivPwdVisibleSwitcherAgain, ivSsidSelector,
          llSavingProgress);
    }
    // Reached only through a break, so id always names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
