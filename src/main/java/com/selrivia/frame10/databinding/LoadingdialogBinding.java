/*
 * Binds loadingdialog, a layout with a RelativeLayout root and two ImageViews, a background and a
 * circle. Callers either inflate, which creates the view tree and binds it, or call bind on an
 * existing view. Both paths reach the private constructor only after every child is found.
 */
package com.selrivia.frame10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrivia.frame10.R;

/**
 * A view binding for the loadingdialog.xml layout file.
 */
public final class LoadingdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingdialog3Bg;

  @NonNull
  public final ImageView loadingdialog3Circle;

  private LoadingdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingdialog3Bg, @NonNull ImageView loadingdialog3Circle) {
    this.rootView = rootView;
    this.loadingdialog3Bg = loadingdialog3Bg;
    this.loadingdialog3Circle = loadingdialog3Circle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the right layout params while
    // still returning the root itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.loadingdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingdialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failed lookups: any null breaks out past the
    // return. id is set just before each lookup, so it identifies which view was absent.
    missingId: {
      id = R.id.loadingdialog3_bg;
      ImageView loadingdialog3Bg = ViewBindings.findChildViewById(rootView, id);
      if (loadingdialog3Bg == null) {
        break missingId;
      }

      id = R.id.loadingdialog3_circle;
      ImageView loadingdialog3Circle = ViewBindings.findChildViewById(rootView, id);
      if (loadingdialog3Circle == null) {
        break missingId;
      }

      return new LoadingdialogBinding((RelativeLayout) rootView, loadingdialog3Bg,
          loadingdialog3Circle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
