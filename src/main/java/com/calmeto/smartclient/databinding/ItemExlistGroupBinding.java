/*
 * Holds the views of item_exlist_group: an ImageView downSmall, a LinearLayout llTitle and a
 * TextView tvTitle inside a LinearLayout root. inflate builds the layout and calls bind, which
 * fetches each child by id in a fixed order and stops at the first one it does not find. The
 * resulting object has only final fields and does not change after bind returns it.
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

public final class ItemExlistGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downSmall;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemExlistGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView downSmall,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.downSmall = downSmall;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExlistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent; the caller must add getRoot() to a container for it
    // to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExlistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exlist_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExlistGroupBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view and reports its id.
    int id;
    // The lookup order is down_small, ll_title, tv_title; if both ll_title and tv_title are
    // absent, only ll_title is named in the error.
    missingId: {
      id = R.id.down_small;
      ImageView downSmall = ViewBindings.findChildViewById(rootView, id);
      if (downSmall == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a layout whose root is another type fails at this
      // point with ClassCastException.
      return new ItemExlistGroupBinding((LinearLayout) rootView, downSmall, llTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
