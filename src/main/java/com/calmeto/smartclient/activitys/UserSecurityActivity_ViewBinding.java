/*
 * Binds the views of the account security screen to fields of UserSecurityActivity and wires their
 * clicks, using ButterKnife's runtime helpers. The constructor looks up each view by resource id
 * in the given root, type-checks it and stores it on the activity. Nine views get a debouncing
 * click listener, and all nine forward to the activity's single onClickListener(View). The binding
 * keeps the target and the clickable views so that unbind() can later null the activity's fields
 * and detach every listener; unbind() may run only once per instance.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class UserSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() also uses it as its one-shot flag, since a
   * null here means the bindings are already gone.
   */
  private UserSecurityActivity target;

  /**
   * Each clickable view is held so unbind() can remove its listener; for back1, back,
   * xiugaimima_lay and surebtn these fields are the only reference, because those views are bound
   * for clicks alone and have no activity field.
   */
  private View mobileLayClickView;
  private View qqBtnClickView;
  private View weChartBtnClickView;
  private View emailLayClickView;
  private View bindLogoutAccountClickView;
  private View back1ClickView;
  private View backClickView;
  private View xiugaimimaLayClickView;
  private View sureBtnClickView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set, or the
   * first required lookup below throws.
   */
  public UserSecurityActivity_ViewBinding(UserSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSecurityActivity_ViewBinding(final UserSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from the hierarchy; the
    // description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.mobile_lay, "field 'mobileLayout' and method 'onClickListener'");
    // castView fails with an error naming the field if the found view is not a RelativeLayout, so
    // the layout and the field type must agree.
    target.mobileLayout = Utils.castView(view, R.id.mobile_lay, "field 'mobileLayout'", RelativeLayout.class);
    mobileLayClickView = view;
    // Every listener in this constructor calls the same onClickListener, so the activity must tell
    // the sources apart by the passed view, e.g. by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqbtn, "field 'qqBtn' and method 'onClickListener'");
    target.qqBtn = Utils.castView(view, R.id.qqbtn, "field 'qqBtn'", Button.class);
    qqBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_btn, "field 'weChartBtn' and method 'onClickListener'");
    target.weChartBtn = Utils.castView(view, R.id.weixin_btn, "field 'weChartBtn'", Button.class);
    weChartBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Views bound through findRequiredViewAsType get a field but no listener, so clicks on them
    // are not routed to the activity.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.usernametv, "field 'userNameTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.useridtv, "field 'userIdTv'", TextView.class);
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPasswordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordEt'", EditText.class);
    // userNameAgainTv is checked as an EditText, so the layout view behind usernameagaintv must be
    // one and the field's type must accept it.
    target.userNameAgainTv = Utils.findRequiredViewAsType(source, R.id.usernameagaintv, "field 'userNameAgainTv'", EditText.class);
    target.qqBindStatus = Utils.findRequiredViewAsType(source, R.id.qq_status, "field 'qqBindStatus'", TextView.class);
    target.weChartBindStatus = Utils.findRequiredViewAsType(source, R.id.weixin_status, "field 'weChartBindStatus'", TextView.class);
    target.qqLay = Utils.findRequiredViewAsType(source, R.id.qq_lay, "field 'qqLay'", RelativeLayout.class);
    target.wxLay = Utils.findRequiredViewAsType(source, R.id.weixin_lay, "field 'wxLay'", RelativeLayout.class);
    target.resetPasswordLayout = Utils.findRequiredViewAsType(source, R.id.setpasslay, "field 'resetPasswordLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'topLayout'", LinearLayout.class);
    target.phoneStatus = Utils.findRequiredViewAsType(source, R.id.mobile_status, "field 'phoneStatus'", TextView.class);
    target.emailBindStatus = Utils.findRequiredViewAsType(source, R.id.email_bind_status_tv, "field 'emailBindStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_lay, "field 'emailLayout' and method 'onClickListener'");
    target.emailLayout = Utils.castView(view, R.id.email_lay, "field 'emailLayout'", RelativeLayout.class);
    emailLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.actionTitleTv = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'actionTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_logout_account_rl, "field 'bindLogoutAccountRl' and method 'onClickListener'");
    target.bindLogoutAccountRl = Utils.castView(view, R.id.bind_logout_account_rl, "field 'bindLogoutAccountRl'", RelativeLayout.class);
    bindLogoutAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // Bound for clicks only: the view is stored here and in back1ClickView but is never assigned
    // to the activity.
    view = Utils.findRequiredView(source, R.id.back1, "method 'onClickListener'");
    back1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickListener'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaimima_lay, "method 'onClickListener'");
    xiugaimimaLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.surebtn, "method 'onClickListener'");
    sureBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is used because this.target is nulled before the fields are cleared.
    UserSecurityActivity target = this.target;
    // A second unbind() fails here instead of dereferencing already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views that will not be used after
    // unbinding.
    target.mobileLayout = null;
    target.qqBtn = null;
    target.weChartBtn = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.oldPasswordEt = null;
    target.newPasswordEt = null;
    target.userNameAgainTv = null;
    target.qqBindStatus = null;
    target.weChartBindStatus = null;
    target.qqLay = null;
    target.wxLay = null;
    target.resetPasswordLayout = null;
    target.topLayout = null;
    target.phoneStatus = null;
    target.emailBindStatus = null;
    target.emailLayout = null;
    target.actionTitleTv = null;
    target.bindLogoutAccountRl = null;

    // Each listener captured the final target, so a view that outlives the binding would otherwise
    // keep calling into the activity; clearing the listener breaks that link.
    mobileLayClickView.setOnClickListener(null);
    mobileLayClickView = null;
    qqBtnClickView.setOnClickListener(null);
    qqBtnClickView = null;
    weChartBtnClickView.setOnClickListener(null);
    weChartBtnClickView = null;
    emailLayClickView.setOnClickListener(null);
    emailLayClickView = null;
    bindLogoutAccountClickView.setOnClickListener(null);
    bindLogoutAccountClickView = null;
    back1ClickView.setOnClickListener(null);
    back1ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    xiugaimimaLayClickView.setOnClickListener(null);
    xiugaimimaLayClickView = null;
    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
  }
}
