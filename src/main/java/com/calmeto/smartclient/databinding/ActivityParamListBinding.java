/*
 * Binds the activity_param_list layout, rooted in a FrameLayout, to a holder exposing an unlock
 * button and text field with their container, a connecting panel, the parameter ListView, and
 * loading and no-record texts. inflate creates the view tree and forwards it to bind, which
 * resolves the seven children in declaration order and builds the holder only if none is missing.
 * Screens using it reach these views through the public final fields, which never change after
 * construction.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityParamListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final EditText etUnlock;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final LinearLayout llUnlockContainer;

  @NonNull
  public final ListView lvParamList;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoRecord;

  private ActivityParamListBinding(@NonNull FrameLayout rootView, @NonNull Button btnUnlock,
      @NonNull EditText etUnlock, @NonNull LinearLayout llConnecting,
      @NonNull LinearLayout llUnlockContainer, @NonNull ListView lvParamList,
      @NonNull TextView tvLoading, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.etUnlock = etUnlock;
    this.llConnecting = llConnecting;
    this.llUnlockContainer = llUnlockContainer;
    this.lvParamList = lvParamList;
    this.tvLoading = tvLoading;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params at this step; the root joins it through
    // addView below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_param_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParamListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in the order below, each overwriting id first; a layout missing both
    // ll_connecting and tv_loading, for instance, stops at ll_connecting, the third step, and
    // tv_loading is never searched.
    missingId: {
      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.et_unlock;
      EditText etUnlock = ViewBindings.findChildViewById(rootView, id);
      if (etUnlock == null) {
        break missingId;
      }

      id = R.id.ll_connecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.ll_unlock_container;
      LinearLayout llUnlockContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnlockContainer == null) {
        break missingId;
      }

      id = R.id.lv_param_list;
      // The list is bound as a ListView, so the element carrying lv_param_list must be a ListView
      // or subclass for the assignment to succeed.
      ListView lvParamList = ViewBindings.findChildViewById(rootView, id);
      if (lvParamList == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // Every argument here passed its null check, which is what lets the fields carry @NonNull.
      return new ActivityParamListBinding((FrameLayout) rootView, btnUnlock, etUnlock,
          llConnecting, llUnlockContainer, lvParamList, tvLoading, tvNoRecord);
    }
    // Reached only through a break; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
