/*
 * Wraps the replace-data-logger layout so callers reach its views through typed fields instead of
 * repeated lookups. Callers either inflate the layout with one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up the nine
 * required child views by id in a fixed order and throws as soon as one is absent, so a built
 * instance holds every view. The fields are final and set once in the private constructor, so an
 * instance is a fixed set of references into one view tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Holds the root plus nine child views; instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityReplaceDataLoggerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView curLoggerTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText pnEdt;

  @NonNull
  public final ImageView scanIv;

  @NonNull
  public final RelativeLayout setLay;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only stores references; bind has already null-checked every argument before calling it.
   */
  private ActivityReplaceDataLoggerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout backLay, @NonNull TextView confirmTv, @NonNull TextView curLoggerTv,
      @NonNull ImageView ivBack, @NonNull EditText pnEdt, @NonNull ImageView scanIv,
      @NonNull RelativeLayout setLay, @NonNull ImageView settingIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.confirmTv = confirmTv;
    this.curLoggerTv = curLoggerTv;
    this.ivBack = ivBack;
    this.pnEdt = pnEdt;
    this.scanIv = scanIv;
    this.setLay = setLay;
    this.settingIv = settingIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no parent layout params and the caller
   * must add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityReplaceDataLoggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceDataLoggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself rather
    // than the parent, which is what bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_replace_data_logger, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceDataLoggerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Leaving this block by break means a lookup failed, and id still holds the id that was being
    // searched for.
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.cur_logger_tv;
      TextView curLoggerTv = ViewBindings.findChildViewById(rootView, id);
      if (curLoggerTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pn_edt;
      EditText pnEdt = ViewBindings.findChildViewById(rootView, id);
      if (pnEdt == null) {
        break missingId;
      }

      id = R.id.scan_iv;
      ImageView scanIv = ViewBindings.findChildViewById(rootView, id);
      if (scanIv == null) {
        break missingId;
      }

      id = R.id.set_lay;
      RelativeLayout setLay = ViewBindings.findChildViewById(rootView, id);
      if (setLay == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; a root of any
      // other type throws ClassCastException here.
      return new ActivityReplaceDataLoggerBinding((LinearLayoutCompat) rootView, backLay,
          confirmTv, curLoggerTv, ivBack, pnEdt, scanIv, setLay, settingIv, titleTv);
    }
    // Turns the numeric id into its resource name, a string of the form package:id/pn_edt, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps the NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
