/*
 * Binds the activity_multi_protocol layout to a holder exposing the rv_multi RecyclerView and the
 * title bar wrapped in TitleLayoutBinding. bind is the only constructor caller. It looks up
 * rv_multi first and then title_bar, stopping at the first one absent, so a layout lacking both
 * reports rv_multi.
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

public final class ActivityMultiProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMulti;

  @NonNull
  public final TitleLayoutBinding titleBar;

  private ActivityMultiProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMulti, @NonNull TitleLayoutBinding titleBar) {
    this.rootView = rootView;
    this.rvMulti = rvMulti;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, on break, the resource name read below belongs
    // to the child that was not found.
    missingId: {
      id = R.id.rv_multi;
      RecyclerView rvMulti = ViewBindings.findChildViewById(rootView, id);
      if (rvMulti == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar's own children are checked by TitleLayoutBinding.bind, not here, so the null
      // check above only proves that the title_bar view itself exists.
      TitleLayoutBinding binding_titleBar = TitleLayoutBinding.bind(titleBar);

      return new ActivityMultiProtocolBinding((ConstraintLayout) rootView, rvMulti,
          binding_titleBar);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
