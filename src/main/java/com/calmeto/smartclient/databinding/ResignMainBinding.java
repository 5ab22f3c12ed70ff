/*
 * Binds the resign_main layout to final, typed references for its LinearLayout root and 32
 * descendant views, so callers reach each widget through a field instead of repeated findViewById
 * calls. Either inflate overload builds the view tree and hands it to bind. bind looks up every id
 * in a fixed order and calls the private constructor only once all of them are found. A binding
 * holds no state besides these references, so it stays tied to the one tree passed to bind, and a
 * new tree needs a new bind call.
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
 * Implements ViewBinding so code that takes any binding can reach its root through getRoot. The
 * constructor is private, so instances come only from bind.
 */
public final class ResignMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to LinearLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementTv;

  /**
   * Each public field matches one id in resign_main, named as that id in camel case (auto_code_btn
   * becomes autoCodeBtn). The declared type is the type bind casts the found view to, so a layout
   * that puts a different widget class under that id makes bind fail with ClassCastException.
   */
  @NonNull
  public final Button autoCodeBtn;

  @NonNull
  public final Button autoCodeEmailBtn;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final LinearLayout emailBox;

  @NonNull
  public final LinearLayout emailCodeBox;

  /**
   * Typed as plain View, so any widget class under email_line is accepted without a cast failure,
   * but only View methods are available on it.
   */
  @NonNull
  public final View emailLine;

  @NonNull
  public final EditText enterAuthCodeEdt;

  @NonNull
  public final EditText enterAuthCodeEmailEdt;

  @NonNull
  public final EditText enterEmillEdt;

  @NonNull
  public final EditText enterNumberEdt;

  @NonNull
  public final EditText enterPassEdt;

  @NonNull
  public final EditText enterPnEdt;

  @NonNull
  public final EditText enternameEdt;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout phoneBox;

  @NonNull
  public final LinearLayout phoneCodeBox;

  /**
   * Held as a plain View like emailLine, with the same effect.
   */
  @NonNull
  public final View phoneLine;

  @NonNull
  public final CheckBox policyCb;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final TextView readAgreeNew;

  @NonNull
  public final Button redignBtn;

  @NonNull
  public final LinearLayout resignModelSelect;

  @NonNull
  public final TextView resinEmail;

  @NonNull
  public final TextView resinPhone;

  @NonNull
  public final ImageButton scanBtn;

  @NonNull
  public final EditText surePassEdt;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView tvAnd;

  @NonNull
  public final LinearLayout xianlay;

  /**
   * Only stores references. Many parameters share a type (eight are EditText), so arguments passed
   * in the wrong order would still compile but would wire the wrong view to a field; the order
   * must match the field order bind passes.
   */
  private ResignMainBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementTv,
      @NonNull Button autoCodeBtn, @NonNull Button autoCodeEmailBtn, @NonNull ImageView back,
      @NonNull RelativeLayout backLay, @NonNull LinearLayout emailBox,
      @NonNull LinearLayout emailCodeBox, @NonNull View emailLine,
      @NonNull EditText enterAuthCodeEdt, @NonNull EditText enterAuthCodeEmailEdt,
      @NonNull EditText enterEmillEdt, @NonNull EditText enterNumberEdt,
      @NonNull EditText enterPassEdt, @NonNull EditText enterPnEdt, @NonNull EditText enternameEdt,
      @NonNull LinearLayout lay1, @NonNull LinearLayout lay2, @NonNull LinearLayout phoneBox,
      @NonNull LinearLayout phoneCodeBox, @NonNull View phoneLine, @NonNull CheckBox policyCb,
      @NonNull TextView policyTv, @NonNull TextView readAgreeNew, @NonNull Button redignBtn,
      @NonNull LinearLayout resignModelSelect, @NonNull TextView resinEmail,
      @NonNull TextView resinPhone, @NonNull ImageButton scanBtn, @NonNull EditText surePassEdt,
      @NonNull TextView titleEmail, @NonNull TextView tvAnd, @NonNull LinearLayout xianlay) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.autoCodeBtn = autoCodeBtn;
    this.autoCodeEmailBtn = autoCodeEmailBtn;
    this.back = back;
    this.backLay = backLay;
    this.emailBox = emailBox;
    this.emailCodeBox = emailCodeBox;
    this.emailLine = emailLine;
    this.enterAuthCodeEdt = enterAuthCodeEdt;
    this.enterAuthCodeEmailEdt = enterAuthCodeEmailEdt;
    this.enterEmillEdt = enterEmillEdt;
    this.enterNumberEdt = enterNumberEdt;
    this.enterPassEdt = enterPassEdt;
    this.enterPnEdt = enterPnEdt;
    this.enternameEdt = enternameEdt;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.phoneBox = phoneBox;
    this.phoneCodeBox = phoneCodeBox;
    this.phoneLine = phoneLine;
    this.policyCb = policyCb;
    this.policyTv = policyTv;
    this.readAgreeNew = readAgreeNew;
    this.redignBtn = redignBtn;
    this.resignModelSelect = resignModelSelect;
    this.resinEmail = resinEmail;
    this.resinPhone = resinPhone;
    this.scanBtn = scanBtn;
    this.surePassEdt = surePassEdt;
    this.titleEmail = titleEmail;
    this.tvAnd = tvAnd;
    this.xianlay = xianlay;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing ViewBinding's View return type. When inflate
   * was called without attaching, the caller must put this view on screen, for example with
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_* attributes from
   * the XML are not turned into LayoutParams, and the returned tree is attached to nothing.
   */
  @NonNull
  public static ResignMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ResignMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater build LayoutParams suited to parent's type
    // without adding the view. Inflating with true and a non-null parent would return parent
    // instead of the new root, which bind could not use.
    View root = inflater.inflate(R.layout.resign_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResignMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that was missing.
    // Only the first missing view in this order is reported, even if several are absent. For
    // example, if both back_lay and xianlay are absent, the back_lay check breaks first and the
    // message names back_lay.
    missingId: {
      id = R.id.agreement_tv;
      // ViewBindings.findChildViewById searches rootView's descendants but not rootView itself,
      // and the generic result is cast to the local's type at this assignment.
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.auto_code_btn;
      Button autoCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoCodeBtn == null) {
        break missingId;
      }

      id = R.id.auto_code_email_btn;
      Button autoCodeEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoCodeEmailBtn == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.email_box;
      LinearLayout emailBox = ViewBindings.findChildViewById(rootView, id);
      if (emailBox == null) {
        break missingId;
      }

      id = R.id.email_code_box;
      LinearLayout emailCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (emailCodeBox == null) {
        break missingId;
      }

      id = R.id.email_line;
      View emailLine = ViewBindings.findChildViewById(rootView, id);
      if (emailLine == null) {
        break missingId;
      }

      id = R.id.enter_auth_code_edt;
      EditText enterAuthCodeEdt = ViewBindings.findChildViewById(rootView, id);
      if (enterAuthCodeEdt == null) {
        break missingId;
      }

      id = R.id.enter_auth_code_email_edt;
      EditText enterAuthCodeEmailEdt = ViewBindings.findChildViewById(rootView, id);
      if (enterAuthCodeEmailEdt == null) {
        break missingId;
      }

      id = R.id.enter_emill_edt;
      EditText enterEmillEdt = ViewBindings.findChildViewById(rootView, id);
      if (enterEmillEdt == null) {
        break missingId;
      }

      id = R.id.enter_number_edt;
      EditText enterNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (enterNumberEdt == null) {
        break missingId;
      }

      id = R.id.enter_pass_edt;
      EditText enterPassEdt = ViewBindings.findChildViewById(rootView, id);
      if (enterPassEdt == null) {
        break missingId;
      }

      id = R.id.enter_pn_edt;
      EditText enterPnEdt = ViewBindings.findChildViewById(rootView, id);
      if (enterPnEdt == null) {
        break missingId;
      }

      id = R.id.entername_edt;
      EditText enternameEdt = ViewBindings.findChildViewById(rootView, id);
      if (enternameEdt == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.phone_box;
      LinearLayout phoneBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneBox == null) {
        break missingId;
      }

      id = R.id.phone_code_box;
      LinearLayout phoneCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeBox == null) {
        break missingId;
      }

      id = R.id.phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.policy_cb;
      CheckBox policyCb = ViewBindings.findChildViewById(rootView, id);
      if (policyCb == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.read_agree_new;
      TextView readAgreeNew = ViewBindings.findChildViewById(rootView, id);
      if (readAgreeNew == null) {
        break missingId;
      }

      id = R.id.redign_btn;
      Button redignBtn = ViewBindings.findChildViewById(rootView, id);
      if (redignBtn == null) {
        break missingId;
      }

      id = R.id.resign_model_select;
      LinearLayout resignModelSelect = ViewBindings.findChildViewById(rootView, id);
      if (resignModelSelect == null) {
        break missingId;
      }

      id = R.id.resin_email;
      TextView resinEmail = ViewBindings.findChildViewById(rootView, id);
      if (resinEmail == null) {
        break missingId;
      }

      id = R.id.resin_phone;
      TextView resinPhone = ViewBindings.findChildViewById(rootView, id);
      if (resinPhone == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ImageButton scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.sure_pass_edt;
      EditText surePassEdt = ViewBindings.findChildViewById(rootView, id);
      if (surePassEdt == null) {
        break missingId;
      }

      id = R.id.title_email;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.tv_and;
      TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.xianlay;
      LinearLayout xianlay = ViewBindings.findChildViewById(rootView, id);
      if (xianlay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // of the bound tree is not a LinearLayout.
      return new ResignMainBinding((LinearLayout) rootView, agreementTv, autoCodeBtn,
          autoCodeEmailBtn, back, backLay, emailBox, emailCodeBox, emailLine, enterAuthCodeEdt,
          enterAuthCodeEmailEdt, enterEmillEdt, enterNumberEdt, enterPassEdt, enterPnEdt,
          enternameEdt, lay1, lay2, phoneBox, phoneCodeBox, phoneLine, policyCb, policyTv,
          readAgreeNew, redignBtn, resignModelSelect, resinEmail, resinPhone, scanBtn, surePassEdt,
          titleEmail, tvAnd, xianlay);
    }
    // Turns the int id into its full resource name in package:type/entry form, so the error shows
    // which id was not found instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return: bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
