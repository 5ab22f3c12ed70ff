/*
 * Binds the layout_ble_open resource, a ConstraintLayout root holding two TextViews and one
 * ImageView, to typed final fields. Callers can inflate the resource with either inflate overload,
 * or pass an already inflated root to bind. Both routes end in bind, which builds the object only
 * after all three child ids resolve. The binding keeps only these view references and holds no
 * other state.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class LayoutBleOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPermissionOpen;

  @NonNull
  public final ImageView imgBleTurnOpen;

  @NonNull
  public final TextView tvBleOpen;

  private LayoutBleOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPermissionOpen, @NonNull ImageView imgBleTurnOpen,
      @NonNull TextView tvBleOpen) {
    this.rootView = rootView;
    this.btnPermissionOpen = btnPermissionOpen;
    this.imgBleTurnOpen = imgBleTurnOpen;
    this.tvBleOpen = tvBleOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBleOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params and the view is added
    // by hand below. That means a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ble_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried. When a lookup returns null and the break leaves this
    // block, the message below names exactly that view. For example, if btn_permission_open is
    // found but img_ble_turn_open is not, the exception names img_ble_turn_open and tv_ble_open is
    // never looked up.
    missingId: {
      id = R.id.btn_permission_open;
      TextView btnPermissionOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionOpen == null) {
        break missingId;
      }

      id = R.id.img_ble_turn_open;
      ImageView imgBleTurnOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgBleTurnOpen == null) {
        break missingId;
      }

      id = R.id.tv_ble_open;
      TextView tvBleOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvBleOpen == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LayoutBleOpenBinding((ConstraintLayout) rootView, btnPermissionOpen,
          imgBleTurnOpen, tvBleOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
