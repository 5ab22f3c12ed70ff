/*
 * Binds a ConstraintLayout-rooted layout with one EditText, one Button and three TextViews.
 * inflate builds the tree and delegates to bind. bind looks up the five children in a fixed order
 * and creates the binding only when all exist; otherwise it throws a NullPointerException that
 * names the first absent id.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * CommonForgetPasswordEditEmailBinding类用于绑定common_forget_password_edit_email.xml布局文件中的视图元素。
 * 此类实现了ViewBinding接口，允许开发者通过代码直接引用布局中的控件，避免了findViewById方法的调用，使代码更加简洁。
 */
public final class CommonForgetPasswordEditEmailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText findPasswordEmailEt;

  public final Button getCodeBtn;

  public final TextView tipHiht1;

  public final TextView tipHiht2;

  public final TextView title;

  private CommonForgetPasswordEditEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText findPasswordEmailEt, @NonNull Button getCodeBtn,
      @NonNull TextView tipHiht1, @NonNull TextView tipHiht2, @NonNull TextView title) {
    this.rootView = rootView;
    this.findPasswordEmailEt = findPasswordEmailEt;
    this.getCodeBtn = getCodeBtn;
    this.tipHiht1 = tipHiht1;
    this.tipHiht2 = tipHiht2;
    this.title = title;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonForgetPasswordEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonForgetPasswordEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The addView below does the attaching, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.common_forget_password_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonForgetPasswordEditEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id first, so breaking out leaves id on the view that was missing.
      // The order is find_password_email_et, getCodeBtn, tip_hiht1, tip_hiht2, title, so a layout
      // lacking both tip_hiht1 and title reports tip_hiht1.
      id = R.id.find_password_email_et;
      EditText findPasswordEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordEmailEt == null) {
        break missingId;
      }

      // getCodeBtn, tip_hiht1, tip_hiht2 and title are the same resource ids that
      // CommonForgetPasswordEditPhoneBinding looks up. Each bind searches only below its own root,
      // so the shared ids do not cross between layouts.
      id = R.id.getCodeBtn;
      Button getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.tip_hiht1;
      TextView tipHiht1 = ViewBindings.findChildViewById(rootView, id);
      if (tipHiht1 == null) {
        break missingId;
      }

      id = R.id.tip_hiht2;
      TextView tipHiht2 = ViewBindings.findChildViewById(rootView, id);
      if (tipHiht2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed.
      return new CommonForgetPasswordEditEmailBinding((ConstraintLayout) rootView,
          findPasswordEmailEt, getCodeBtn, tipHiht1, tipHiht2, title);
    }
    // The message holds the resource name rather than the raw integer, so the failing view is
    // identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
