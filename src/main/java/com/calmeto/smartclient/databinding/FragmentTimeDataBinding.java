/*
 * Inflates the fragment_time_data layout, whose root is a LinearLayout, and binds five children:
 * an ImageView, a TextClock, two TextViews and a RecyclerView. Both inflate forms delegate to
 * bind, which checks the ids in order and throws naming the first one missing, so the constructor
 * only ever receives non-null views.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentTimeDataBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind casts the given root to that class and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blocker;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final TextView hold;

  @NonNull
  public final TextView latestUpdate;

  @NonNull
  public final RecyclerView timeRecy;

  private FragmentTimeDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView blocker,
      @NonNull TextClock clock, @NonNull TextView hold, @NonNull TextView latestUpdate,
      @NonNull RecyclerView timeRecy) {
    this.rootView = rootView;
    this.blocker = blocker;
    this.clock = clock;
    this.hold = hold;
    this.latestUpdate = latestUpdate;
    this.timeRecy = timeRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns this layout's root instead of parent; a
    // non-null parent is still used for layout params, and is required when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_time_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup leaves id at the id just tried and breaks to the throw after the block.
    missingId: {
      id = R.id.blocker;
      ImageView blocker = ViewBindings.findChildViewById(rootView, id);
      if (blocker == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.hold;
      TextView hold = ViewBindings.findChildViewById(rootView, id);
      if (hold == null) {
        break missingId;
      }

      // The layout id latest_update maps to the camel-case field latestUpdate.
      id = R.id.latest_update;
      TextView latestUpdate = ViewBindings.findChildViewById(rootView, id);
      if (latestUpdate == null) {
        break missingId;
      }

      id = R.id.time_recy;
      RecyclerView timeRecy = ViewBindings.findChildViewById(rootView, id);
      if (timeRecy == null) {
        break missingId;
      }

      return new FragmentTimeDataBinding((LinearLayout) rootView, blocker, clock, hold,
          latestUpdate, timeRecy);
    }
    // Resolves the failing id to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
