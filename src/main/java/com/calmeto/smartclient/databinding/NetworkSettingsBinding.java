/*
 * Wraps the inflated network_settings layout so callers get typed references to its child views
 * instead of looking each one up themselves. Both inflate overloads load the layout and hand its
 * root to bind. bind looks up twelve children by ID, wraps the title_bar child in its own
 * TitleLayout1Binding, and calls the private constructor only once every lookup has succeeded. The
 * root must be a ConstraintLayout and every listed ID must exist beneath it, otherwise bind throws
 * instead of returning a partial binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class NetworkSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView WifiDiagnosis;

  @NonNull
  public final View namView;

  @NonNull
  public final View passwordRepeatView;

  @NonNull
  public final View passwordView;

  @NonNull
  public final TextView setting;

  /**
   * Holds a nested binding rather than a raw View, so the title bar's own children are reached
   * through this object.
   */
  @NonNull
  public final TitleLayout1Binding titleBar;

  @NonNull
  public final EditText wifiName;

  @NonNull
  public final LinearLayout wifiNameLiner;

  @NonNull
  public final EditText wifiPassword;

  @NonNull
  public final LinearLayout wifiPasswordLiner;

  @NonNull
  public final EditText wifiPasswordRepeat;

  @NonNull
  public final LinearLayout wifiPasswordRepeatLiner;

  /**
   * Private so that instances come only from bind, after every required child was found; all
   * fields are final and set once here.
   */
  private NetworkSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView WifiDiagnosis,
      @NonNull View namView, @NonNull View passwordRepeatView, @NonNull View passwordView,
      @NonNull TextView setting, @NonNull TitleLayout1Binding titleBar,
      @NonNull EditText wifiName, @NonNull LinearLayout wifiNameLiner,
      @NonNull EditText wifiPassword, @NonNull LinearLayout wifiPasswordLiner,
      @NonNull EditText wifiPasswordRepeat, @NonNull LinearLayout wifiPasswordRepeatLiner) {
    this.rootView = rootView;
    this.WifiDiagnosis = WifiDiagnosis;
    this.namView = namView;
    this.passwordRepeatView = passwordRepeatView;
    this.passwordView = passwordView;
    this.setting = setting;
    this.titleBar = titleBar;
    this.wifiName = wifiName;
    this.wifiNameLiner = wifiNameLiner;
    this.wifiPassword = wifiPassword;
    this.wifiPasswordLiner = wifiPasswordLiner;
    this.wifiPasswordRepeat = wifiPasswordRepeat;
    this.wifiPasswordRepeatLiner = wifiPasswordRepeatLiner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is left detached and the caller decides where
    // to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when the caller asked to attach, so it
    // returns the layout's own root rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.network_settings, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent, since the parent is
      // used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so on failure id holds the first child that was not
      // found; for example, if only title_bar is absent, the five earlier lookups pass and the
      // message names title_bar.
      id = R.id.Wifi_diagnosis;
      TextView WifiDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (WifiDiagnosis == null) {
        break missingId;
      }

      id = R.id.nam_view;
      View namView = ViewBindings.findChildViewById(rootView, id);
      if (namView == null) {
        break missingId;
      }

      id = R.id.password_repeat_view;
      View passwordRepeatView = ViewBindings.findChildViewById(rootView, id);
      if (passwordRepeatView == null) {
        break missingId;
      }

      id = R.id.password_view;
      View passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind before the remaining lookups of
      // this layout run.
      TitleLayout1Binding binding_titleBar = TitleLayout1Binding.bind(titleBar);

      id = R.id.wifi_name;
      EditText wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_name_liner;
      LinearLayout wifiNameLiner = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameLiner == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      EditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifi_password_liner;
      LinearLayout wifiPasswordLiner = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordLiner == null) {
        break missingId;
      }

      id = R.id.wifi_password_repeat;
      EditText wifiPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.wifi_password_repeat_liner;
      LinearLayout wifiPasswordRepeatLiner = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordRepeatLiner == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new NetworkSettingsBinding((ConstraintLayout) rootView, WifiDiagnosis, namView,
          passwordRepeatView, passwordView, setting, binding_titleBar, wifiName, wifiNameLiner,
          wifiPassword, wifiPasswordLiner, wifiPasswordRepeat, wifiPasswordRepeatLiner);
    }
    // Converts the numeric ID into its resource name so the exception message names the missing
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
