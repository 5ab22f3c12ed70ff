/*
 * Binds the layout_loadapk resource to typed fields: a ProgressBar and two TextViews under a
 * LinearLayout root. The inflate overloads inflate the resource and pass its root to bind, which
 * is also callable on an existing root. bind resolves down_pb, tv and tv2 in that order and either
 * returns a complete binding or throws, naming the first id it could not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class LayoutLoadapkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downPb;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv2;

  private LayoutLoadapkBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar downPb,
      @NonNull TextView tv, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.downPb = downPb;
    this.tv = tv;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadapkBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadapkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. The actual attach happens in the next step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loadapk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadapkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the failing id. For example, a missing
    // tv2 after down_pb and tv were found leaves id equal to R.id.tv2, so the exception names tv2.
    missingId: {
      id = R.id.down_pb;
      ProgressBar downPb = ViewBindings.findChildViewById(rootView, id);
      if (downPb == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. tv and tv2 have the same type, so their
      // argument order must match the constructor parameters.
      return new LayoutLoadapkBinding((LinearLayout) rootView, downPb, tv, tv2);
    }
    // The int id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
