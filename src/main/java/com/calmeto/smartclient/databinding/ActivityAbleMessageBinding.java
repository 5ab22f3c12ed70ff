/*
 * Binds the activity_able_message layout: a ConstraintLayout root with fifteen child views,
 * exposed as final fields. Eight are TextViews, five are ImageViews, one is a RelativeLayout and
 * one is a SmartRefreshLayout. Either inflate overload builds the tree and calls bind, which
 * fetches each id in the order the fields are declared and builds the holder only when all fifteen
 * are present. A null lookup stops the chain at once, so later ids are not checked and the
 * exception names only the first absent view.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAbleMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boTeNum;

  @NonNull
  public final ImageView chongQi;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView guJianVersion;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView leftFinish;

  /**
   * Bound to R.id.message_linear as a RelativeLayout; it is a separate view from messageLiner
   * below, which has a different id and type.
   */
  @NonNull
  public final RelativeLayout messageLinear;

  /**
   * Bound to R.id.message_liner and typed as SmartRefreshLayout; if the layout gave this id to
   * another view type, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout messageLiner;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final TextView numP1;

  @NonNull
  public final TextView numP2;

  @NonNull
  public final TextView pn;

  @NonNull
  public final TextView status;

  /**
   * Private, so instances come only from bind, with all sixteen references non-null.
   */
  private ActivityAbleMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boTeNum, @NonNull ImageView chongQi, @NonNull TextView deviceName,
      @NonNull TextView frequency, @NonNull TextView guJianVersion, @NonNull ImageView ivCopy,
      @NonNull ImageView ivSignal, @NonNull ImageView leftFinish,
      @NonNull RelativeLayout messageLinear, @NonNull SmartRefreshLayout messageLiner,
      @NonNull ImageView nameIcon, @NonNull TextView numP1, @NonNull TextView numP2,
      @NonNull TextView pn, @NonNull TextView status) {
    this.rootView = rootView;
    this.boTeNum = boTeNum;
    this.chongQi = chongQi;
    this.deviceName = deviceName;
    this.frequency = frequency;
    this.guJianVersion = guJianVersion;
    this.ivCopy = ivCopy;
    this.ivSignal = ivSignal;
    this.leftFinish = leftFinish;
    this.messageLinear = messageLinear;
    this.messageLiner = messageLiner;
    this.nameIcon = nameIcon;
    this.numP1 = numP1;
    this.numP2 = numP2;
    this.pn = pn;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root is created without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only reads layout params from parent; attaching is
    // done by addView below when requested, and requesting it with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_able_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbleMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bo_te_num;
      // Each lookup searches below rootView, and id is set just before it so that a failed lookup
      // leaves that exact id for the error message.
      TextView boTeNum = ViewBindings.findChildViewById(rootView, id);
      if (boTeNum == null) {
        break missingId;
      }

      id = R.id.chong_qi;
      ImageView chongQi = ViewBindings.findChildViewById(rootView, id);
      if (chongQi == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.gu_jian_version;
      TextView guJianVersion = ViewBindings.findChildViewById(rootView, id);
      if (guJianVersion == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_signal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.left_finish;
      ImageView leftFinish = ViewBindings.findChildViewById(rootView, id);
      if (leftFinish == null) {
        break missingId;
      }

      id = R.id.message_linear;
      RelativeLayout messageLinear = ViewBindings.findChildViewById(rootView, id);
      if (messageLinear == null) {
        break missingId;
      }

      id = R.id.message_liner;
      SmartRefreshLayout messageLiner = ViewBindings.findChildViewById(rootView, id);
      if (messageLiner == null) {
        break missingId;
      }

      id = R.id.name_icon;
      ImageView nameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameIcon == null) {
        break missingId;
      }

      id = R.id.numP1;
      TextView numP1 = ViewBindings.findChildViewById(rootView, id);
      if (numP1 == null) {
        break missingId;
      }

      id = R.id.numP2;
      TextView numP2 = ViewBindings.findChildViewById(rootView, id);
      if (numP2 == null) {
        break missingId;
      }

      id = R.id.pn;
      TextView pn = ViewBindings.findChildViewById(rootView, id);
      if (pn == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so adding a view means changing the
      // fields, the constructor, this call and the lookup chain together; the cast requires a
      // ConstraintLayout root.
      return new ActivityAbleMessageBinding((ConstraintLayout) rootView, boTeNum, chongQi,
          deviceName, frequency, guJianVersion, ivCopy, ivSignal, leftFinish, messageLinear,
          messageLiner, nameIcon, numP1, numP2, pn, status);
    }
    // For example, if every view through iv_signal is found but left_finish is not, id still holds
    // R.id.left_finish and the message ends with id/left_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
