/*
 * Binds the item_group_loadmore layout, a LinearLayout containing the pb_loading progress bar, the
 * rl_content relative layout and the tv_loadmore_tip text view. Either inflate overload inflates
 * the layout and forwards the root to bind, which fetches the three views and builds an instance
 * whose fields never change afterwards. bind can also be called directly on a view tree inflated
 * elsewhere, as long as its root is a LinearLayout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemGroupLoadmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvLoadmoreTip;

  private ItemGroupLoadmoreBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvLoadmoreTip) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rlContent = rlContent;
    this.tvLoadmoreTip = tvLoadmoreTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupLoadmoreBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // id is reassigned before each lookup, so when a lookup fails and the block is left, id still
    // holds the resource id that was being searched for.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_loadmore_tip;
      TextView tvLoadmoreTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadmoreTip == null) {
        break missingId;
      }

      return new ItemGroupLoadmoreBinding((LinearLayout) rootView, pbLoading, rlContent,
          tvLoadmoreTip);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
