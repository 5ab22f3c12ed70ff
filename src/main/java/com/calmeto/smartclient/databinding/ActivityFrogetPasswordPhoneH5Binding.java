/*
 * Connects the activity_froget_password_phone_h5 layout to a nested binding for an included
 * layout, an ImageView, a FrameLayout and a WebView. inflate creates the tree and passes its root
 * to bind. bind checks four ids in order and either builds the binding or throws naming the first
 * missing one.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityFrogetPasswordPhoneH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of an included layout; its children are reached through this object.
   */
  @NonNull
  public final H5NetworkOutageBinding h5NetworkOutage;

  @NonNull
  public final ImageView loadIv;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webView;

  private ActivityFrogetPasswordPhoneH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull H5NetworkOutageBinding h5NetworkOutage, @NonNull ImageView loadIv,
      @NonNull FrameLayout webContainer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.h5NetworkOutage = h5NetworkOutage;
    this.loadIv = loadIv;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrogetPasswordPhoneH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrogetPasswordPhoneH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root; attachToParent true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_froget_password_phone_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrogetPasswordPhoneH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.h5_network_outage;
      View h5NetworkOutage = ViewBindings.findChildViewById(rootView, id);
      if (h5NetworkOutage == null) {
        break missingId;
      }
      H5NetworkOutageBinding binding_h5NetworkOutage = H5NetworkOutageBinding.bind(h5NetworkOutage);

      id = R.id.load_iv;
      ImageView loadIv = ViewBindings.findChildViewById(rootView, id);
      if (loadIv == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFrogetPasswordPhoneH5Binding((ConstraintLayout) rootView,
          binding_h5NetworkOutage, loadIv, webContainer, webView);
    }
    // Example: if web_container is absent, the include binding and load_iv were already resolved,
    // id holds R.id.web_container at the break, and the earlier results are dropped with the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
