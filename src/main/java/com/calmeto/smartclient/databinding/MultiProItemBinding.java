/*
 * Holds typed references to the views of the multi_pro_item layout, whose root must be a
 * RelativeLayout. inflate builds the tree and passes it to bind, which looks up the four TextViews
 * in order. It builds the object only when all of them are found; otherwise it throws with the
 * name of the first missing id.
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

public final class MultiProItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comments;

  @NonNull
  public final TextView dash;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView protocolCode;

  /**
   * Reached only from bind. comments, dash, productName and protocolCode are all TextViews, so the
   * argument order in bind must match this one exactly or views are silently swapped.
   */
  private MultiProItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView comments,
      @NonNull TextView dash, @NonNull TextView productName, @NonNull TextView protocolCode) {
    this.rootView = rootView;
    this.comments = comments;
    this.dash = dash;
    this.productName = productName;
    this.protocolCode = protocolCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiProItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the item's own root, which bind then
    // casts to RelativeLayout; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.multi_pro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiProItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.dash;
      TextView dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.protocol_code;
      TextView protocolCode = ViewBindings.findChildViewById(rootView, id);
      if (protocolCode == null) {
        break missingId;
      }

      // Runs only when all four lookups found a view; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new MultiProItemBinding((RelativeLayout) rootView, comments, dash, productName,
          protocolCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
