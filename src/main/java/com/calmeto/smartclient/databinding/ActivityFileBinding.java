/*
 * Binds the file list screen. inflate delegates to bind, which requires file_listview and
 * no_recode, stores them with the LinearLayout root, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.xlistview.XListView;

public final class ActivityFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's XListView. A view of another class under file_listview makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final XListView fileListview;

  @NonNull
  public final TextView noRecode;

  private ActivityFileBinding(@NonNull LinearLayout rootView, @NonNull XListView fileListview,
      @NonNull TextView noRecode) {
    this.rootView = rootView;
    this.fileListview = fileListview;
    this.noRecode = noRecode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // file_listview is checked before no_recode. If both are missing, the message names
    // file_listview.
    missingId: {
      id = R.id.file_listview;
      XListView fileListview = ViewBindings.findChildViewById(rootView, id);
      if (fileListview == null) {
        break missingId;
      }

      id = R.id.no_recode;
      TextView noRecode = ViewBindings.findChildViewById(rootView, id);
      if (noRecode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the return type of
      // getRoot.
      return new ActivityFileBinding((LinearLayout) rootView, fileListview, noRecode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
