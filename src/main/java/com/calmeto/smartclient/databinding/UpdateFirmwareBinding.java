/*
 * Holds typed references to the views of the update_firmware layout, so callers reach them without
 * repeated lookups. An instance comes either from inflate, which builds the layout and passes it
 * to bind, or from bind on a tree that is already inflated. bind looks up each required child by
 * id in a fixed order and passes them all to the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing id. The root must be a ConstraintLayout,
 * and that same object is exposed both by getRoot and as updateFirmwareRootView.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class UpdateFirmwareBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same instance later stored in
   * updateFirmwareRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and is set once by the constructor with views taken from one
   * root, so a binding never mixes views from different trees.
   */
  @NonNull
  public final TextView baudRate;

  @NonNull
  public final TextView baudRateTv;

  @NonNull
  public final TextView firmwareInfo;

  @NonNull
  public final TextView firmwareName;

  @NonNull
  public final TextView firmwareNameTv;

  @NonNull
  public final TextView firmwareSize;

  @NonNull
  public final TextView firmwareSizeTv;

  @NonNull
  public final TextView firmwareType;

  @NonNull
  public final TextView firmwareTypeTv;

  @NonNull
  public final TextView firmwareUploadTime;

  @NonNull
  public final TextView firmwareUploadTimeTv;

  @NonNull
  public final TextView updateDetail;

  @NonNull
  public final ImageView updateFirmwareBackIv;

  @NonNull
  public final Button updateFirmwareBtn;

  /**
   * Not found by an id lookup: bind fills it with the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout updateFirmwareRootView;

  @NonNull
  public final RelativeLayout updateFirmwareTitleRl;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling it.
   */
  private UpdateFirmwareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView baudRate,
      @NonNull TextView baudRateTv, @NonNull TextView firmwareInfo,
      @NonNull TextView firmwareName, @NonNull TextView firmwareNameTv,
      @NonNull TextView firmwareSize, @NonNull TextView firmwareSizeTv,
      @NonNull TextView firmwareType, @NonNull TextView firmwareTypeTv,
      @NonNull TextView firmwareUploadTime, @NonNull TextView firmwareUploadTimeTv,
      @NonNull TextView updateDetail, @NonNull ImageView updateFirmwareBackIv,
      @NonNull Button updateFirmwareBtn, @NonNull ConstraintLayout updateFirmwareRootView,
      @NonNull RelativeLayout updateFirmwareTitleRl, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.baudRate = baudRate;
    this.baudRateTv = baudRateTv;
    this.firmwareInfo = firmwareInfo;
    this.firmwareName = firmwareName;
    this.firmwareNameTv = firmwareNameTv;
    this.firmwareSize = firmwareSize;
    this.firmwareSizeTv = firmwareSizeTv;
    this.firmwareType = firmwareType;
    this.firmwareTypeTv = firmwareTypeTv;
    this.firmwareUploadTime = firmwareUploadTime;
    this.firmwareUploadTimeTv = firmwareUploadTimeTv;
    this.updateDetail = updateDetail;
    this.updateFirmwareBackIv = updateFirmwareBackIv;
    this.updateFirmwareBtn = updateFirmwareBtn;
    this.updateFirmwareRootView = updateFirmwareRootView;
    this.updateFirmwareTitleRl = updateFirmwareTitleRl;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params derived from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static UpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static UpdateFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching by hand below means bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.update_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout holding all required ids. Lookups run in
   * source order, so if both firmware_size and view4 are absent, the error names firmware_size.
   */
  @NonNull
  public static UpdateFirmwareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // The return inside the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.baud_rate;
      // findChildViewById searches the root's children and their subtrees, but not the root
      // itself, and returns null when nothing matches. If an id occurs twice, the earlier child
      // subtree wins.
      TextView baudRate = ViewBindings.findChildViewById(rootView, id);
      if (baudRate == null) {
        break missingId;
      }

      id = R.id.baud_rate_tv;
      TextView baudRateTv = ViewBindings.findChildViewById(rootView, id);
      if (baudRateTv == null) {
        break missingId;
      }

      id = R.id.firmware_info;
      TextView firmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (firmwareInfo == null) {
        break missingId;
      }

      id = R.id.firmware_name;
      TextView firmwareName = ViewBindings.findChildViewById(rootView, id);
      if (firmwareName == null) {
        break missingId;
      }

      id = R.id.firmware_name_tv;
      TextView firmwareNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareNameTv == null) {
        break missingId;
      }

      id = R.id.firmware_size;
      TextView firmwareSize = ViewBindings.findChildViewById(rootView, id);
      if (firmwareSize == null) {
        break missingId;
      }

      id = R.id.firmware_size_tv;
      TextView firmwareSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareSizeTv == null) {
        break missingId;
      }

      id = R.id.firmware_type;
      TextView firmwareType = ViewBindings.findChildViewById(rootView, id);
      if (firmwareType == null) {
        break missingId;
      }

      id = R.id.firmware_type_tv;
      TextView firmwareTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareTypeTv == null) {
        break missingId;
      }

      id = R.id.firmware_upload_time;
      TextView firmwareUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUploadTime == null) {
        break missingId;
      }

      id = R.id.firmware_upload_time_tv;
      TextView firmwareUploadTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUploadTimeTv == null) {
        break missingId;
      }

      id = R.id.update_detail;
      TextView updateDetail = ViewBindings.findChildViewById(rootView, id);
      if (updateDetail == null) {
        break missingId;
      }

      id = R.id.update_firmware_back_iv;
      ImageView updateFirmwareBackIv = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmwareBackIv == null) {
        break missingId;
      }

      id = R.id.update_firmware_btn;
      Button updateFirmwareBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmwareBtn == null) {
        break missingId;
      }

      // Taken directly because the child search never matches the root; the cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout updateFirmwareRootView = (ConstraintLayout) rootView;

      id = R.id.update_firmware_title_rl;
      RelativeLayout updateFirmwareTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmwareTitleRl == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast again for the private field; it is the same object passed as
      // updateFirmwareRootView.
      return new UpdateFirmwareBinding((ConstraintLayout) rootView, baudRate, baudRateTv,
          firmwareInfo, firmwareName, firmwareNameTv, firmwareSize, firmwareSizeTv, firmwareType,
          firmwareTypeTv, firmwareUploadTime, firmwareUploadTimeTv, updateDetail,
          updateFirmwareBackIv, updateFirmwareBtn, updateFirmwareRootView, updateFirmwareTitleRl,
          view1, view2, view3, view4);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here instead of yielding null fields, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
