/*
 * Ties the activity_order_confirm layout to a holder with twenty typed child views: back controls,
 * payment-method rows, icons and radio buttons, price and package text, and the confirm button.
 * inflate builds the view tree from the layout and passes the root to bind, which looks up each
 * child in a fixed order and constructs the holder only after all twenty are found. The first
 * absent child ends the search with a NullPointerException naming its id, so later children are
 * never checked. Callers then read the public fields directly; the holder adds no behaviour of its
 * own.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityOrderConfirmBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the passed root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnRechargeConfirm;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivPaypal;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final RadioButton radioBtnPaypal;

  /**
   * The field name matches the radio_btn_wechart id looked up in bind; renaming the field alone
   * does not change which id is searched.
   */
  @NonNull
  public final RadioButton radioBtnWechart;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlPaypal;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final TextView tvAlipayTitle;

  @NonNull
  public final TextView tvCollectorCount;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvPackageDesc;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPaypalTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvWechatTitle;

  /**
   * Private so that every instance comes from bind, where each argument has already been checked
   * non-null; the arguments follow the same order as the fields.
   */
  private ActivityOrderConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button btnRechargeConfirm, @NonNull ImageView ivAlipay, @NonNull ImageView ivPaypal,
      @NonNull ImageView ivWechat, @NonNull LinearLayout llNote,
      @NonNull RadioButton radioBtnPaypal, @NonNull RadioButton radioBtnWechart,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlPaypal,
      @NonNull RelativeLayout rlWechat, @NonNull TextView tvAlipayTitle,
      @NonNull TextView tvCollectorCount, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvPackageDesc, @NonNull TextView tvPackagePrice,
      @NonNull TextView tvPaypalTitle, @NonNull TextView tvTitle, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvWechatTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btnRechargeConfirm = btnRechargeConfirm;
    this.ivAlipay = ivAlipay;
    this.ivPaypal = ivPaypal;
    this.ivWechat = ivWechat;
    this.llNote = llNote;
    this.radioBtnPaypal = radioBtnPaypal;
    this.radioBtnWechart = radioBtnWechart;
    this.rlBack = rlBack;
    this.rlPaypal = rlPaypal;
    this.rlWechat = rlWechat;
    this.tvAlipayTitle = tvAlipayTitle;
    this.tvCollectorCount = tvCollectorCount;
    this.tvOrderPrice = tvOrderPrice;
    this.tvPackageDesc = tvPackageDesc;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPaypalTitle = tvPaypalTitle;
    this.tvTitle = tvTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvWechatTitle = tvWechatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater so that attachment happens only through
    // the explicit addView below; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it, carrying the
    // last id assigned; the block can never be left normally, because its final statement returns.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_recharge_confirm;
      // The generic lookup is assigned to a Button, so a view with this id of an unrelated type
      // fails with ClassCastException here rather than reaching the missing-id path.
      Button btnRechargeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRechargeConfirm == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_paypal;
      ImageView ivPaypal = ViewBindings.findChildViewById(rootView, id);
      if (ivPaypal == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.radio_btn_paypal;
      RadioButton radioBtnPaypal = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPaypal == null) {
        break missingId;
      }

      // Looked up under radio_btn_wechart, so the layout must declare exactly that id for this
      // step to pass.
      id = R.id.radio_btn_wechart;
      RadioButton radioBtnWechart = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWechart == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_paypal;
      RelativeLayout rlPaypal = ViewBindings.findChildViewById(rootView, id);
      if (rlPaypal == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.tv_alipay_title;
      TextView tvAlipayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayTitle == null) {
        break missingId;
      }

      id = R.id.tv_collector_count;
      TextView tvCollectorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorCount == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_package_desc;
      TextView tvPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDesc == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_paypal_title;
      TextView tvPaypalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaypalTitle == null) {
        break missingId;
      }

      // tv_title is the eighteenth lookup; if it were absent while everything before it exists, id
      // would still hold R.id.tv_title at the break and the message would end in id/tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat_title;
      TextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      // All twenty lookups succeeded by this point; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityOrderConfirmBinding((LinearLayout) rootView, back, btnRechargeConfirm,
          ivAlipay, ivPaypal, ivWechat, llNote, radioBtnPaypal, radioBtnWechart, rlBack, rlPaypal,
          rlWechat, tvAlipayTitle, tvCollectorCount, tvOrderPrice, tvPackageDesc, tvPackagePrice,
          tvPaypalTitle, tvTitle, tvTypeTitle, tvWechatTitle);
    }
    // id holds whichever lookup failed first; getResourceName converts it to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
