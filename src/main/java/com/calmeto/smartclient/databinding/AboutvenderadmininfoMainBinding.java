/*
 * Binds the views of the aboutvenderadmininfo_main layout to typed fields, so callers can reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the inflate methods, which both end in bind, or passes an already inflated root to bind
 * directly. bind looks up 42 required children by resource id in a fixed order. It stops at the
 * first one that is absent and throws; otherwise it passes every found view to the private
 * constructor. The resulting object only holds references, keeps no other state and never
 * reassigns them after construction.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Instances come only from bind, so a binding never exists with a missing view, and every public
 * field stays final and non-null for the object's whole life.
 */
public final class AboutvenderadmininfoMainBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot with its concrete NestedScrollView
   * type, so callers can use scroll methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView aboutMeUpdateTips;

  @NonNull
  public final TextView aboutMeVersion;

  @NonNull
  public final ImageView adminIv;

  @NonNull
  public final ImageView backIv;

  /**
   * Container views are bound the same way as leaf views. A field's declared type must match the
   * class used in the layout, because bind assigns each lookup result to that type without a
   * check.
   */
  @NonNull
  public final ConstraintLayout cltSwitchUi;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ConstraintLayout ctlOnlineCustomerService;

  @NonNull
  public final TextView deviceCountTitle;

  @NonNull
  public final TextView deviceCountTv;

  @NonNull
  public final TextView idtv;

  @NonNull
  public final ImageView itemImgIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemRightIv;

  @NonNull
  public final ImageView ivNewuiPoint;

  @NonNull
  public final ImageView ivUsedNewui;

  @NonNull
  public final TextView localMonotoringTv;

  @NonNull
  public final TextView meChangeLanguageTv;

  @NonNull
  public final TextView meChangeSkinTv;

  @NonNull
  public final TextView meClearCacheTv;

  @NonNull
  public final TextView meFeedBackTv;

  @NonNull
  public final TextView meLoginOut;

  @NonNull
  public final TextView mePushTv;

  @NonNull
  public final TextView meScanTv;

  @NonNull
  public final TextView meSecurity;

  @NonNull
  public final TextView meSoftInfo;

  @NonNull
  public final TextView meUpdateTv;

  @NonNull
  public final TextView networkNodeTv;

  @NonNull
  public final TextView plantCountTitle;

  @NonNull
  public final TextView plantCountTv;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvNode;

  @NonNull
  public final TextView tvUsedNewui;

  @NonNull
  public final TextView unreadMessageSize;

  /**
   * Group is a ConstraintLayout helper that changes the visibility of the views it references
   * together. It is itself a view in the hierarchy, so it is looked up and stored like the others.
   */
  @NonNull
  public final Group updateGroup;

  @NonNull
  public final ImageView updateNextIv;

  @NonNull
  public final TextView userCountTv;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTitle;

  @NonNull
  public final TextView userTv;

  /**
   * Takes the root plus one argument per bound child, in field order. bind is the only caller, so
   * adding a view means adding a field, a parameter, a lookup in bind and an argument in bind's
   * constructor call together.
   */
  private AboutvenderadmininfoMainBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView aboutMeUpdateTips, @NonNull TextView aboutMeVersion,
      @NonNull ImageView adminIv, @NonNull ImageView backIv,
      @NonNull ConstraintLayout cltSwitchUi, @NonNull LinearLayout countLayout,
      @NonNull ConstraintLayout ctlOnlineCustomerService, @NonNull TextView deviceCountTitle,
      @NonNull TextView deviceCountTv, @NonNull TextView idtv, @NonNull ImageView itemImgIv,
      @NonNull TextView itemNameTv, @NonNull ImageView itemRightIv, @NonNull ImageView ivNewuiPoint,
      @NonNull ImageView ivUsedNewui, @NonNull TextView localMonotoringTv,
      @NonNull TextView meChangeLanguageTv, @NonNull TextView meChangeSkinTv,
      @NonNull TextView meClearCacheTv, @NonNull TextView meFeedBackTv,
      @NonNull TextView meLoginOut, @NonNull TextView mePushTv, @NonNull TextView meScanTv,
      @NonNull TextView meSecurity, @NonNull TextView meSoftInfo, @NonNull TextView meUpdateTv,
      @NonNull TextView networkNodeTv, @NonNull TextView plantCountTitle,
      @NonNull TextView plantCountTv, @NonNull ImageView right,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvCache, @NonNull TextView tvLanguage,
      @NonNull TextView tvNode, @NonNull TextView tvUsedNewui,
      @NonNull TextView unreadMessageSize, @NonNull Group updateGroup,
      @NonNull ImageView updateNextIv, @NonNull TextView userCountTv, @NonNull TextView userName,
      @NonNull TextView userTitle, @NonNull TextView userTv) {
    // These are plain assignments with no checks; the non-null guarantee comes from bind having
    // already rejected any missing view.
    this.rootView = rootView;
    this.aboutMeUpdateTips = aboutMeUpdateTips;
    this.aboutMeVersion = aboutMeVersion;
    this.adminIv = adminIv;
    this.backIv = backIv;
    this.cltSwitchUi = cltSwitchUi;
    this.countLayout = countLayout;
    this.ctlOnlineCustomerService = ctlOnlineCustomerService;
    this.deviceCountTitle = deviceCountTitle;
    this.deviceCountTv = deviceCountTv;
    this.idtv = idtv;
    this.itemImgIv = itemImgIv;
    this.itemNameTv = itemNameTv;
    this.itemRightIv = itemRightIv;
    this.ivNewuiPoint = ivNewuiPoint;
    this.ivUsedNewui = ivUsedNewui;
    this.localMonotoringTv = localMonotoringTv;
    this.meChangeLanguageTv = meChangeLanguageTv;
    this.meChangeSkinTv = meChangeSkinTv;
    this.meClearCacheTv = meClearCacheTv;
    this.meFeedBackTv = meFeedBackTv;
    this.meLoginOut = meLoginOut;
    this.mePushTv = mePushTv;
    this.meScanTv = meScanTv;
    this.meSecurity = meSecurity;
    this.meSoftInfo = meSoftInfo;
    this.meUpdateTv = meUpdateTv;
    this.networkNodeTv = networkNodeTv;
    this.plantCountTitle = plantCountTitle;
    this.plantCountTv = plantCountTv;
    this.right = right;
    this.topLayout = topLayout;
    this.tvCache = tvCache;
    this.tvLanguage = tvLanguage;
    this.tvNode = tvNode;
    this.tvUsedNewui = tvUsedNewui;
    this.unreadMessageSize = unreadMessageSize;
    this.updateGroup = updateGroup;
    this.updateNextIv = updateNextIv;
    this.userCountTv = userCountTv;
    this.userName = userName;
    this.userTitle = userTitle;
    this.userTv = userTv;
  }

  /**
   * Returns the same root instance that bind received, so adding getRoot() to a parent or setting
   * it as content shows exactly the views these fields point to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root in XML are dropped; use the
   * three-argument form when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static AboutvenderadmininfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new root is added to it with
   * addView.
   */
  @NonNull
  public static AboutvenderadmininfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, even when parent is given. parent still supplies
    // layout parameters for the root, but with true the inflater would return parent rather than
    // the new root that bind needs.
    View root = inflater.inflate(R.layout.aboutvenderadmininfo_main, parent, false);
    // Attaching by hand after inflation keeps the returned value as the layout's own root. For
    // example, inflate(inflater, list, true) adds the root as list's last child and returns a
    // binding whose getRoot() is that child, not list.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required id fails at inflation time
    // with the error from bind.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's ids. The root itself must be a
   * NestedScrollView, because it is cast to that type when the binding is built, and a different
   * root type throws ClassCastException.
   */
  @NonNull
  public static AboutvenderadmininfoMainBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out to the missing-view error below.
    int id;
    // id is assigned before each lookup, so on break it holds the id that was just not found,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.about_me_update_tips;
      // findChildViewById searches the descendants of rootView. The result is assigned to the
      // declared type, so a view with this id but of another class throws ClassCastException here
      // instead of breaking out.
      ImageView aboutMeUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeUpdateTips == null) {
        break missingId;
      }

      id = R.id.about_me_version;
      TextView aboutMeVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeVersion == null) {
        break missingId;
      }

      id = R.id.admin_iv;
      ImageView adminIv = ViewBindings.findChildViewById(rootView, id);
      if (adminIv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clt_switch_ui;
      ConstraintLayout cltSwitchUi = ViewBindings.findChildViewById(rootView, id);
      if (cltSwitchUi == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.ctl_online_customer_service;
      ConstraintLayout ctlOnlineCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ctlOnlineCustomerService == null) {
        break missingId;
      }

      id = R.id.device_count_title;
      TextView deviceCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountTitle == null) {
        break missingId;
      }

      id = R.id.device_count_tv;
      TextView deviceCountTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountTv == null) {
        break missingId;
      }

      id = R.id.idtv;
      TextView idtv = ViewBindings.findChildViewById(rootView, id);
      if (idtv == null) {
        break missingId;
      }

      id = R.id.item_img_iv;
      ImageView itemImgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemImgIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_right_iv;
      ImageView itemRightIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightIv == null) {
        break missingId;
      }

      id = R.id.iv_newui_point;
      ImageView ivNewuiPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivNewuiPoint == null) {
        break missingId;
      }

      id = R.id.iv_used_newui;
      ImageView ivUsedNewui = ViewBindings.findChildViewById(rootView, id);
      if (ivUsedNewui == null) {
        break missingId;
      }

      id = R.id.local_monotoring_tv;
      TextView localMonotoringTv = ViewBindings.findChildViewById(rootView, id);
      if (localMonotoringTv == null) {
        break missingId;
      }

      id = R.id.me_change_language_tv;
      TextView meChangeLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (meChangeLanguageTv == null) {
        break missingId;
      }

      id = R.id.me_change_skin_tv;
      TextView meChangeSkinTv = ViewBindings.findChildViewById(rootView, id);
      if (meChangeSkinTv == null) {
        break missingId;
      }

      id = R.id.me_clear_cache_tv;
      TextView meClearCacheTv = ViewBindings.findChildViewById(rootView, id);
      if (meClearCacheTv == null) {
        break missingId;
      }

      id = R.id.me_feed_back_tv;
      TextView meFeedBackTv = ViewBindings.findChildViewById(rootView, id);
      if (meFeedBackTv == null) {
        break missingId;
      }

      id = R.id.me_login_out;
      TextView meLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (meLoginOut == null) {
        break missingId;
      }

      id = R.id.me_push_tv;
      TextView mePushTv = ViewBindings.findChildViewById(rootView, id);
      if (mePushTv == null) {
        break missingId;
      }

      id = R.id.me_scan_tv;
      TextView meScanTv = ViewBindings.findChildViewById(rootView, id);
      if (meScanTv == null) {
        break missingId;
      }

      id = R.id.me_security;
      TextView meSecurity = ViewBindings.findChildViewById(rootView, id);
      if (meSecurity == null) {
        break missingId;
      }

      id = R.id.me_soft_info;
      TextView meSoftInfo = ViewBindings.findChildViewById(rootView, id);
      if (meSoftInfo == null) {
        break missingId;
      }

      id = R.id.me_update_tv;
      TextView meUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (meUpdateTv == null) {
        break missingId;
      }

      id = R.id.network_node_tv;
      TextView networkNodeTv = ViewBindings.findChildViewById(rootView, id);
      if (networkNodeTv == null) {
        break missingId;
      }

      id = R.id.plant_count_title;
      TextView plantCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (plantCountTitle == null) {
        break missingId;
      }

      id = R.id.plant_count_tv;
      TextView plantCountTv = ViewBindings.findChildViewById(rootView, id);
      if (plantCountTv == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_node;
      TextView tvNode = ViewBindings.findChildViewById(rootView, id);
      if (tvNode == null) {
        break missingId;
      }

      id = R.id.tv_used_newui;
      TextView tvUsedNewui = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedNewui == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, so the field name matches it unchanged,
      // unlike the underscored ids above.
      id = R.id.unreadMessageSize;
      TextView unreadMessageSize = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessageSize == null) {
        break missingId;
      }

      // Only the Group's own id is checked, so a Group is returned even if the ids it references
      // are absent from the layout.
      id = R.id.update_group;
      Group updateGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateGroup == null) {
        break missingId;
      }

      id = R.id.update_next_iv;
      ImageView updateNextIv = ViewBindings.findChildViewById(rootView, id);
      if (updateNextIv == null) {
        break missingId;
      }

      id = R.id.user_count_tv;
      TextView userCountTv = ViewBindings.findChildViewById(rootView, id);
      if (userCountTv == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      // This is the last of the 42 checks; reaching the return below means every field is
      // non-null.
      if (userTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // Swapping two views of the same type here would still compile but bind fields to the wrong
      // views.
      return new AboutvenderadmininfoMainBinding((NestedScrollView) rootView, aboutMeUpdateTips,
          aboutMeVersion, adminIv, backIv, cltSwitchUi, countLayout, ctlOnlineCustomerService,
          deviceCountTitle, deviceCountTv, idtv, itemImgIv, itemNameTv, itemRightIv, ivNewuiPoint,
          ivUsedNewui, localMonotoringTv, meChangeLanguageTv, meChangeSkinTv, meClearCacheTv,
          meFeedBackTv, meLoginOut, mePushTv, meScanTv, meSecurity, meSoftInfo, meUpdateTv,
          networkNodeTv, plantCountTitle, plantCountTv, right, topLayout, tvCache, tvLanguage,
          tvNode, tvUsedNewui, unreadMessageSize, updateGroup, updateNextIv, userCountTv, userName,
          userTitle, userTv);
    }
    // Resolves the numeric id to its full resource name for the message. For example, if
    // about_me_version were absent, the first lookup would succeed and the second would break with
    // id still set to R.id.about_me_version, so that name is reported and the already found
    // about_me_update_tips view is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object, and
    // this check applies to every call, including both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
