/*
 * Binds the fragment_link_setting layout under a LinearLayout root to twenty-four child views of
 * mixed types. They include a ListView, several RelativeLayout containers and five fields typed
 * only as plain View. Construction follows one path: an inflate overload creates the tree, bind
 * looks up each ID and fails on the first missing one, and the private constructor stores every
 * reference. After that the binding has no behavior beyond handing back the root and its final
 * fields.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Instances exist only through bind, since the constructor is private; each field is final and
 * non-null once built.
 */
public final class FragmentLinkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final EditText etUnlock;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  /**
   * Typed TextView; if the layout's view with this ID is of an unrelated class, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView layoutCollector1;

  @NonNull
  public final TextView layoutCollector2;

  @NonNull
  public final RelativeLayout layoutDeviceMsg;

  @NonNull
  public final RelativeLayout layoutDeviceMsg2;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final LinearLayout llUnlockContainer;

  @NonNull
  public final ListView lvParamList;

  @NonNull
  public final RelativeLayout settingLayout1;

  @NonNull
  public final RelativeLayout settingLayout2;

  @NonNull
  public final RelativeLayout settingLayout3;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSettingReset;

  @NonNull
  public final TextView tvSettingRestart;

  @NonNull
  public final TextView tvSettingUpdate;

  /**
   * Typed only as View, so callers get just the base View API; bind accepts a view of any class
   * for view1 through view5.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Takes the root and all 24 references in declaration order. The argument order must match the
   * call at the end of bind, because many parameters share a type and a swapped pair would still
   * compile.
   */
  private FragmentLinkSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnUnlock,
      @NonNull EditText etUnlock, @NonNull ImageView ivImg1, @NonNull ImageView ivImg2,
      @NonNull ImageView ivImg3, @NonNull TextView layoutCollector1,
      @NonNull TextView layoutCollector2, @NonNull RelativeLayout layoutDeviceMsg,
      @NonNull RelativeLayout layoutDeviceMsg2, @NonNull LinearLayout llConnecting,
      @NonNull LinearLayout llUnlockContainer, @NonNull ListView lvParamList,
      @NonNull RelativeLayout settingLayout1, @NonNull RelativeLayout settingLayout2,
      @NonNull RelativeLayout settingLayout3, @NonNull TextView tvLoading,
      @NonNull TextView tvSettingReset, @NonNull TextView tvSettingRestart,
      @NonNull TextView tvSettingUpdate, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.etUnlock = etUnlock;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.layoutCollector1 = layoutCollector1;
    this.layoutCollector2 = layoutCollector2;
    this.layoutDeviceMsg = layoutDeviceMsg;
    this.layoutDeviceMsg2 = layoutDeviceMsg2;
    this.llConnecting = llConnecting;
    this.llUnlockContainer = llUnlockContainer;
    this.lvParamList = lvParamList;
    this.settingLayout1 = settingLayout1;
    this.settingLayout2 = settingLayout2;
    this.settingLayout3 = settingLayout3;
    this.tvLoading = tvLoading;
    this.tvSettingReset = tvSettingReset;
    this.tvSettingRestart = tvSettingRestart;
    this.tvSettingUpdate = tvSettingUpdate;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static FragmentLinkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind; attaching is done by
    // hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_link_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 24 lookups in declaration order, from btn_unlock to view5, and builds the binding only if
   * all succeed. For example, with view3 absent the first 21 lookups pass, and view3's check
   * breaks out with id set to R.id.view3. The exception reports that name, and view4 and view5 are
   * never searched.
   */
  @NonNull
  public static FragmentLinkSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block with id still holding the ID just searched; the only other exit
    // is the return at its end.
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

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.layout_collector1;
      TextView layoutCollector1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollector1 == null) {
        break missingId;
      }

      id = R.id.layout_collector2;
      TextView layoutCollector2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollector2 == null) {
        break missingId;
      }

      id = R.id.layout_device_msg;
      RelativeLayout layoutDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceMsg == null) {
        break missingId;
      }

      id = R.id.layout_device_msg2;
      RelativeLayout layoutDeviceMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceMsg2 == null) {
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

      // Typed ListView; any adapter or item handling is left to the code that uses this binding.
      id = R.id.lv_param_list;
      ListView lvParamList = ViewBindings.findChildViewById(rootView, id);
      if (lvParamList == null) {
        break missingId;
      }

      id = R.id.setting_layout1;
      RelativeLayout settingLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout1 == null) {
        break missingId;
      }

      id = R.id.setting_layout2;
      RelativeLayout settingLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout2 == null) {
        break missingId;
      }

      id = R.id.setting_layout3;
      RelativeLayout settingLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_setting_reset;
      TextView tvSettingReset = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingReset == null) {
        break missingId;
      }

      id = R.id.tv_setting_restart;
      TextView tvSettingRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRestart == null) {
        break missingId;
      }

      id = R.id.tv_setting_update;
      TextView tvSettingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingUpdate == null) {
        break missingId;
      }

      // The five view IDs are resolved like the rest, with no class check beyond View.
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

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a wrong root class is reported only after every
      // child lookup has passed.
      return new FragmentLinkSettingBinding((LinearLayout) rootView, btnUnlock, etUnlock, ivImg1,
          ivImg2, ivImg3, layoutCollector1, layoutCollector2, layoutDeviceMsg, layoutDeviceMsg2,
          llConnecting, llUnlockContainer, lvParamList, settingLayout1, settingLayout2,
          settingLayout3, tvLoading, tvSettingReset, tvSettingRestart, tvSettingUpdate, view1,
          view2, view3, view4, view5);
    }
    // id holds the ID whose lookup returned null; its resource name makes the message identify the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
