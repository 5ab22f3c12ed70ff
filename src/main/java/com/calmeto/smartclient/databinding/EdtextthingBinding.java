/*
 * Binds the edtextthing layout, a LinearLayout holding an EditText and two Buttons, to typed
 * fields. inflate creates the views, and bind resolves cancelbtn, edtext and okbtns by ID,
 * throwing if any one of them is absent.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class EdtextthingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelbtn;

  @NonNull
  public final EditText edtext;

  @NonNull
  public final Button okbtns;

  private EdtextthingBinding(@NonNull LinearLayout rootView, @NonNull Button cancelbtn,
      @NonNull EditText edtext, @NonNull Button okbtns) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.edtext = edtext;
    this.okbtns = okbtns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtextthingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtextthingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it.
    // Whether addView runs stays under attachToParent's control.
    View root = inflater.inflate(R.layout.edtextthing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtextthingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for all three failed lookups. Returning from inside it
    // skips the exception path below.
    missingId: {
      id = R.id.cancelbtn;
      Button cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.edtext;
      EditText edtext = ViewBindings.findChildViewById(rootView, id);
      if (edtext == null) {
        break missingId;
      }

      id = R.id.okbtns;
      Button okbtns = ViewBindings.findChildViewById(rootView, id);
      if (okbtns == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the type of the rootView field; a root of any other type
      // fails here.
      return new EdtextthingBinding((LinearLayout) rootView, cancelbtn, edtext, okbtns);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
