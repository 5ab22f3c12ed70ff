/*
 * Collects typed references to the views of the usersecurity_main layout, including one nested
 * binding, so callers work with fields instead of id lookups. inflate inflates
 * R.layout.usersecurity_main, optionally adds it to a parent and then delegates to bind; bind can
 * also be called on a view inflated elsewhere. bind resolves twenty-two ids one after another,
 * wrapping the setpasslay view in a SetpassBinding as soon as it is found. The first id that
 * cannot be found ends the search with a NullPointerException that carries that id's resource
 * name. On success, the private constructor stores everything in final fields.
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

public final class UsersecurityMainBinding implements ViewBinding {
  /**
   * The root handed to bind, stored privately and exposed through getRoot with its RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bindEmailTv;

  @NonNull
  public final RelativeLayout bindLogoutAccountRl;

  @NonNull
  public final TextView emailBindStatusTv;

  @NonNull
  public final RelativeLayout emailLay;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final RelativeLayout mobileLay;

  @NonNull
  public final TextView mobileStatus;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final RelativeLayout qqLay;

  @NonNull
  public final TextView qqStatus;

  @NonNull
  public final TextView qqTv;

  @NonNull
  public final Button qqbtn;

  @NonNull
  public final TextView setPasswordTv;

  /**
   * Unlike the other fields, this one holds a SetpassBinding built from the view with id
   * setpasslay, not the view itself. Its inner views are therefore reached through this object.
   */
  @NonNull
  public final SetpassBinding setpasslay;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final Button weixinBtn;

  @NonNull
  public final RelativeLayout weixinLay;

  @NonNull
  public final TextView weixinStatus;

  @NonNull
  public final TextView weixinTv;

  @NonNull
  public final RelativeLayout xiugaimimaLay;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private UsersecurityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView bindEmailTv, @NonNull RelativeLayout bindLogoutAccountRl,
      @NonNull TextView emailBindStatusTv, @NonNull RelativeLayout emailLay,
      @NonNull TextView emailTv, @NonNull LinearLayout lay1, @NonNull RelativeLayout mobileLay,
      @NonNull TextView mobileStatus, @NonNull TextView mobileTv, @NonNull RelativeLayout qqLay,
      @NonNull TextView qqStatus, @NonNull TextView qqTv, @NonNull Button qqbtn,
      @NonNull TextView setPasswordTv, @NonNull SetpassBinding setpasslay,
      @NonNull TextView tipsTv, @NonNull Button weixinBtn, @NonNull RelativeLayout weixinLay,
      @NonNull TextView weixinStatus, @NonNull TextView weixinTv,
      @NonNull RelativeLayout xiugaimimaLay) {
    this.rootView = rootView;
    this.back = back;
    this.bindEmailTv = bindEmailTv;
    this.bindLogoutAccountRl = bindLogoutAccountRl;
    this.emailBindStatusTv = emailBindStatusTv;
    this.emailLay = emailLay;
    this.emailTv = emailTv;
    this.lay1 = lay1;
    this.mobileLay = mobileLay;
    this.mobileStatus = mobileStatus;
    this.mobileTv = mobileTv;
    this.qqLay = qqLay;
    this.qqStatus = qqStatus;
    this.qqTv = qqTv;
    this.qqbtn = qqbtn;
    this.setPasswordTv = setPasswordTv;
    this.setpasslay = setpasslay;
    this.tipsTv = tipsTv;
    this.weixinBtn = weixinBtn;
    this.weixinLay = weixinLay;
    this.weixinStatus = weixinStatus;
    this.weixinTv = weixinTv;
    this.xiugaimimaLay = xiugaimimaLay;
  }

  /**
   * Returns the same view object that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no container: the root gets no parent-derived layout parameters
   * and stays detached.
   */
  @NonNull
  public static UsersecurityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersecurityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching on its own; the parent, if any, only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.usersecurity_main, parent, false);
    // A true attachToParent together with a null parent fails on this addView call, so callers who
    // pass true must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersecurityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order of the lookups below decides which id is reported when several are absent.
    // Example: if both qq_tv and weixin_tv are missing, qq_tv is checked first, so its name goes
    // into the message.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bind_email_tv;
      TextView bindEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (bindEmailTv == null) {
        break missingId;
      }

      id = R.id.bind_logout_account_rl;
      RelativeLayout bindLogoutAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (bindLogoutAccountRl == null) {
        break missingId;
      }

      id = R.id.email_bind_status_tv;
      TextView emailBindStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (emailBindStatusTv == null) {
        break missingId;
      }

      id = R.id.email_lay;
      RelativeLayout emailLay = ViewBindings.findChildViewById(rootView, id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.mobile_lay;
      RelativeLayout mobileLay = ViewBindings.findChildViewById(rootView, id);
      if (mobileLay == null) {
        break missingId;
      }

      id = R.id.mobile_status;
      TextView mobileStatus = ViewBindings.findChildViewById(rootView, id);
      if (mobileStatus == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.qq_lay;
      RelativeLayout qqLay = ViewBindings.findChildViewById(rootView, id);
      if (qqLay == null) {
        break missingId;
      }

      id = R.id.qq_status;
      TextView qqStatus = ViewBindings.findChildViewById(rootView, id);
      if (qqStatus == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      TextView qqTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.qqbtn;
      Button qqbtn = ViewBindings.findChildViewById(rootView, id);
      if (qqbtn == null) {
        break missingId;
      }

      id = R.id.set_password_tv;
      TextView setPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordTv == null) {
        break missingId;
      }

      id = R.id.setpasslay;
      // Fetched as a plain View and checked for null like the others; it is turned into a typed
      // binding on the next step.
      View setpasslay = ViewBindings.findChildViewById(rootView, id);
      if (setpasslay == null) {
        break missingId;
      }
      // The nested binding is built right away, before tips_tv and the later ids are checked, so
      // any exception thrown by SetpassBinding.bind leaves this method before those lookups run.
      SetpassBinding binding_setpasslay = SetpassBinding.bind(setpasslay);

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.weixin_btn;
      Button weixinBtn = ViewBindings.findChildViewById(rootView, id);
      if (weixinBtn == null) {
        break missingId;
      }

      id = R.id.weixin_lay;
      RelativeLayout weixinLay = ViewBindings.findChildViewById(rootView, id);
      if (weixinLay == null) {
        break missingId;
      }

      id = R.id.weixin_status;
      TextView weixinStatus = ViewBindings.findChildViewById(rootView, id);
      if (weixinStatus == null) {
        break missingId;
      }

      id = R.id.weixin_tv;
      TextView weixinTv = ViewBindings.findChildViewById(rootView, id);
      if (weixinTv == null) {
        break missingId;
      }

      id = R.id.xiugaimima_lay;
      RelativeLayout xiugaimimaLay = ViewBindings.findChildViewById(rootView, id);
      if (xiugaimimaLay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise a ClassCastException
      // is thrown. binding_setpasslay is passed in place of the raw setpasslay view.
      return new UsersecurityMainBinding((RelativeLayout) rootView, back, bindEmailTv,
          bindLogoutAccountRl, emailBindStatusTv, emailLay, emailTv, lay1, mobileLay, mobileStatus,
          mobileTv, qqLay, qqStatus, qqTv, qqbtn, setPasswordTv, binding_setpasslay, tipsTv,
          weixinBtn, weixinLay, weixinStatus, weixinTv, xiugaimimaLay);
    }
    // Looks up the name for the id left by the last attempted lookup, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
