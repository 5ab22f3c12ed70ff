/*
 * Binds the component_popupwindow_layout view tree to typed references for its eight TextViews
 * under a RelativeLayout root. Both inflate overloads build the tree and pass it to bind, and
 * callers that already hold an inflated view can call bind directly. bind looks up every required
 * child before it builds the binding, so a binding is never returned with some views left empty.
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

public final class ComponentPopupwindowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView componentCodeTextTv;

  @NonNull
  public final TextView componentCodeTv;

  @NonNull
  public final TextView componentElectriTextTv;

  @NonNull
  public final TextView componentElectriTv;

  @NonNull
  public final TextView componentPowerTextTv;

  @NonNull
  public final TextView componentPowerTv;

  @NonNull
  public final TextView componentVoltageTextTv;

  @NonNull
  public final TextView componentVoltageTv;

  /**
   * Private, so instances come only from bind after every view was found, and the final fields are
   * set exactly once here.
   */
  private ComponentPopupwindowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView componentCodeTextTv, @NonNull TextView componentCodeTv,
      @NonNull TextView componentElectriTextTv, @NonNull TextView componentElectriTv,
      @NonNull TextView componentPowerTextTv, @NonNull TextView componentPowerTv,
      @NonNull TextView componentVoltageTextTv, @NonNull TextView componentVoltageTv) {
    this.rootView = rootView;
    this.componentCodeTextTv = componentCodeTextTv;
    this.componentCodeTv = componentCodeTv;
    this.componentElectriTextTv = componentElectriTextTv;
    this.componentElectriTv = componentElectriTv;
    this.componentPowerTextTv = componentPowerTextTv;
    this.componentPowerTv = componentPowerTv;
    this.componentVoltageTextTv = componentVoltageTextTv;
    this.componentVoltageTv = componentVoltageTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater gets no container to supply layout parameters for
    // the root, and the view is attached nowhere; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root and not the parent; a
    // non-null parent only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.component_popupwindow_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPopupwindowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. For example, if component_code_text_tv is found but component_code_tv is not,
    // id holds R.id.component_code_tv and the six later IDs are never looked up.
    missingId: {
      id = R.id.component_code_text_tv;
      TextView componentCodeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (componentCodeTextTv == null) {
        break missingId;
      }

      id = R.id.component_code_tv;
      TextView componentCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (componentCodeTv == null) {
        break missingId;
      }

      id = R.id.component_electri_text_tv;
      TextView componentElectriTextTv = ViewBindings.findChildViewById(rootView, id);
      if (componentElectriTextTv == null) {
        break missingId;
      }

      id = R.id.component_electri_tv;
      TextView componentElectriTv = ViewBindings.findChildViewById(rootView, id);
      if (componentElectriTv == null) {
        break missingId;
      }

      id = R.id.component_power_text_tv;
      TextView componentPowerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (componentPowerTextTv == null) {
        break missingId;
      }

      id = R.id.component_power_tv;
      TextView componentPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (componentPowerTv == null) {
        break missingId;
      }

      id = R.id.component_voltage_text_tv;
      TextView componentVoltageTextTv = ViewBindings.findChildViewById(rootView, id);
      if (componentVoltageTextTv == null) {
        break missingId;
      }

      id = R.id.component_voltage_tv;
      TextView componentVoltageTv = ViewBindings.findChildViewById(rootView, id);
      if (componentVoltageTv == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type throws ClassCastException
      // here, even after all eight children were found.
      return new ComponentPopupwindowLayoutBinding((RelativeLayout) rootView, componentCodeTextTv,
          componentCodeTv, componentElectriTextTv, componentElectriTv, componentPowerTextTv,
          componentPowerTv, componentVoltageTextTv, componentVoltageTv);
    }
    // Reached only through a break, and getResourceName turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
