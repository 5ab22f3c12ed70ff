/*
 * Ties the caijiqi_item layout to typed view fields so callers can reach its children without
 * doing their own lookups. The inflate methods load the layout without attaching it, add it to a
 * parent only when asked, and then pass the root to bind. bind finds eight required children by id
 * and builds one holder whose fields never change. The root must be a LinearLayout, because bind
 * casts it. If any child is absent, bind throws on the first missing id, so a caller gets either
 * every view or none.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * one view tree it was bound from.
 */
public final class CaijiqiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caijiqiName;

  @NonNull
  public final TextView ilinetv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView pn;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView totaltv;

  @NonNull
  public final TextView unlinetv;

  @NonNull
  public final View view1;

  private CaijiqiItemBinding(@NonNull LinearLayout rootView, @NonNull TextView caijiqiName,
      @NonNull TextView ilinetv, @NonNull ImageView iv, @NonNull TextView pn,
      @NonNull ImageView status, @NonNull TextView totaltv, @NonNull TextView unlinetv,
      @NonNull View view1) {
    this.rootView = rootView;
    this.caijiqiName = caijiqiName;
    this.ilinetv = ilinetv;
    this.iv = iv;
    this.pn = pn;
    this.status = status;
    this.totaltv = totaltv;
    this.unlinetv = unlinetv;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaijiqiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaijiqiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand keeps root pointing at
    // the layout's own top view. With true, the inflater would return the parent instead, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.caijiqi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaijiqiItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block it still
    // holds the id of the view that was not found.
    missingId: {
      id = R.id.caijiqi_name;
      TextView caijiqiName = ViewBindings.findChildViewById(rootView, id);
      if (caijiqiName == null) {
        break missingId;
      }

      id = R.id.ilinetv;
      TextView ilinetv = ViewBindings.findChildViewById(rootView, id);
      if (ilinetv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.pn;
      TextView pn = ViewBindings.findChildViewById(rootView, id);
      if (pn == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.totaltv;
      TextView totaltv = ViewBindings.findChildViewById(rootView, id);
      if (totaltv == null) {
        break missingId;
      }

      id = R.id.unlinetv;
      TextView unlinetv = ViewBindings.findChildViewById(rootView, id);
      if (unlinetv == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new CaijiqiItemBinding((LinearLayout) rootView, caijiqiName, ilinetv, iv, pn, status,
          totaltv, unlinetv, view1);
    }
    // getResourceName gives the readable name of the id, such as com.calmeto.smartclient:id/pn,
    // which makes the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
