/*
 * Holds typed references to nineteen child views of the device message screen, among them a
 * SlidingTabLayout and a ViewPager, under a ConstraintLayout root. Both inflate overloads funnel
 * into bind, which resolves each child by id in a fixed order. It builds the instance only once
 * all nineteen are found. A single absent child aborts the whole bind with a NullPointerException
 * naming that id, so callers never receive a partly filled binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calmeto.smartclient.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityDeviceMessageBinding implements ViewBinding {
  /**
   * Private root, handed out only through getRoot; every public view below lives somewhere under
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressForNow;

  @NonNull
  public final TextView alarm;

  @NonNull
  public final ImageView changeDeviceAddress;

  @NonNull
  public final TextView deviceType1;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivCopy2;

  @NonNull
  public final ImageView ivDeviceSetting;

  @NonNull
  public final ImageView ivUpgradeSetting;

  @NonNull
  public final ImageView leftJian;

  @NonNull
  public final TextView online;

  @NonNull
  public final RelativeLayout reLiner;

  @NonNull
  public final TextView shouEd;

  @NonNull
  public final TextView shuCaiNum;

  @NonNull
  public final SlidingTabLayout slidigTab;

  @NonNull
  public final TextView sn;

  @NonNull
  public final LinearLayout snBox;

  @NonNull
  public final TextView snNum;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private constructor: instances come only from bind, after every argument has passed its null
   * check.
   */
  private ActivityDeviceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView addressForNow, @NonNull TextView alarm,
      @NonNull ImageView changeDeviceAddress, @NonNull TextView deviceType1,
      @NonNull ImageView ivCopy, @NonNull ImageView ivCopy2, @NonNull ImageView ivDeviceSetting,
      @NonNull ImageView ivUpgradeSetting, @NonNull ImageView leftJian, @NonNull TextView online,
      @NonNull RelativeLayout reLiner, @NonNull TextView shouEd, @NonNull TextView shuCaiNum,
      @NonNull SlidingTabLayout slidigTab, @NonNull TextView sn, @NonNull LinearLayout snBox,
      @NonNull TextView snNum, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.address = address;
    this.addressForNow = addressForNow;
    this.alarm = alarm;
    this.changeDeviceAddress = changeDeviceAddress;
    this.deviceType1 = deviceType1;
    this.ivCopy = ivCopy;
    this.ivCopy2 = ivCopy2;
    this.ivDeviceSetting = ivDeviceSetting;
    this.ivUpgradeSetting = ivUpgradeSetting;
    this.leftJian = leftJian;
    this.online = online;
    this.reLiner = reLiner;
    this.shouEd = shouEd;
    this.shuCaiNum = shuCaiNum;
    this.slidigTab = slidigTab;
    this.sn = sn;
    this.snBox = snBox;
    this.snNum = snNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the full overload with no parent and no attaching, so the returned root is not
    // in any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater is always told false; a given
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.activity_device_message, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // The nineteen lookups go in the same order as the constructor's arguments, and the first
      // null one ends the block: with both iv_copy and sn absent, the exception names iv_copy.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_for_now;
      TextView addressForNow = ViewBindings.findChildViewById(rootView, id);
      if (addressForNow == null) {
        break missingId;
      }

      id = R.id.alarm;
      TextView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.change_device_address;
      ImageView changeDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceAddress == null) {
        break missingId;
      }

      id = R.id.device_type1;
      TextView deviceType1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceType1 == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_copy2;
      ImageView ivCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy2 == null) {
        break missingId;
      }

      id = R.id.iv_device_setting;
      ImageView ivDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSetting == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_setting;
      ImageView ivUpgradeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeSetting == null) {
        break missingId;
      }

      id = R.id.left_jian;
      ImageView leftJian = ViewBindings.findChildViewById(rootView, id);
      if (leftJian == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.re_liner;
      RelativeLayout reLiner = ViewBindings.findChildViewById(rootView, id);
      if (reLiner == null) {
        break missingId;
      }

      id = R.id.shou_ed;
      TextView shouEd = ViewBindings.findChildViewById(rootView, id);
      if (shouEd == null) {
        break missingId;
      }

      id = R.id.shu_cai_num;
      TextView shuCaiNum = ViewBindings.findChildViewById(rootView, id);
      if (shuCaiNum == null) {
        break missingId;
      }

      id = R.id.slidig_tab;
      // The generic lookup casts to the declared type on assignment, so a view at slidig_tab that
      // is not a SlidingTabLayout fails with a ClassCastException, not with the missing-view
      // message.
      SlidingTabLayout slidigTab = ViewBindings.findChildViewById(rootView, id);
      if (slidigTab == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.snBox;
      LinearLayout snBox = ViewBindings.findChildViewById(rootView, id);
      if (snBox == null) {
        break missingId;
      }

      id = R.id.sn_num;
      TextView snNum = ViewBindings.findChildViewById(rootView, id);
      if (snNum == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last check; getting past it means every local passed to the constructor is non-null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout at the top of the layout; each child's type was
      // already enforced by its own assignment above.
      return new ActivityDeviceMessageBinding((ConstraintLayout) rootView, address, addressForNow,
          alarm, changeDeviceAddress, deviceType1, ivCopy, ivCopy2, ivDeviceSetting,
          ivUpgradeSetting, leftJian, online, reLiner, shouEd, shuCaiNum, slidigTab, sn, snBox,
          snNum, viewPager);
    }
    // id keeps the value it held when the block was left, which identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
