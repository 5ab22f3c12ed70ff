/*
 * Binds the phonebind layout, a LinearLayout root with eleven child views: two EditText fields,
 * three buttons, two TextViews, two ImageViews and two nested LinearLayouts. Callers get an
 * instance from one of the inflate overloads or from bind on an existing view; every path runs
 * bind, which searches for the eleven ids in declaration order and constructs the object only
 * after all are found. Any absent id stops the search and raises a NullPointerException carrying
 * that id's resource name, so a returned instance never has a null field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class PhonebindBinding implements ViewBinding {
  /**
   * Kept as LinearLayout for getRoot; bind casts the given view to this type when constructing, so
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back3;

  @NonNull
  public final ImageView back4;

  @NonNull
  public final EditText codeEd;

  @NonNull
  public final Button getagainbtn;

  @NonNull
  public final LinearLayout getcodelay;

  @NonNull
  public final EditText phoneEd;

  @NonNull
  public final Button sendEmailCodeBtn;

  @NonNull
  public final TextView sendPhoneTips;

  @NonNull
  public final TextView showPhoneNumber;

  @NonNull
  public final Button yanzhengBtn;

  @NonNull
  public final LinearLayout yanzhengcodelay;

  /**
   * Private; every argument arrives from bind already checked for null, which is what backs the
   * NonNull annotations on the fields.
   */
  private PhonebindBinding(@NonNull LinearLayout rootView, @NonNull ImageView back3,
      @NonNull ImageView back4, @NonNull EditText codeEd, @NonNull Button getagainbtn,
      @NonNull LinearLayout getcodelay, @NonNull EditText phoneEd,
      @NonNull Button sendEmailCodeBtn, @NonNull TextView sendPhoneTips,
      @NonNull TextView showPhoneNumber, @NonNull Button yanzhengBtn,
      @NonNull LinearLayout yanzhengcodelay) {
    this.rootView = rootView;
    this.back3 = back3;
    this.back4 = back4;
    this.codeEd = codeEd;
    this.getagainbtn = getagainbtn;
    this.getcodelay = getcodelay;
    this.phoneEd = phoneEd;
    this.sendEmailCodeBtn = sendEmailCodeBtn;
    this.sendPhoneTips = sendPhoneTips;
    this.showPhoneNumber = showPhoneNumber;
    this.yanzhengBtn = yanzhengBtn;
    this.yanzhengcodelay = yanzhengcodelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonebindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonebindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root itself, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.phonebind, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonebindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checks run in field order; with back3 and back4 present but code_ed missing, id still
      // holds code_ed at the break, so the message names code_ed and no later view is looked up.
      id = R.id.back3;
      ImageView back3 = ViewBindings.findChildViewById(rootView, id);
      if (back3 == null) {
        break missingId;
      }

      id = R.id.back4;
      ImageView back4 = ViewBindings.findChildViewById(rootView, id);
      if (back4 == null) {
        break missingId;
      }

      id = R.id.code_ed;
      EditText codeEd = ViewBindings.findChildViewById(rootView, id);
      if (codeEd == null) {
        break missingId;
      }

      id = R.id.getagainbtn;
      Button getagainbtn = ViewBindings.findChildViewById(rootView, id);
      if (getagainbtn == null) {
        break missingId;
      }

      id = R.id.getcodelay;
      LinearLayout getcodelay = ViewBindings.findChildViewById(rootView, id);
      if (getcodelay == null) {
        break missingId;
      }

      id = R.id.phone_ed;
      EditText phoneEd = ViewBindings.findChildViewById(rootView, id);
      if (phoneEd == null) {
        break missingId;
      }

      id = R.id.send_email_code_btn;
      Button sendEmailCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailCodeBtn == null) {
        break missingId;
      }

      id = R.id.send_phone_tips;
      TextView sendPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneTips == null) {
        break missingId;
      }

      id = R.id.show_phone_number;
      TextView showPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (showPhoneNumber == null) {
        break missingId;
      }

      id = R.id.yanzheng_btn;
      Button yanzhengBtn = ViewBindings.findChildViewById(rootView, id);
      if (yanzhengBtn == null) {
        break missingId;
      }

      id = R.id.yanzhengcodelay;
      LinearLayout yanzhengcodelay = ViewBindings.findChildViewById(rootView, id);
      if (yanzhengcodelay == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded.
      return new PhonebindBinding((LinearLayout) rootView, back3, back4, codeEd, getagainbtn,
          getcodelay, phoneEd, sendEmailCodeBtn, sendPhoneTips, showPhoneNumber, yanzhengBtn,
          yanzhengcodelay);
    }
    // getResourceName converts the stored numeric id back into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
