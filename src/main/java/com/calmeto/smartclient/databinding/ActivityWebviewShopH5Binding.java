/*
 * Binds the activity_webview_shop_h5 layout: a ConstraintLayout root, a title bar wrapped in a
 * nested CommonActionBarBinding, and a WebView. bind searches title_layout and then webView, and
 * throws with the missing view's resource name if either is absent.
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
public final class ActivityWebviewShopH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title bar. The bar's own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final CommonActionBarBinding titleLayout;

  @NonNull
  public final WebView webView;

  private ActivityWebviewShopH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActionBarBinding titleLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewShopH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewShopH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. The addView below
    // attaches it when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_shop_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewShopH5Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view is handed to CommonActionBarBinding.bind before webView is searched. Any
      // exception it throws is not caught here.
      CommonActionBarBinding binding_titleLayout = CommonActionBarBinding.bind(titleLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after both views are found; the root is checked as a ConstraintLayout by this
      // cast.
      return new ActivityWebviewShopH5Binding((ConstraintLayout) rootView, binding_titleLayout,
          webView);
    }
    // id holds whichever of the two lookups failed, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
