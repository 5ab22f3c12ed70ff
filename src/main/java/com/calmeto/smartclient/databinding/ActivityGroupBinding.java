/*
 * Binds the four required children of the activity_group layout to typed fields; the layout's root
 * must be a LinearLayout. The inflate overloads create the layout and pass its root to bind. bind
 * checks the children in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNewGroup;

  @NonNull
  public final ListView lvGroup;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ActivityGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNewGroup,
      @NonNull ListView lvGroup, @NonNull RelativeLayout rlCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llNewGroup = llNewGroup;
    this.lvGroup = lvGroup;
    this.rlCancel = rlCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if asked for, is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in 'id'.
    int id;
    missingId: {
      // The order of checks decides which id the error names when several are missing:
      // ll_new_group is reported before lv_group.
      id = R.id.ll_new_group;
      LinearLayout llNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (llNewGroup == null) {
        break missingId;
      }

      id = R.id.lv_group;
      ListView lvGroup = ViewBindings.findChildViewById(rootView, id);
      if (lvGroup == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException after all four children were found.
      return new ActivityGroupBinding((LinearLayout) rootView, llNewGroup, lvGroup, rlCancel,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
