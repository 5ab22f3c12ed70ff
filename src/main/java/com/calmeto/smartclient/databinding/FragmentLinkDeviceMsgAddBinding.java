/*
 * Gives typed access to the fragment_link_device_msg_add layout: a LinearLayout root with a
 * RelativeLayout, an image view and a list view. Both inflate overloads end in bind, which looks
 * up those three children in order. It builds the instance through the private constructor only
 * when all are found, and otherwise throws with the first missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentLinkDeviceMsgAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with id add_layout_controlor must be one.
   */
  @NonNull
  public final RelativeLayout addLayoutControlor;

  @NonNull
  public final ImageView addLayoutControlorImg;

  @NonNull
  public final ListView addListview;

  private FragmentLinkDeviceMsgAddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addLayoutControlor, @NonNull ImageView addLayoutControlorImg,
      @NonNull ListView addListview) {
    this.rootView = rootView;
    this.addLayoutControlor = addLayoutControlor;
    this.addLayoutControlorImg = addLayoutControlorImg;
    this.addListview = addListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkDeviceMsgAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkDeviceMsgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the returned view the layout root in both
    // cases, and that root is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_link_device_msg_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkDeviceMsgAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id for the error.
    int id;
    // With all three views present the block returns; a missing add_listview, for example, skips
    // the return after two successful lookups and falls through to the exception.
    missingId: {
      id = R.id.add_layout_controlor;
      RelativeLayout addLayoutControlor = ViewBindings.findChildViewById(rootView, id);
      if (addLayoutControlor == null) {
        break missingId;
      }

      id = R.id.add_layout_controlor_img;
      ImageView addLayoutControlorImg = ViewBindings.findChildViewById(rootView, id);
      if (addLayoutControlorImg == null) {
        break missingId;
      }

      id = R.id.add_listview;
      ListView addListview = ViewBindings.findChildViewById(rootView, id);
      if (addListview == null) {
        break missingId;
      }

      return new FragmentLinkDeviceMsgAddBinding((LinearLayout) rootView, addLayoutControlor,
          addLayoutControlorImg, addListview);
    }
    // The numeric id becomes a readable resource name so the error identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
