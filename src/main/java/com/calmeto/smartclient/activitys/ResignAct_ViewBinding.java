/*
 * Binds the ResignAct screen's layout to its view fields and its click handling, through
 * ButterKnife's Unbinder contract. The constructor looks up each required view by resource id,
 * casts it to the field's type and stores it on the activity. For six views it also attaches a
 * debouncing listener that forwards the click to the activity's onClick. unbind reverses both
 * steps and may run only once per binding.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ResignAct_ViewBinding implements Unbinder {
  private ResignAct target;

  /**
   * Holds the six clickable views so that unbind can remove their listeners without a second
   * lookup; lay1View and lay2View are the only references to those two layouts.
   */
  private View policyTvView;
  private View agreementTvView;
  private View autoCodeBtnView;
  private View autoCodeEmailBtnView;
  private View lay1View;
  private View lay2View;

  /**
   * The window's decor view is the search root, so the activity's content view must already be
   * set, or the required lookups find nothing and throw IllegalStateException.
   */
  public ResignAct_ViewBinding(ResignAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls its onClick
   * directly.
   */
  public ResignAct_ViewBinding(final ResignAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id throws IllegalStateException with the quoted
    // description in its message, and a view of another class fails the cast, so the layout and
    // field types must agree.
    target.policyCb = Utils.findRequiredViewAsType(source, R.id.policy_cb, "field 'policyCb'", CheckBox.class);
    // A view that is both a field and a click source is found once, cast for the field, then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.policy_tv, "field 'policyTv' and method 'onClick'");
    target.policyTv = Utils.castView(view, R.id.policy_tv, "field 'policyTv'", TextView.class);
    policyTvView = view;
    // Repeated taps that arrive before the listener re-enables itself are dropped; all six views
    // share onClick, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.andTv = Utils.findRequiredViewAsType(source, R.id.tv_and, "field 'andTv'", TextView.class);
    target.resin_phone = Utils.findRequiredViewAsType(source, R.id.resin_phone, "field 'resin_phone'", TextView.class);
    target.resin_email = Utils.findRequiredViewAsType(source, R.id.resin_email, "field 'resin_email'", TextView.class);
    target.phone_line = Utils.findRequiredView(source, R.id.phone_line, "field 'phone_line'");
    target.email_line = Utils.findRequiredView(source, R.id.email_line, "field 'email_line'");
    target.resign_model_select = Utils.findRequiredViewAsType(source, R.id.resign_model_select, "field 'resign_model_select'", LinearLayout.class);
    target.email_box = Utils.findRequiredViewAsType(source, R.id.email_box, "field 'email_box'", LinearLayout.class);
    target.phone_box = Utils.findRequiredViewAsType(source, R.id.phone_box, "field 'phone_box'", LinearLayout.class);
    target.phone_code_box = Utils.findRequiredViewAsType(source, R.id.phone_code_box, "field 'phone_code_box'", LinearLayout.class);
    target.email_code_box = Utils.findRequiredViewAsType(source, R.id.email_code_box, "field 'email_code_box'", LinearLayout.class);
    target.enter_auth_code_edt = Utils.findRequiredViewAsType(source, R.id.enter_auth_code_edt, "field 'enter_auth_code_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auto_code_btn, "field 'auto_code_btn' and method 'onClick'");
    target.auto_code_btn = Utils.castView(view, R.id.auto_code_btn, "field 'auto_code_btn'", Button.class);
    autoCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enter_auth_code_email_edt = Utils.findRequiredViewAsType(source, R.id.enter_auth_code_email_edt, "field 'enter_auth_code_email_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auto_code_email_btn, "field 'auto_code_email_btn' and method 'onClick'");
    target.auto_code_email_btn = Utils.castView(view, R.id.auto_code_email_btn, "field 'auto_code_email_btn'", Button.class);
    autoCodeEmailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay1 has no field on the activity, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.lay1, "method 'onClick'");
    lay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay2, "method 'onClick'");
    lay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before any clearing, so a second unbind sees null and throws instead of
    // running again.
    ResignAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policyCb = null;
    target.policyTv = null;
    target.agreementTv = null;
    target.andTv = null;
    target.resin_phone = null;
    target.resin_email = null;
    target.phone_line = null;
    target.email_line = null;
    target.resign_model_select = null;
    target.email_box = null;
    target.phone_box = null;
    target.phone_code_box = null;
    target.email_code_box = null;
    target.enter_auth_code_edt = null;
    target.auto_code_btn = null;
    target.enter_auth_code_email_edt = null;
    target.auto_code_email_btn = null;

    // Each listener captures the activity, so it is detached before the stored view reference is
    // dropped.
    policyTvView.setOnClickListener(null);
    policyTvView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    autoCodeBtnView.setOnClickListener(null);
    autoCodeBtnView = null;
    autoCodeEmailBtnView.setOnClickListener(null);
    autoCodeEmailBtnView = null;
    lay1View.setOnClickListener(null);
    lay1View = null;
    lay2View.setOnClickListener(null);
    lay2View = null;
  }
}
