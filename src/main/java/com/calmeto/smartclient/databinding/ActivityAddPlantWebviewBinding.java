/*
 * Gives typed access to the single WebView of the add-plant web layout, using the same path as
 * other bindings: inflate inflates the resource, optionally attaches it to parent, and passes the
 * root to bind, which finds the WebView or throws.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityAddPlantWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView addPlantWebview;

  private ActivityAddPlantWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView addPlantWebview) {
    this.rootView = rootView;
    this.addPlantWebview = addPlantWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPlantWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlantWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.activity_add_plant_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast for the root field; the WebView is
   * searched among its descendants.
   */
  @NonNull
  public static ActivityAddPlantWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.add_plant_webview;
      WebView addPlantWebview = ViewBindings.findChildViewById(rootView, id);
      if (addPlantWebview == null) {
        break missingId;
      }

      return new ActivityAddPlantWebviewBinding((LinearLayout) rootView, addPlantWebview);
    }
    // There is only one lookup, so id still holds add_plant_webview here and the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
