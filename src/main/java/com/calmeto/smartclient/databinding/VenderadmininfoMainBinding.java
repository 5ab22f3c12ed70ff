/*
 * Gives typed access to the views of the venderadmininfo_main layout. The two inflate overloads
 * create that layout from R.layout.venderadmininfo_main and pass its root to bind. bind finds
 * thirty-four required child views by ID in a fixed sequence and throws on the first one that is
 * absent. When all are found, the private constructor stores them with the root in final fields,
 * and getRoot returns the root LinearLayout. No view is looked up again after construction, so the
 * fields keep pointing at the views that were present when bind ran.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Final, with a private constructor, so a binding can only come from inflate or bind, and only
 * after every required view was found.
 */
public final class VenderadmininfoMainBinding implements ViewBinding {
  /**
   * The outer view of the layout, which getRoot returns unchanged. Because bind casts it, it must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow their layout IDs with underscores dropped and the next letter capitalised,
   * so btn_login becomes btnLogin. Each field's declared type decides the cast applied when bind
   * looks the view up.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final LinearLayout llUserCount;

  @NonNull
  public final RelativeLayout rlAccountDesc;

  @NonNull
  public final RelativeLayout rlAccountEmail;

  @NonNull
  public final RelativeLayout rlAccountGroup;

  @NonNull
  public final RelativeLayout rlAccountPhone;

  @NonNull
  public final RelativeLayout rlAccountPwd;

  @NonNull
  public final RelativeLayout rlAccountStatus;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Many TextViews come in pairs, such as tvDesc with tvDescTitle and tvEmail with tvEmailTitle.
   * Each member of a pair has its own ID and its own check in bind, so losing either one stops the
   * whole binding.
   */
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPlantCount;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvPwdTitle;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvRoleTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvUserCountTotal;

  @NonNull
  public final TextView tvUserNameTop;

  @NonNull
  public final TextView tvUserRoleTop;

  @NonNull
  public final TextView tvUserStatusTitleTop;

  @NonNull
  public final TextView tvUserStatusTop;

  /**
   * Declared as a plain View, so any widget the layout places under view_split_line satisfies it
   * without a narrower cast.
   */
  @NonNull
  public final View viewSplitLine;

  /**
   * Only assigns, relying on bind to have rejected any null already. A new parameter here also
   * needs a matching lookup in bind and the same position in its constructor call.
   */
  private VenderadmininfoMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView ivUserPhoto, @NonNull LinearLayout llUserCount,
      @NonNull RelativeLayout rlAccountDesc, @NonNull RelativeLayout rlAccountEmail,
      @NonNull RelativeLayout rlAccountGroup, @NonNull RelativeLayout rlAccountPhone,
      @NonNull RelativeLayout rlAccountPwd, @NonNull RelativeLayout rlAccountStatus,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvDesc, @NonNull TextView tvDescTitle,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvGroup, @NonNull TextView tvGroupTitle, @NonNull TextView tvName,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvPlantCount, @NonNull TextView tvPwd, @NonNull TextView tvPwdTitle,
      @NonNull TextView tvRole, @NonNull TextView tvRoleTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvUserCountTotal,
      @NonNull TextView tvUserNameTop, @NonNull TextView tvUserRoleTop,
      @NonNull TextView tvUserStatusTitleTop, @NonNull TextView tvUserStatusTop,
      @NonNull View viewSplitLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivUserPhoto = ivUserPhoto;
    this.llUserCount = llUserCount;
    this.rlAccountDesc = rlAccountDesc;
    this.rlAccountEmail = rlAccountEmail;
    this.rlAccountGroup = rlAccountGroup;
    this.rlAccountPhone = rlAccountPhone;
    this.rlAccountPwd = rlAccountPwd;
    this.rlAccountStatus = rlAccountStatus;
    this.rlBack = rlBack;
    this.tvDesc = tvDesc;
    this.tvDescTitle = tvDescTitle;
    this.tvDeviceCount = tvDeviceCount;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGroup = tvGroup;
    this.tvGroupTitle = tvGroupTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPlantCount = tvPlantCount;
    this.tvPwd = tvPwd;
    this.tvPwdTitle = tvPwdTitle;
    this.tvRole = tvRole;
    this.tvRoleTitle = tvRoleTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvUserCountTotal = tvUserCountTotal;
    this.tvUserNameTop = tvUserNameTop;
    this.tvUserRoleTop = tvUserRoleTop;
    this.tvUserStatusTitleTop = tvUserStatusTitleTop;
    this.tvUserStatusTop = tvUserStatusTop;
    this.viewSplitLine = viewSplitLine;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, which Java allows
   * for an override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static VenderadmininfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must not be null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static VenderadmininfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. A non-null
    // parent still supplies the root's layout params before any attaching happens.
    View root = inflater.inflate(R.layout.venderadmininfo_main, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root rather
    // than the parent container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is a LinearLayout holding all thirty-four IDs, not only on one
   * produced by inflate.
   */
  @NonNull
  public static VenderadmininfoMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the throw after it can read the last ID that was
    // tried.
    int id;
    // Any failed lookup uses break to leave this block early, skipping the constructor call. For
    // example, if tv_email is absent, the checks from btn_login through tv_device_count pass and
    // the tv_email check breaks. tv_email_title and every later ID are then never looked up.
    missingId: {
      id = R.id.btn_login;
      // Returns null when no descendant of rootView carries the ID. rootView's own ID is not
      // matched, because the search starts from its children.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.ll_user_count;
      LinearLayout llUserCount = ViewBindings.findChildViewById(rootView, id);
      if (llUserCount == null) {
        break missingId;
      }

      id = R.id.rl_account_desc;
      RelativeLayout rlAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountDesc == null) {
        break missingId;
      }

      id = R.id.rl_account_email;
      RelativeLayout rlAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountEmail == null) {
        break missingId;
      }

      id = R.id.rl_account_group;
      RelativeLayout rlAccountGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountGroup == null) {
        break missingId;
      }

      id = R.id.rl_account_phone;
      RelativeLayout rlAccountPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountPhone == null) {
        break missingId;
      }

      id = R.id.rl_account_pwd;
      RelativeLayout rlAccountPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountPwd == null) {
        break missingId;
      }

      id = R.id.rl_account_status;
      RelativeLayout rlAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountStatus == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_title;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_count;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_plant_count;
      TextView tvPlantCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantCount == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView tvPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_role_title;
      TextView tvRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_count_total;
      TextView tvUserCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCountTotal == null) {
        break missingId;
      }

      id = R.id.tv_user_name_top;
      TextView tvUserNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTop == null) {
        break missingId;
      }

      id = R.id.tv_user_role_top;
      TextView tvUserRoleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRoleTop == null) {
        break missingId;
      }

      id = R.id.tv_user_status_title_top;
      TextView tvUserStatusTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatusTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_user_status_top;
      TextView tvUserStatusTop = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatusTop == null) {
        break missingId;
      }

      id = R.id.view_split_line;
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. Arguments follow the constructor's
      // parameter order, which matches the order the fields are declared.
      return new VenderadmininfoMainBinding((LinearLayout) rootView, btnLogin, ivUserPhoto,
          llUserCount, rlAccountDesc, rlAccountEmail, rlAccountGroup, rlAccountPhone, rlAccountPwd,
          rlAccountStatus, rlBack, tvDesc, tvDescTitle, tvDeviceCount, tvEmail, tvEmailTitle,
          tvGroup, tvGroupTitle, tvName, tvNameTitle, tvPhone, tvPhoneTitle, tvPlantCount, tvPwd,
          tvPwdTitle, tvRole, tvRoleTitle, tvStatus, tvStatusTitle, tvUserCountTotal, tvUserNameTop,
          tvUserRoleTop, tvUserStatusTitleTop, tvUserStatusTop, viewSplitLine);
    }
    // Converts the numeric ID left in id to its full resource name in package:type/entry form, so
    // the message names the view, e.g. one ending in id/tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, passed straight to callers of bind and of both inflate
    // overloads, with no partial binding created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
