/*
 * Binds the views of the able_activity_device_con_figure layout to typed fields. inflate builds
 * the view tree unattached, adds it to the parent when asked, and passes it to bind, which looks
 * up each required child by id in a fixed order and wraps the title_bar child in its own
 * TitleLayout3Binding. bind throws NullPointerException naming the first id it cannot find and
 * casts the root to ConstraintLayout. Callers reach the text, list, icon, edit text and layout
 * views and the title bar through the public final fields.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AbleActivityDeviceConFigureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brand;

  @NonNull
  public final RecyclerView brandRecy;

  @NonNull
  public final LinearLayout deviceLiner;

  @NonNull
  public final RecyclerView deviceRecy;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final ImageView shouIcon;

  @NonNull
  public final EditText shouSuo;

  @NonNull
  public final RelativeLayout shouSuoBar;

  /**
   * Holds the binding for the included title_bar view rather than the view itself.
   */
  @NonNull
  public final TitleLayout3Binding titleBar;

  private AbleActivityDeviceConFigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brand, @NonNull RecyclerView brandRecy, @NonNull LinearLayout deviceLiner,
      @NonNull RecyclerView deviceRecy, @NonNull TextView deviceType, @NonNull ImageView shouIcon,
      @NonNull EditText shouSuo, @NonNull RelativeLayout shouSuoBar,
      @NonNull TitleLayout3Binding titleBar) {
    this.rootView = rootView;
    this.brand = brand;
    this.brandRecy = brandRecy;
    this.deviceLiner = deviceLiner;
    this.deviceRecy = deviceRecy;
    this.deviceType = deviceType;
    this.shouIcon = shouIcon;
    this.shouSuo = shouSuo;
    this.shouSuoBar = shouSuoBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbleActivityDeviceConFigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbleActivityDeviceConFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind works on the layout's own root; parent is still passed so the
    // root gets layout params suited to that parent type.
    View root = inflater.inflate(R.layout.able_activity_device_con_figure, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbleActivityDeviceConFigureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the first missing view,
    // e.g. a missing brand_recy is reported even if later views are also absent.
    missingId: {
      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brand_recy;
      RecyclerView brandRecy = ViewBindings.findChildViewById(rootView, id);
      if (brandRecy == null) {
        break missingId;
      }

      id = R.id.device_liner;
      LinearLayout deviceLiner = ViewBindings.findChildViewById(rootView, id);
      if (deviceLiner == null) {
        break missingId;
      }

      id = R.id.device_recy;
      RecyclerView deviceRecy = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecy == null) {
        break missingId;
      }

      id = R.id.device_type;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.shou_icon;
      ImageView shouIcon = ViewBindings.findChildViewById(rootView, id);
      if (shouIcon == null) {
        break missingId;
      }

      id = R.id.shou_suo;
      EditText shouSuo = ViewBindings.findChildViewById(rootView, id);
      if (shouSuo == null) {
        break missingId;
      }

      id = R.id.shou_suo_bar;
      RelativeLayout shouSuoBar = ViewBindings.findChildViewById(rootView, id);
      if (shouSuoBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the title_bar view in a TitleLayout3Binding, the type the titleBar field holds.
      TitleLayout3Binding binding_titleBar = TitleLayout3Binding.bind(titleBar);

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AbleActivityDeviceConFigureBinding((ConstraintLayout) rootView, brand, brandRecy,
          deviceLiner, deviceRecy, deviceType, shouIcon, shouSuo, shouSuoBar, binding_titleBar);
    }
    // Reached only through a break; getResourceName turns the saved id into a full name such as
    // "com.calmeto.smartclient:id/brand" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
