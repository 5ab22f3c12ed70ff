/*
 * Builds typed references to the views of the dialog_share layout. inflate creates the view tree
 * and passes its root to bind. bind fetches each required child by id and casts it to its field's
 * type. It returns an instance only when every lookup succeeds, and otherwise throws naming the
 * first id missing. Because the constructor is private, instances come only from bind, and getRoot
 * returns the LinearLayout root.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView QRcode;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final ImageButton dialogClose;

  @NonNull
  public final ImageButton submit;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView QRcode,
      @NonNull ImageButton cancel, @NonNull ImageButton dialogClose, @NonNull ImageButton submit,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.QRcode = QRcode;
    this.cancel = cancel;
    this.dialogClose = dialogClose;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds proper layout params yet returns this
    // layout's root, which bind needs. The manual addView then attaches it, and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // The first null ends the block. Example: with dialog_close and title both missing, QRcode and
    // cancel are found, dialog_close fails third, and the message names dialog_close only.
    missingId: {
      id = R.id.QRcode;
      // The lookup's generic result is cast to ImageView at this assignment. A view with this id
      // but of another type raises ClassCastException here instead of returning null.
      ImageView QRcode = ViewBindings.findChildViewById(rootView, id);
      if (QRcode == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageButton dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new DialogShareBinding((LinearLayout) rootView, QRcode, cancel, dialogClose, submit,
          title);
    }
    // Reached only via a break, so id holds the constant that returned null; getResourceName turns
    // it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
