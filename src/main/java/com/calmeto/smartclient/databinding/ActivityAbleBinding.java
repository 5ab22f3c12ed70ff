/*
 * Binds the activity_able layout, whose ConstraintLayout root holds a RecyclerView, a
 * SmartRefreshLayout, a TextView and an included title bar. inflate builds the tree and passes it
 * to bind. bind looks up the four ids in order and throws on the first one that is absent, before
 * any holder is built.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Holds a nested binding rather than a raw view, so the title bar's children are reached through
   * titleBar's own fields.
   */
  @NonNull
  public final TitleLayoutBinding titleBar;

  @NonNull
  public final TextView zhouBian;

  private ActivityAbleBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout smart, @NonNull TitleLayoutBinding titleBar,
      @NonNull TextView zhouBian) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.smart = smart;
    this.titleBar = titleBar;
    this.zhouBian = zhouBian;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching the view; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_able, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.smart;
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View first so that a missing include is reported under title_bar's id;
      // only then is it wrapped by TitleLayoutBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleBar = TitleLayoutBinding.bind(titleBar);

      id = R.id.zhou_bian;
      TextView zhouBian = ViewBindings.findChildViewById(rootView, id);
      if (zhouBian == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAbleBinding((ConstraintLayout) rootView, recycler, smart,
          binding_titleBar, zhouBian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
