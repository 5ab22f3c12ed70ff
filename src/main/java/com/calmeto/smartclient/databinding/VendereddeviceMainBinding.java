/*
 * Binds the vendereddevice_main layout to typed references. The inflate overloads build the view
 * tree from that layout and hand its root to bind. Bind looks up four required children by ID and
 * wraps them, together with the root, in an immutable holder. Callers read the public fields once
 * inflate or bind returns. A missing child makes bind throw instead of returning a partly filled
 * holder.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class VendereddeviceMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttomlay;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ListView lv;

  @NonNull
  public final RelativeLayout toplay;

  /**
   * Private, so bind is the only way an instance is created, and each field is set from a lookup
   * that has already passed its null check.
   */
  private VendereddeviceMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttomlay, @NonNull TextView cancel, @NonNull ListView lv,
      @NonNull RelativeLayout toplay) {
    this.rootView = rootView;
    this.buttomlay = buttomlay;
    this.cancel = cancel;
    this.lv = lv;
    this.toplay = toplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendereddeviceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendereddeviceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root pointing at the inflated layout rather
    // than at parent. Passing parent still lets the root get layout params from it. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.vendereddevice_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendereddeviceMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup. A break therefore leaves id naming the
    // first missing view in the order written here; later lookups are never reached.
    missingId: {
      id = R.id.buttomlay;
      LinearLayout buttomlay = ViewBindings.findChildViewById(rootView, id);
      if (buttomlay == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.toplay;
      RelativeLayout toplay = ViewBindings.findChildViewById(rootView, id);
      if (toplay == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // ClassCastException here even when all four children were found.
      return new VendereddeviceMainBinding((RelativeLayout) rootView, buttomlay, cancel, lv,
          toplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
