/*
 * Binds a layout holding one TextView to typed fields. inflate builds R.layout.recycler_view_item
 * and passes its root to bind, which looks up item_text_tv and throws if it is absent. The
 * RelativeLayout root is kept both as rootView and as recyclerComponentLayout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class RecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTextTv;

  /**
   * Aliases rootView; bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout recyclerComponentLayout;

  private RecyclerViewItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemTextTv,
      @NonNull RelativeLayout recyclerComponentLayout) {
    this.rootView = rootView;
    this.itemTextTv = itemTextTv;
    this.recyclerComponentLayout = recyclerComponentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.item_text_tv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      // The root's own id is not matched by findChildViewById, which searches descendants only, so
      // the field is a cast of the root; a root of another type throws ClassCastException.
      RelativeLayout recyclerComponentLayout = (RelativeLayout) rootView;

      return new RecyclerViewItemBinding((RelativeLayout) rootView, itemTextTv,
          recyclerComponentLayout);
    }
    // Only item_text_tv is looked up, so the message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
