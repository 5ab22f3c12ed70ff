/*
 * Gives typed access to the datatiaoshi layout: a LinearLayout root, one RelativeLayout, three
 * EditText fields and two TextViews. inflate builds the layout without attaching it, optionally
 * adds it to parent, then passes its top view to bind. bind looks up back_lay, clear_btn, ed1,
 * ed2, et_dev_addr and sent_btn in that order. It builds the binding only when all six are found;
 * otherwise it throws, naming the first one missing.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DatatiaoshiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final EditText ed1;

  @NonNull
  public final EditText ed2;

  @NonNull
  public final EditText etDevAddr;

  @NonNull
  public final TextView sentBtn;

  private DatatiaoshiBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull TextView clearBtn, @NonNull EditText ed1, @NonNull EditText ed2,
      @NonNull EditText etDevAddr, @NonNull TextView sentBtn) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.clearBtn = clearBtn;
    this.ed1 = ed1;
    this.ed2 = ed2;
    this.etDevAddr = etDevAddr;
    this.sentBtn = sentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatatiaoshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatatiaoshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own top view, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.datatiaoshi, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatatiaoshiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.ed1;
      EditText ed1 = ViewBindings.findChildViewById(rootView, id);
      if (ed1 == null) {
        break missingId;
      }

      id = R.id.ed2;
      EditText ed2 = ViewBindings.findChildViewById(rootView, id);
      if (ed2 == null) {
        break missingId;
      }

      id = R.id.et_dev_addr;
      EditText etDevAddr = ViewBindings.findChildViewById(rootView, id);
      if (etDevAddr == null) {
        break missingId;
      }

      id = R.id.sent_btn;
      // sentBtn and clearBtn are typed as TextView, so any TextView subclass under these ids is
      // accepted. Any other view type throws ClassCastException instead of the missing-id error.
      TextView sentBtn = ViewBindings.findChildViewById(rootView, id);
      if (sentBtn == null) {
        break missingId;
      }

      return new DatatiaoshiBinding((LinearLayout) rootView, backLay, clearBtn, ed1, ed2, etDevAddr,
          sentBtn);
    }
    // Runs only after a break, with id holding the failed lookup, and turns it into its
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
