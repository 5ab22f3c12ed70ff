/*
 * Binds the views of the R.layout.item_me_aciton_list_item row so callers reach them through typed
 * fields instead of repeated findViewById calls. Either inflate overload builds the view tree and
 * hands it to bind, which looks up each required child by id and passes them all to the private
 * constructor. A missing child makes bind throw rather than return a partly filled object, so
 * every field is set once an instance exists.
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

public final class ItemMeAcitonListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImgIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemRightDataTv;

  @NonNull
  public final ImageView itemRightIv;

  @NonNull
  public final ImageView itemUpdateTips;

  /**
   * bind does not look this up by id; it casts the root view, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView unreadMessageSize;

  private ItemMeAcitonListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImgIv, @NonNull TextView itemNameTv,
      @NonNull TextView itemRightDataTv, @NonNull ImageView itemRightIv,
      @NonNull ImageView itemUpdateTips, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView unreadMessageSize) {
    this.rootView = rootView;
    this.itemImgIv = itemImgIv;
    this.itemNameTv = itemNameTv;
    this.itemRightDataTv = itemRightDataTv;
    this.itemRightIv = itemRightIv;
    this.itemUpdateTips = itemUpdateTips;
    this.rootLayout = rootLayout;
    this.unreadMessageSize = unreadMessageSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeAcitonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeAcitonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply the root's layout params
    // while inflate still returns the row rather than the parent; addView then attaches it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_me_aciton_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeAcitonListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so when a check breaks out, id still holds the first
    // missing view's id and later lookups are skipped; the generic lookup also throws
    // ClassCastException if a found view is not the declared type.
    missingId: {
      id = R.id.item_img_iv;
      ImageView itemImgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemImgIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_right_data_tv;
      TextView itemRightDataTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightDataTv == null) {
        break missingId;
      }

      id = R.id.item_right_iv;
      ImageView itemRightIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightIv == null) {
        break missingId;
      }

      id = R.id.item_update_tips;
      ImageView itemUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdateTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.unreadMessageSize;
      TextView unreadMessageSize = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessageSize == null) {
        break missingId;
      }

      return new ItemMeAcitonListItemBinding((ConstraintLayout) rootView, itemImgIv, itemNameTv,
          itemRightDataTv, itemRightIv, itemUpdateTips, rootLayout, unreadMessageSize);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing
    // item_name_tv is reported as com.calmeto.smartclient:id/item_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
