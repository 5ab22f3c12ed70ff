/*
 * Wraps the pop_collector_list layout, whose root is a LinearLayout, by looking up five required
 * children and exposing them with the root as final fields. Both inflate overloads end in bind,
 * which builds the binding only when every lookup succeeds and otherwise throws, naming the first
 * missing ID. The root serves both as getRoot and as llPopMain.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class PopCollectorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCart;

  /**
   * The same object as getRoot returns; bind fills it from the cast root rather than by lookup.
   */
  @NonNull
  public final LinearLayout llPopMain;

  @NonNull
  public final ListView lvCollectors;

  @NonNull
  public final TextView tvCollectorCount;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvRecharge;

  private PopCollectorListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCart,
      @NonNull LinearLayout llPopMain, @NonNull ListView lvCollectors,
      @NonNull TextView tvCollectorCount, @NonNull TextView tvDeleteAll,
      @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.ivCart = ivCart;
    this.llPopMain = llPopMain;
    this.lvCollectors = lvCollectors;
    this.tvCollectorCount = tvCollectorCount;
    this.tvDeleteAll = tvDeleteAll;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCollectorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCollectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root; attaching is done separately, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_collector_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCollectorListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID currently being searched, so a break reports exactly the first child that
    // was missing.
    missingId: {
      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      // The cast runs after ivCart is found, so a non-LinearLayout root throws ClassCastException
      // only if ivCart exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lv_collectors;
      ListView lvCollectors = ViewBindings.findChildViewById(rootView, id);
      if (lvCollectors == null) {
        break missingId;
      }

      id = R.id.tv_collector_count;
      TextView tvCollectorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorCount == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // rootLayout fills both rootView and llPopMain.
      return new PopCollectorListBinding(rootLayout, ivCart, rootLayout, lvCollectors,
          tvCollectorCount, tvDeleteAll, tvRecharge);
    }
    // Example: if tv_recharge is absent, the message names com.calmeto.smartclient:id/tv_recharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
