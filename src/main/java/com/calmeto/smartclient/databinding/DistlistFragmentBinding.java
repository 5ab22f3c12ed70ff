/*
 * Binds the distlist_fragment layout to typed references. inflate builds the view tree and passes
 * its root to bind, which looks up the ib_add, tv_title and zuxiao children by ID and stores them
 * in final fields. The constructor is private and only bind calls it, so every field is non-null
 * once an instance exists; if a child is missing, bind throws instead of returning.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class DistlistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibAdd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout zuxiao;

  private DistlistFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibAdd,
      @NonNull TextView tvTitle, @NonNull RelativeLayout zuxiao) {
    this.rootView = rootView;
    this.ibAdd = ibAdd;
    this.tvTitle = tvTitle;
    this.zuxiao = zuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a given parent only supplies layout params and does not
    // attach the root. Attaching happens below, and only when requested; asking for it with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.distlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistlistFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so breaking out of this block lets the message below name the
    // first missing view. For example, if ib_add is found but tv_title is not, the message names
    // tv_title.
    missingId: {
      id = R.id.ib_add;
      ImageButton ibAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibAdd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.zuxiao;
      RelativeLayout zuxiao = ViewBindings.findChildViewById(rootView, id);
      if (zuxiao == null) {
        break missingId;
      }

      return new DistlistFragmentBinding((LinearLayout) rootView, ibAdd, tvTitle, zuxiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
