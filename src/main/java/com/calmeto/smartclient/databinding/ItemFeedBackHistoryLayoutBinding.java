/*
 * Ties the item_feed_back_history_layout layout to typed fields: inflate produces the view tree,
 * bind resolves six children by id, five of them TextViews and one the ImageView hisStatus, and
 * the private constructor stores them alongside the ConstraintLayout root. A layout lacking any of
 * the six ids makes bind throw, so a returned binding always has every field filled.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemFeedBackHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hisName;

  @NonNull
  public final TextView hisNameTxt;

  @NonNull
  public final ImageView hisStatus;

  @NonNull
  public final TextView hisTime;

  @NonNull
  public final TextView hisType;

  @NonNull
  public final TextView hisTypeTxt;

  /**
   * Takes the views in the same order bind finds them; because five of the parameters are
   * TextViews, swapping two arguments here would still compile but would put views in the wrong
   * fields.
   */
  private ItemFeedBackHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hisName, @NonNull TextView hisNameTxt, @NonNull ImageView hisStatus,
      @NonNull TextView hisTime, @NonNull TextView hisType, @NonNull TextView hisTypeTxt) {
    this.rootView = rootView;
    this.hisName = hisName;
    this.hisNameTxt = hisNameTxt;
    this.hisStatus = hisStatus;
    this.hisTime = hisTime;
    this.hisType = hisType;
    this.hisTypeTxt = hisTypeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_back_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root returned by inflate above, not on parent, even when that root has just
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackHistoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view and reports its id.
    int id;
    // The six ids are tried in declaration order, and id is reassigned before each lookup, so
    // after a break it holds exactly the id that failed, e.g. his_time when the first three were
    // found.
    missingId: {
      id = R.id.his_name;
      TextView hisName = ViewBindings.findChildViewById(rootView, id);
      if (hisName == null) {
        break missingId;
      }

      id = R.id.his_name_txt;
      TextView hisNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (hisNameTxt == null) {
        break missingId;
      }

      id = R.id.his_status;
      ImageView hisStatus = ViewBindings.findChildViewById(rootView, id);
      if (hisStatus == null) {
        break missingId;
      }

      id = R.id.his_time;
      TextView hisTime = ViewBindings.findChildViewById(rootView, id);
      if (hisTime == null) {
        break missingId;
      }

      id = R.id.his_type;
      TextView hisType = ViewBindings.findChildViewById(rootView, id);
      if (hisType == null) {
        break missingId;
      }

      id = R.id.his_type_txt;
      TextView hisTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (hisTypeTxt == null) {
        break missingId;
      }

      return new ItemFeedBackHistoryLayoutBinding((ConstraintLayout) rootView, hisName, hisNameTxt,
          hisStatus, hisTime, hisType, hisTypeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
