/*
 * Holds typed references to the views of the network_node_main layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes it to bind, which resolves seven ids in a fixed
 * order. The object is constructed only after all of them are found, so no field is ever null. The
 * first id with no view ends the lookup with a NullPointerException naming it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public final class NetworkNodeMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backlay;

  @NonNull
  public final RelativeLayout editDeviceAliasLayout;

  @NonNull
  public final Button editSave;

  /**
   * Typed as the project's XListView, so the view under R.id.lv_nodes must be that class or a
   * subclass; otherwise bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final XListView lvNodes;

  @NonNull
  public final Button surebtn;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class under R.id.view1 is accepted; code that needs a
   * specific type must cast it itself.
   */
  @NonNull
  public final View view1;

  private NetworkNodeMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backlay,
      @NonNull RelativeLayout editDeviceAliasLayout, @NonNull Button editSave,
      @NonNull XListView lvNodes, @NonNull Button surebtn, @NonNull TextView title,
      @NonNull View view1) {
    this.rootView = rootView;
    this.backlay = backlay;
    this.editDeviceAliasLayout = editDeviceAliasLayout;
    this.editSave = editSave;
    this.lvNodes = lvNodes;
    this.surebtn = surebtn;
    this.title = title;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkNodeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkNodeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent; attaching happens
    // just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.network_node_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkNodeMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.backlay;
      RelativeLayout backlay = ViewBindings.findChildViewById(rootView, id);
      if (backlay == null) {
        break missingId;
      }

      id = R.id.edit_device_alias_layout;
      RelativeLayout editDeviceAliasLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceAliasLayout == null) {
        break missingId;
      }

      id = R.id.edit_save;
      Button editSave = ViewBindings.findChildViewById(rootView, id);
      if (editSave == null) {
        break missingId;
      }

      id = R.id.lv_nodes;
      XListView lvNodes = ViewBindings.findChildViewById(rootView, id);
      if (lvNodes == null) {
        break missingId;
      }

      id = R.id.surebtn;
      Button surebtn = ViewBindings.findChildViewById(rootView, id);
      if (surebtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view1;
      // Because view1 is declared as View, this lookup cannot throw ClassCastException; its only
      // failure is a null result.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all seven
      // views were found.
      return new NetworkNodeMainBinding((LinearLayout) rootView, backlay, editDeviceAliasLayout,
          editSave, lvNodes, surebtn, title, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
