/*
 * Binds the able_activity_protocol layout, exposing its protocol_recy list and its title_bar
 * include wrapped in a TitleLayoutBinding. inflate builds the tree unattached, adds it to the
 * parent when asked, and passes it to bind, which throws NullPointerException naming the first id
 * it cannot find and casts the root to ConstraintLayout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AbleActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView protocolRecy;

  @NonNull
  public final TitleLayoutBinding titleBar;

  private AbleActivityProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView protocolRecy, @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.protocolRecy = protocolRecy;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbleActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbleActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.able_activity_protocol, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbleActivityProtocolBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, protocol_recy first, so the exception names the first view
    // not found.
    missingId: {
      id = R.id.protocol_recy;
      RecyclerView protocolRecy = ViewBindings.findChildViewById(rootView, id);
      if (protocolRecy == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This layout's title bar is bound as TitleLayoutBinding, unlike the TitleLayout3Binding
      // used in AbleActivityDeviceConFigureBinding.
      TitleLayoutBinding binding_titleBar = TitleLayoutBinding.bind(titleBar);

      return new AbleActivityProtocolBinding((ConstraintLayout) rootView, protocolRecy,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
