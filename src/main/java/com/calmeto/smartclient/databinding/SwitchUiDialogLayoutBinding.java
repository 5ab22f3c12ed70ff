/*
 * Binds switch_ui_dialog_layout to four text views (cancel, content, contentReadTv and submit)
 * under a LinearLayout root. inflate produces the tree, and bind checks each id in that order. It
 * builds the instance only when every id is found, and otherwise throws with the missing id's
 * name.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SwitchUiDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentReadTv;

  @NonNull
  public final TextView submit;

  /**
   * Private, so instances come only from bind, which guarantees that none of the four views is
   * null.
   */
  private SwitchUiDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull TextView contentReadTv, @NonNull TextView submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.contentReadTv = contentReadTv;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchUiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchUiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.switch_ui_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchUiDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      // Each lookup is typed by its variable, so the view with id cancel must be a TextView or a
      // subclass, or ClassCastException is thrown.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_read_tv;
      TextView contentReadTv = ViewBindings.findChildViewById(rootView, id);
      if (contentReadTv == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new SwitchUiDialogLayoutBinding((LinearLayout) rootView, cancel, content,
          contentReadTv, submit);
    }
    // For a layout lacking only submit, all three earlier lookups pass and the message names
    // submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
