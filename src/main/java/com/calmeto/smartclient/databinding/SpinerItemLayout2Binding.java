/*
 * Gives typed access to the single TextView of the spiner_item_layout2 layout, whose root is a
 * RelativeLayout; the inflate overloads build the tree, and bind checks that the view exists
 * before wrapping it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SpinerItemLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  private SpinerItemLayout2Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinerItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinerItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the inflated root for bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.spiner_item_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinerItemLayout2Binding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a missing tv_name throws at once with its resource
    // name.
    int id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Unlike the other bindings here, the root is cast to RelativeLayout; a different root type
    // throws ClassCastException.
    return new SpinerItemLayout2Binding((RelativeLayout) rootView, tvName);
  }
}
