/*
 * Binds the activity_webview_h5_not_offline layout, which has a ConstraintLayout root, a nested
 * H5NetworkOutageBinding for an included block, and a WebView. inflate hands the tree to bind;
 * bind checks the two ids in order and throws on the first that is missing.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

@SuppressWarnings("all")
public final class ActivityWebviewH5NotOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final H5NetworkOutageBinding h5NetworkOutage;

  @NonNull
  public final WebView webView;

  private ActivityWebviewH5NotOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull H5NetworkOutageBinding h5NetworkOutage, @NonNull WebView webView) {
    this.rootView = rootView;
    this.h5NetworkOutage = h5NetworkOutage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewH5NotOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewH5NotOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the layout root for bind. Attaching is
    // left to the addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_webview_h5_not_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewH5NotOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.h5_network_outage;
      View h5NetworkOutage = ViewBindings.findChildViewById(rootView, id);
      if (h5NetworkOutage == null) {
        break missingId;
      }
      // The plain View found for the include is passed to the nested binding's bind. Its outcome
      // decides whether webView is searched at all.
      H5NetworkOutageBinding binding_h5NetworkOutage = H5NetworkOutageBinding.bind(h5NetworkOutage);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to ConstraintLayout only at
      // this point.
      return new ActivityWebviewH5NotOfflineBinding((ConstraintLayout) rootView,
          binding_h5NetworkOutage, webView);
    }
    // Builds the message from the id of the lookup that returned null, either h5_network_outage or
    // webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
