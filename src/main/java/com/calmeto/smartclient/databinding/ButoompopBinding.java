/*
 * Exposes the three TextViews of the R.layout.butoompop tree, canceltv, paizhaotv and selecttv,
 * under a LinearLayout root. inflate builds the tree and calls bind, which resolves the three IDs
 * in that order and throws on the first missing one. Otherwise bind builds the binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * @noinspection ALL
 */
public final class ButoompopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView canceltv;

  @NonNull
  public final TextView paizhaotv;

  @NonNull
  public final TextView selecttv;

  private ButoompopBinding(@NonNull LinearLayout rootView, @NonNull TextView canceltv,
      @NonNull TextView paizhaotv, @NonNull TextView selecttv) {
    this.rootView = rootView;
    this.canceltv = canceltv;
    this.paizhaotv = paizhaotv;
    this.selecttv = selecttv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButoompopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButoompopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the LinearLayout root; parent only
    // provides layout parameters, and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.butoompop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButoompopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The order is canceltv, paizhaotv, selecttv: if paizhaotv and selecttv are both absent, the
    // message names paizhaotv.
    missingId: {
      id = R.id.canceltv;
      TextView canceltv = ViewBindings.findChildViewById(rootView, id);
      if (canceltv == null) {
        break missingId;
      }

      id = R.id.paizhaotv;
      TextView paizhaotv = ViewBindings.findChildViewById(rootView, id);
      if (paizhaotv == null) {
        break missingId;
      }

      id = R.id.selecttv;
      TextView selecttv = ViewBindings.findChildViewById(rootView, id);
      if (selecttv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ButoompopBinding((LinearLayout) rootView, canceltv, paizhaotv, selecttv);
    }
    // getResourceName maps the integer ID to its package:type/entry name for the message, so a
    // missing canceltv gives text ending in id/canceltv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
