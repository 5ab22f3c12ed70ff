/*
 * Wraps the scan layout: two TextViews, an ImageView and a title bar that is itself wrapped in a
 * TitleLayout2Binding. Callers inflate the layout through inflate, which hands the new root to
 * bind, or call bind on an existing root. bind resolves the four children by id in order and stops
 * at the first absent one with a NullPointerException naming it.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityScanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scanBluetoothDevice;

  @NonNull
  public final TextView scanBluetoothDevice1;

  @NonNull
  public final ImageView scanGif;

  /**
   * Nested binding for the title bar, built from the container view found under R.id.title_bar.
   */
  @NonNull
  public final TitleLayout2Binding titleBar;

  private ActivityScanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scanBluetoothDevice, @NonNull TextView scanBluetoothDevice1,
      @NonNull ImageView scanGif, @NonNull TitleLayout2Binding titleBar) {
    this.rootView = rootView;
    this.scanBluetoothDevice = scanBluetoothDevice;
    this.scanBluetoothDevice1 = scanBluetoothDevice1;
    this.scanGif = scanGif;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; the addView attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.scan_bluetooth_device;
      TextView scanBluetoothDevice = ViewBindings.findChildViewById(rootView, id);
      if (scanBluetoothDevice == null) {
        break missingId;
      }

      id = R.id.scan_bluetooth_device1;
      TextView scanBluetoothDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (scanBluetoothDevice1 == null) {
        break missingId;
      }

      id = R.id.scan_gif;
      ImageView scanGif = ViewBindings.findChildViewById(rootView, id);
      if (scanGif == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because only its presence is checked here;
      // TitleLayout2Binding.bind then treats it as the root of the nested layout.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleLayout2Binding binding_titleBar = TitleLayout2Binding.bind(titleBar);

      // Requires the layout root to be a LinearLayout, otherwise ClassCastException.
      return new ActivityScanLayoutBinding((LinearLayout) rootView, scanBluetoothDevice,
          scanBluetoothDevice1, scanGif, binding_titleBar);
    }
    // id still names the view that was missing, since each failed step breaks out right after
    // setting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
