/*
 * Binds the R.layout.item_node_list row: a LinearLayout root holding one RadioButton with id
 * R.id.rb_node. inflate builds the tree and passes it to bind, which either returns a binding
 * whose fields are both set or throws NullPointerException naming the missing id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemNodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbNode;

  private ItemNodeListBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbNode) {
    this.rootView = rootView;
    this.rbNode = rbNode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row, not the parent, is returned; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_node_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNodeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rb_node;
      // The search covers only the root's descendants, so a RadioButton that is itself the root is
      // not found and bind throws.
      RadioButton rbNode = ViewBindings.findChildViewById(rootView, id);
      if (rbNode == null) {
        break missingId;
      }

      return new ItemNodeListBinding((LinearLayout) rootView, rbNode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
