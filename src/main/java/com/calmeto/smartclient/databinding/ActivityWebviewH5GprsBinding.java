/*
 * Binds the activity_webview_h5_gprs layout, whose root is a ConstraintLayout. It holds a nested
 * H5NetworkOutageBinding for an included block, plus an ImageView, a FrameLayout and a WebView.
 * bind checks these ids in order, and the instance exists only if all are present.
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

@SuppressWarnings("all")
public final class ActivityWebviewH5GprsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included block. Its inner views come from H5NetworkOutageBinding.bind,
   * not from lookups in this class.
   */
  @NonNull
  public final H5NetworkOutageBinding h5NetworkOutage;

  @NonNull
  public final ImageView loadIv;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webView;

  private ActivityWebviewH5GprsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityWebviewH5GprsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewH5GprsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. parent, when given,
    // only provides layout params unless attachToParent asks for the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_webview_h5_gprs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewH5GprsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.h5_network_outage;
      View h5NetworkOutage = ViewBindings.findChildViewById(rootView, id);
      // A null here leaves the block before the nested bind is tried, so the message names
      // h5_network_outage.
      if (h5NetworkOutage == null) {
        break missingId;
      }
      // Wrapping happens before the remaining ids are searched, so an error inside the included
      // block surfaces ahead of any missing load_iv, web_container or webView.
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

      // The root cast runs only after every lookup has passed, so a missing view is always
      // reported before a wrong root type.
      return new ActivityWebviewH5GprsBinding((ConstraintLayout) rootView, binding_h5NetworkOutage,
          loadIv, webContainer, webView);
    }
    // id still holds the failed lookup's id here, because each one is assigned just before its
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
