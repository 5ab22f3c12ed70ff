/*
 * Binds a ConstraintLayout-rooted layout of nine child views to typed public fields: a nested
 * ConstraintLayout, three image views, four text views and a button. Both inflate overloads end in
 * bind. bind resolves each ID in declaration order and throws a NullPointerException naming the
 * first one it cannot find. Callers therefore either get every field filled or no binding at all.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityBluetoothScannoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the child with ID layout; the field is named layout_2 while bind's local is layout2, so
   * searching for the ID finds neither name.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageView rightIcon3;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView scanBluetoothDevice1;

  @NonNull
  public final Button scanBluetoothNodevice;

  @NonNull
  public final ImageView scanGif;

  @NonNull
  public final ImageView titleFinish3;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleText3;

  private ActivityBluetoothScannoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout_2, @NonNull ImageView rightIcon3,
      @NonNull TextView rightText, @NonNull TextView scanBluetoothDevice1,
      @NonNull Button scanBluetoothNodevice, @NonNull ImageView scanGif,
      @NonNull ImageView titleFinish3, @NonNull TextView titleLeft, @NonNull TextView titleText3) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.rightIcon3 = rightIcon3;
    this.rightText = rightText;
    this.scanBluetoothDevice1 = scanBluetoothDevice1;
    this.scanBluetoothNodevice = scanBluetoothNodevice;
    this.scanGif = scanGif;
    this.titleFinish3 = titleFinish3;
    this.titleLeft = titleLeft;
    this.titleText3 = titleText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothScannoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied; use the three-argument
    // form when the view will go into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothScannoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root for bind. Attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bluetooth_scanno_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothScannoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first lookup; if it fails, id still holds R.id.layout and the exception message names
      // that ID.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.right_icon3;
      ImageView rightIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon3 == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.scan_bluetooth_device1;
      TextView scanBluetoothDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (scanBluetoothDevice1 == null) {
        break missingId;
      }

      id = R.id.scan_bluetooth_nodevice;
      // Typed as Button, so a different widget class under this ID fails with ClassCastException
      // at this assignment rather than breaking out.
      Button scanBluetoothNodevice = ViewBindings.findChildViewById(rootView, id);
      if (scanBluetoothNodevice == null) {
        break missingId;
      }

      id = R.id.scan_gif;
      ImageView scanGif = ViewBindings.findChildViewById(rootView, id);
      if (scanGif == null) {
        break missingId;
      }

      id = R.id.title_finish3;
      ImageView titleFinish3 = ViewBindings.findChildViewById(rootView, id);
      if (titleFinish3 == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_text3;
      TextView titleText3 = ViewBindings.findChildViewById(rootView, id);
      if (titleText3 == null) {
        break missingId;
      }

      // Children are checked for null, but the root is only cast, so it must itself be a
      // ConstraintLayout.
      return new ActivityBluetoothScannoLayoutBinding((ConstraintLayout) rootView, layout2,
          rightIcon3, rightText, scanBluetoothDevice1, scanBluetoothNodevice, scanGif, titleFinish3,
          titleLeft, titleText3);
    }
    // Reached only by a break, when id holds the ID whose lookup returned null. For example, a
    // layout lacking scan_gif yields a message ending in id/scan_gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
