/*
 * Binds the royodevicectrlact layout: a LinearLayout root with a RelativeLayout, an
 * ExpandableListView and a TextView found by id beneath it. inflate creates the tree and passes it
 * to bind. bind looks the three ids up in order and fails with the name of the first one absent.
 * Otherwise it returns a binding whose final fields stay tied to that tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class RoyodevicectrlactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  /**
   * The binding only holds the reference. Any adapter or group state belongs to the
   * ExpandableListView itself.
   */
  @NonNull
  public final ExpandableListView exlistLol;

  @NonNull
  public final TextView tvNoRecord;

  private RoyodevicectrlactBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull ExpandableListView exlistLol, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.exlistLol = exlistLol;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoyodevicectrlactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static RoyodevicectrlactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.royodevicectrlact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoyodevicectrlactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.exlist_lol;
      ExpandableListView exlistLol = ViewBindings.findChildViewById(rootView, id);
      if (exlistLol == null) {
        break missingId;
      }

      id = R.id.tv_no_record;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      return new RoyodevicectrlactBinding((LinearLayout) rootView, backLay, exlistLol, tvNoRecord);
    }
    // The id left by the last assignment is the lookup that failed. For example, with only
    // exlist_lol missing, back_lay is found, id is left at R.id.exlist_lol, and that resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
