/*
 * Inflates the jianceyiitem layout, or wraps an already inflated one, and exposes its LinearLayout
 * root plus 14 child views by ID, mostly TextViews with two ImageViews and one nested
 * LinearLayout. Both inflate overloads end in bind, which checks each ID in turn and either builds
 * a fully filled binding or throws naming the first missing view. All fields are final and set
 * once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class JianceyiitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addar;

  @NonNull
  public final TextView beiban;

  @NonNull
  public final TextView fengsu;

  @NonNull
  public final TextView huangjin;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nametv;

  @NonNull
  public final TextView pntv;

  @NonNull
  public final TextView rizhao;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Private, so the only source of instances is bind, which supplies every view already checked
   * for null.
   */
  private JianceyiitemBinding(@NonNull LinearLayout rootView, @NonNull TextView addar,
      @NonNull TextView beiban, @NonNull TextView fengsu, @NonNull TextView huangjin,
      @NonNull ImageView iv, @NonNull TextView nametv, @NonNull TextView pntv,
      @NonNull TextView rizhao, @NonNull LinearLayout rl, @NonNull ImageView status,
      @NonNull TextView tv, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.addar = addar;
    this.beiban = beiban;
    this.fengsu = fengsu;
    this.huangjin = huangjin;
    this.iv = iv;
    this.nametv = nametv;
    this.pntv = pntv;
    this.rizhao = rizhao;
    this.rl = rl;
    this.status = status;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JianceyiitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one. For a list row, use
    // the three-argument form with the row's parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JianceyiitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root, not the parent. The optional
    // addView below performs the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jianceyiitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JianceyiitemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. Because id is set before each search,
    // it still holds that failing ID when the block is left.
    missingId: {
      id = R.id.addar;
      TextView addar = ViewBindings.findChildViewById(rootView, id);
      if (addar == null) {
        break missingId;
      }

      id = R.id.beiban;
      TextView beiban = ViewBindings.findChildViewById(rootView, id);
      if (beiban == null) {
        break missingId;
      }

      id = R.id.fengsu;
      TextView fengsu = ViewBindings.findChildViewById(rootView, id);
      if (fengsu == null) {
        break missingId;
      }

      id = R.id.huangjin;
      TextView huangjin = ViewBindings.findChildViewById(rootView, id);
      if (huangjin == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nametv;
      TextView nametv = ViewBindings.findChildViewById(rootView, id);
      if (nametv == null) {
        break missingId;
      }

      id = R.id.pntv;
      TextView pntv = ViewBindings.findChildViewById(rootView, id);
      if (pntv == null) {
        break missingId;
      }

      id = R.id.rizhao;
      TextView rizhao = ViewBindings.findChildViewById(rootView, id);
      if (rizhao == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new JianceyiitemBinding((LinearLayout) rootView, addar, beiban, fengsu, huangjin, iv,
          nametv, pntv, rizhao, rl, status, tv, tv1, tv2, tv3);
    }
    // The resource name for the last assigned id goes into the message. For example, a layout
    // lacking fengsu fails here naming fengsu, and huangjin through tv3 are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
