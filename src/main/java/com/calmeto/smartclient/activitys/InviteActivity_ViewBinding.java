/*
 * Binds the invitation request form to InviteActivity fields and sends three kinds of click to
 * separate handlers. Taps on the submit view go to register, on the back icon to backClick, and on
 * the policy text to onClick. The six form inputs and the title are optional lookups that leave
 * their field null when the id is absent, so the activity must null-check them. The submit, back
 * and policy views are required.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Saved so unbind can detach their listeners.
   */
  private View registerBtnView;
  private View backIvView;
  private View policyTvView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null when the id is missing, but still throws if a view
    // exists there with the wrong type.
    target.companyNameEt = Utils.findOptionalViewAsType(source, R.id.inv_company_name_et, "field 'companyNameEt'", EditText.class);
    target.companyAddressEt = Utils.findOptionalViewAsType(source, R.id.inv_company_address_et, "field 'companyAddressEt'", EditText.class);
    target.emailEt = Utils.findOptionalViewAsType(source, R.id.inv_email_address_et, "field 'emailEt'", EditText.class);
    target.contactNumberEt = Utils.findOptionalViewAsType(source, R.id.inv_contact_number_et, "field 'contactNumberEt'", EditText.class);
    target.causeEt = Utils.findOptionalViewAsType(source, R.id.inv_cause_et, "field 'causeEt'", EditText.class);
    target.nameEt = Utils.findOptionalViewAsType(source, R.id.inv_name_et, "field 'nameEt'", EditText.class);
    // This lookup is required even though its description names only the method, so a missing id
    // throws. The cast then also stores the view as registerBtn, so the layout must hold a
    // TextView or a subclass at this id.
    view = Utils.findRequiredView(source, R.id.reg_registe_btn, "method 'register'");
    target.registerBtn = Utils.castView(view, R.id.reg_registe_btn, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    // Debounced, so a quick double tap calls register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'backIv' and method 'backClick'");
    target.backIv = Utils.castView(view, R.id.title_left_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    // policyCb gets no listener here; only clicks on policyTv go to onClick.
    target.policyCb = Utils.findRequiredViewAsType(source, R.id.policy_cb, "field 'policyCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.policy_tv, "field 'policyTv' and method 'onClick'");
    target.policyTv = Utils.castView(view, R.id.policy_tv, "field 'policyTv'", TextView.class);
    policyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The optional fields are nulled regardless, which has no effect when they were never found.
    target.companyNameEt = null;
    target.companyAddressEt = null;
    target.emailEt = null;
    target.contactNumberEt = null;
    target.causeEt = null;
    target.nameEt = null;
    target.registerBtn = null;
    target.titleTv = null;
    target.backIv = null;
    target.policyCb = null;
    target.policyTv = null;

    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    policyTvView.setOnClickListener(null);
    policyTvView = null;
  }
}
