/*
 * Binds the activity_multi_lingual layout to a holder with its RecyclerView list and a nested
 * binding for the title bar. inflate builds the view tree and passes it to bind. bind finds both
 * children, wraps the title bar view in BleTitleNewLayoutBinding, and only then creates the
 * instance, throwing if either child is missing.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityMultiLingualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final BleTitleNewLayoutBinding titleBar;

  private ActivityMultiLingualBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView languageList, @NonNull BleTitleNewLayoutBinding titleBar) {
    this.rootView = rootView;
    this.languageList = languageList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiLingualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiLingualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only shapes layout params; attachment, if
    // requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multi_lingual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiLingualBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.languageList;
      RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because its own children are bound by
      // BleTitleNewLayoutBinding.bind in the step below; anything that call throws passes straight
      // out of this method.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      BleTitleNewLayoutBinding binding_titleBar = BleTitleNewLayoutBinding.bind(titleBar);

      return new ActivityMultiLingualBinding((ConstraintLayout) rootView, languageList,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
