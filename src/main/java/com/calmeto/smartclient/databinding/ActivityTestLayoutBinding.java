/*
 * Holds typed references to the views of activity_test_layout, whose root is a ConstraintLayout
 * and which contains two XListView lists, two EditText inputs, two ImageViews, two Buttons and a
 * plain status View. inflate turns the layout into a view tree and passes its root to bind; bind
 * can also be called on a root that is already inflated. bind finds each child by id in
 * constructor order and returns a binding only when all nine are present, otherwise it throws
 * naming the first id it could not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public final class ActivityTestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own XListView class, so the view in the layout under plant_list_view must
   * be that class or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final XListView plantListView;

  @NonNull
  public final Button switchTestBtn;

  @NonNull
  public final EditText testPlantInput;

  @NonNull
  public final ImageView testPlantIv;

  @NonNull
  public final Button testSearchBtn;

  /**
   * Declared as plain View, so the lookup accepts any widget class the layout uses for
   * test_status, and callers get only View methods on it.
   */
  @NonNull
  public final View testStatus;

  @NonNull
  public final EditText testUserInput;

  @NonNull
  public final ImageView testUserIv;

  @NonNull
  public final XListView userListView;

  /**
   * Private, so callers obtain instances only through bind or inflate, which pass views already
   * checked to be non-null.
   */
  private ActivityTestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XListView plantListView, @NonNull Button switchTestBtn,
      @NonNull EditText testPlantInput, @NonNull ImageView testPlantIv,
      @NonNull Button testSearchBtn, @NonNull View testStatus, @NonNull EditText testUserInput,
      @NonNull ImageView testUserIv, @NonNull XListView userListView) {
    this.rootView = rootView;
    this.plantListView = plantListView;
    this.switchTestBtn = switchTestBtn;
    this.testPlantInput = testPlantInput;
    this.testPlantIv = testPlantIv;
    this.testSearchBtn = testSearchBtn;
    this.testStatus = testStatus;
    this.testUserInput = testUserInput;
    this.testUserIv = testUserIv;
    this.userListView = userListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root instead of the parent, while a
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_test_layout, parent, false);
    // Attachment is done by hand; with attachToParent true the parent must be non-null, and any
    // exception from bind is raised after the root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is written before its lookup so that a break leaves id pointing at the missing
      // view; with several missing, only the first in this order is reported.
      id = R.id.plant_list_view;
      // The result is cast to the variable's type, so a view under this id that is not an
      // XListView raises ClassCastException here rather than taking the null branch.
      XListView plantListView = ViewBindings.findChildViewById(rootView, id);
      if (plantListView == null) {
        break missingId;
      }

      id = R.id.switch_test_btn;
      Button switchTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchTestBtn == null) {
        break missingId;
      }

      id = R.id.test_plant_input;
      EditText testPlantInput = ViewBindings.findChildViewById(rootView, id);
      if (testPlantInput == null) {
        break missingId;
      }

      id = R.id.test_plant_iv;
      ImageView testPlantIv = ViewBindings.findChildViewById(rootView, id);
      if (testPlantIv == null) {
        break missingId;
      }

      id = R.id.test_search_btn;
      Button testSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (testSearchBtn == null) {
        break missingId;
      }

      id = R.id.test_status;
      View testStatus = ViewBindings.findChildViewById(rootView, id);
      if (testStatus == null) {
        break missingId;
      }

      id = R.id.test_user_input;
      EditText testUserInput = ViewBindings.findChildViewById(rootView, id);
      if (testUserInput == null) {
        break missingId;
      }

      id = R.id.test_user_iv;
      ImageView testUserIv = ViewBindings.findChildViewById(rootView, id);
      if (testUserIv == null) {
        break missingId;
      }

      id = R.id.user_list_view;
      XListView userListView = ViewBindings.findChildViewById(rootView, id);
      if (userListView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast even after all nine
      // children were found.
      return new ActivityTestLayoutBinding((ConstraintLayout) rootView, plantListView,
          switchTestBtn, testPlantInput, testPlantIv, testSearchBtn, testStatus, testUserInput,
          testUserIv, userListView);
    }
    // Converts the numeric id into a name such as com.calmeto.smartclient:id/plant_list_view so
    // the exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
