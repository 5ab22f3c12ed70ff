/*
 * Gives typed access to the views of the fragment_dialog_message layout: its LinearLayout root, an
 * OK button and a message text view. Both inflate overloads inflate that layout and pass the root
 * to bind. bind finds each child by id and only then calls the private constructor, so a returned
 * instance always has every field set.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentDialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentDialogMessageButtonOk;

  @NonNull
  public final TextView fragmentDialogMessageTextviewMsg;

  private FragmentDialogMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentDialogMessageButtonOk,
      @NonNull TextView fragmentDialogMessageTextviewMsg) {
    this.rootView = rootView;
    this.fragmentDialogMessageButtonOk = fragmentDialogMessageButtonOk;
    this.fragmentDialogMessageTextviewMsg = fragmentDialogMessageTextviewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root, and attaching happens
    // separately below; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id for the error.
    int id;
    missingId: {
      id = R.id.fragment_dialog_message_button_ok;
      Button fragmentDialogMessageButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogMessageButtonOk == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_message_textview_msg;
      TextView fragmentDialogMessageTextviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogMessageTextviewMsg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDialogMessageBinding((LinearLayout) rootView,
          fragmentDialogMessageButtonOk, fragmentDialogMessageTextviewMsg);
    }
    // The int id is turned into its resource name so the exception names the view, for example the
    // text view's name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
