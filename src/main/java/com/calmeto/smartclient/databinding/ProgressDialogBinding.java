/*
 * Binds a loading layout, an image plus a text, to typed fields. inflate builds
 * R.layout.progress_dialog and passes the root to bind, which looks up loadingIv and then
 * loadingTv and throws on the first one absent. The binding holds these two views and the
 * RelativeLayout root and nothing else.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView loadingTv;

  private ProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loadingIv,
      @NonNull TextView loadingTv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
    this.loadingTv = loadingTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // If loadingIv is missing the block is left at once, so loadingTv is not checked and the error
    // names loadingIv.
    missingId: {
      id = R.id.loadingIv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type makes this cast throw ClassCastException
      // after both lookups have passed.
      return new ProgressDialogBinding((RelativeLayout) rootView, loadingIv, loadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
