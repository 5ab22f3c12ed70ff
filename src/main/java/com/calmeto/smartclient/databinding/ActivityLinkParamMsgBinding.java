/*
 * Holds typed references for a message list screen: a header view, an XListView and a no-data
 * TextView under a RelativeLayout root. inflate expands R.layout.activity_link_param_msg, and bind
 * resolves the three children in order. bind throws as soon as one is absent; otherwise the
 * private constructor records them.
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
import com.calmeto.smartclient.xlistview.XListView;

public final class ActivityLinkParamMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind checks only that some view carries layout_header, whatever its
   * type.
   */
  @NonNull
  public final View layoutHeader;

  /**
   * The lookup result is assigned to XListView. A view with this id but an unrelated type
   * therefore fails with ClassCastException inside bind.
   */
  @NonNull
  public final XListView listview;

  @NonNull
  public final TextView tvNodataTips;

  private ActivityLinkParamMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull View layoutHeader, @NonNull XListView listview, @NonNull TextView tvNodataTips) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.listview = listview;
    this.tvNodataTips = tvNodataTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkParamMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkParamMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_link_param_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkParamMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listview;
      XListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_nodata_tips;
      TextView tvNodataTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNodataTips == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout with a different root type fails here
      // rather than at the id checks.
      return new ActivityLinkParamMsgBinding((RelativeLayout) rootView, layoutHeader, listview,
          tvNodataTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
