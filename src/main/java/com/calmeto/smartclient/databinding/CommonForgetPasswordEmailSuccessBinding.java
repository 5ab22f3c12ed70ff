/*
 * Binds the common_forget_password_email_success layout: a Button, an ImageView and two TextViews
 * under a ConstraintLayout root. inflate builds the view tree and hands it to bind, which resolves
 * each child by id before the private constructor stores them in public final fields.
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

public final class CommonForgetPasswordEmailSuccessBinding implements ViewBinding {
  /**
   * Kept private and reachable through getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginbtn;

  @NonNull
  public final ImageView successIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTip;

  private CommonForgetPasswordEmailSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginbtn, @NonNull ImageView successIv, @NonNull TextView title,
      @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.loginbtn = loginbtn;
    this.successIv = successIv;
    this.title = title;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonForgetPasswordEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. When it is
   * false, parent still shapes the LayoutParams but the root is not attached.
   */
  @NonNull
  public static CommonForgetPasswordEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_forget_password_email_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonForgetPasswordEmailSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order loginbtn, success_iv, title, title_tip; the first null breaks here
    // with id naming that view.
    missingId: {
      id = R.id.loginbtn;
      Button loginbtn = ViewBindings.findChildViewById(rootView, id);
      if (loginbtn == null) {
        break missingId;
      }

      id = R.id.success_iv;
      ImageView successIv = ViewBindings.findChildViewById(rootView, id);
      if (successIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all four children are found, so a missing child
      // is reported before a wrong root type.
      return new CommonForgetPasswordEmailSuccessBinding((ConstraintLayout) rootView, loginbtn,
          successIv, title, titleTip);
    }
    // getResourceName turns the int id back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
