/*
 * Gives typed, non-null access to nine views of the setpass layout. Both inflate overloads build
 * the view tree and pass its root to bind, which can also be called on a tree built elsewhere.
 * bind looks up each view by id in a fixed order and hands all nine to the private constructor, so
 * it either returns a complete binding or creates none.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SetpassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final TextView iv1;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final Button surebtn;

  @NonNull
  public final TextView useridtv;

  @NonNull
  public final EditText usernameagaintv;

  @NonNull
  public final TextView usernametv;

  @NonNull
  public final RelativeLayout xiugaimimaLay;

  /**
   * Private so instances come only from bind, after every argument has passed its null check.
   */
  private SetpassBinding(@NonNull LinearLayout rootView, @NonNull ImageView back1,
      @NonNull TextView iv1, @NonNull EditText newPassword, @NonNull EditText oldPassword,
      @NonNull Button surebtn, @NonNull TextView useridtv, @NonNull EditText usernameagaintv,
      @NonNull TextView usernametv, @NonNull RelativeLayout xiugaimimaLay) {
    this.rootView = rootView;
    this.back1 = back1;
    this.iv1 = iv1;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.surebtn = surebtn;
    this.useridtv = useridtv;
    this.usernameagaintv = usernameagaintv;
    this.usernametv = usernametv;
    this.xiugaimimaLay = xiugaimimaLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetpassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in this call because the inflater would otherwise return the parent
    // rather than the inflated root that bind needs; the parent still supplies layout parameters.
    // If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.setpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetpassBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order matters for the message: if new_password and surebtn are both absent, the block exits
    // at new_password and only that name is reported.
    missingId: {
      id = R.id.back1;
      // findChildViewById searches only below rootView, so an id carried by the root itself is not
      // found here.
      ImageView back1 = ViewBindings.findChildViewById(rootView, id);
      if (back1 == null) {
        break missingId;
      }

      id = R.id.iv1;
      TextView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.surebtn;
      Button surebtn = ViewBindings.findChildViewById(rootView, id);
      if (surebtn == null) {
        break missingId;
      }

      id = R.id.useridtv;
      TextView useridtv = ViewBindings.findChildViewById(rootView, id);
      if (useridtv == null) {
        break missingId;
      }

      id = R.id.usernameagaintv;
      EditText usernameagaintv = ViewBindings.findChildViewById(rootView, id);
      if (usernameagaintv == null) {
        break missingId;
      }

      id = R.id.usernametv;
      TextView usernametv = ViewBindings.findChildViewById(rootView, id);
      if (usernametv == null) {
        break missingId;
      }

      id = R.id.xiugaimima_lay;
      RelativeLayout xiugaimimaLay = ViewBindings.findChildViewById(rootView, id);
      if (xiugaimimaLay == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SetpassBinding((LinearLayout) rootView, back1, iv1, newPassword, oldPassword,
          surebtn, useridtv, usernameagaintv, usernametv, xiugaimimaLay);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the readable name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
