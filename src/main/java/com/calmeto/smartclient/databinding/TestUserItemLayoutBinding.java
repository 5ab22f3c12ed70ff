/*
 * Wraps test_user_item_layout, a RelativeLayout root with one image view and two text views.
 * inflate builds the tree, and bind resolves test_user_img_tv, test_user_name_tv and
 * test_user_type_tv in that order, throwing on the first one that is absent.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class TestUserItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its suffix, this field is an ImageView, so the layout's view with this id must be an
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView testUserImgTv;

  @NonNull
  public final TextView testUserNameTv;

  @NonNull
  public final TextView testUserTypeTv;

  private TestUserItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView testUserImgTv, @NonNull TextView testUserNameTv,
      @NonNull TextView testUserTypeTv) {
    this.rootView = rootView;
    this.testUserImgTv = testUserImgTv;
    this.testUserNameTv = testUserNameTv;
    this.testUserTypeTv = testUserTypeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the next step, not in the inflater. With attachToParent true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.test_user_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestUserItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.test_user_img_tv;
      ImageView testUserImgTv = ViewBindings.findChildViewById(rootView, id);
      if (testUserImgTv == null) {
        break missingId;
      }

      id = R.id.test_user_name_tv;
      TextView testUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (testUserNameTv == null) {
        break missingId;
      }

      id = R.id.test_user_type_tv;
      TextView testUserTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (testUserTypeTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new TestUserItemLayoutBinding((RelativeLayout) rootView, testUserImgTv, testUserNameTv,
          testUserTypeTv);
    }
    // id still holds the failing lookup. If the image view is found but the name view is not,
    // test_user_name_tv is reported and the type view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
