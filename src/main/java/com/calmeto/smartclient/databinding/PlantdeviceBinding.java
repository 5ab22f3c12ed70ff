/*
 * Binds the views of the plantdevice layout to typed final fields, so callers reach its 21
 * required child views without doing their own lookups. Both inflate overloads build the tree from
 * R.layout.plantdevice and pass its root to bind. bind looks up every child by id, stopping at the
 * first one that is absent, and calls the private constructor only once all are found. The binding
 * holds no state beyond these view references, and getRoot returns the same root object that bind
 * received.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.xlistview.XListView;

/**
 * Instances come only from bind, because the constructor is private, so every instance has all of
 * its fields set to views that were really found.
 */
public final class PlantdeviceBinding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed to RelativeLayout by the cast in bind; getRoot hands
   * it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor, so it keeps pointing
   * at the view found when bind ran.
   */
  @NonNull
  public final ImageView addcaijiqi;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CircleImageView backTop;

  @NonNull
  public final ImageView deviceselect;

  @NonNull
  public final ImageView imv;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final XListView lv;

  @NonNull
  public final RelativeLayout paixulay;

  @NonNull
  public final TextView paixutv;

  @NonNull
  public final EditText queryplantEd;

  @NonNull
  public final ImageView saixuanIv;

  @NonNull
  public final RelativeLayout saixuanLay;

  @NonNull
  public final TextView saixuantv;

  @NonNull
  public final ImageView sortImv;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final ImageView sousuo;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView topPlantname;

  @NonNull
  public final View view;

  @NonNull
  public final RelativeLayout xialaLay;

  /**
   * The arguments arrive in the same order as the lookups in bind; swapping two of the same type,
   * such as two ImageViews, would still compile but wire the wrong field.
   */
  private PlantdeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addcaijiqi,
      @NonNull ImageView back, @NonNull CircleImageView backTop, @NonNull ImageView deviceselect,
      @NonNull ImageView imv, @NonNull RelativeLayout lay1, @NonNull LinearLayout lay2,
      @NonNull XListView lv, @NonNull RelativeLayout paixulay, @NonNull TextView paixutv,
      @NonNull EditText queryplantEd, @NonNull ImageView saixuanIv,
      @NonNull RelativeLayout saixuanLay, @NonNull TextView saixuantv, @NonNull ImageView sortImv,
      @NonNull ImageView sortIv, @NonNull ImageView sousuo, @NonNull TextView tipsTv,
      @NonNull TextView topPlantname, @NonNull View view, @NonNull RelativeLayout xialaLay) {
    this.rootView = rootView;
    this.addcaijiqi = addcaijiqi;
    this.back = back;
    this.backTop = backTop;
    this.deviceselect = deviceselect;
    this.imv = imv;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lv = lv;
    this.paixulay = paixulay;
    this.paixutv = paixutv;
    this.queryplantEd = queryplantEd;
    this.saixuanIv = saixuanIv;
    this.saixuanLay = saixuanLay;
    this.saixuantv = saixuantv;
    this.sortImv = sortImv;
    this.sortIv = sortIv;
    this.sousuo = sousuo;
    this.tipsTv = tipsTv;
    this.topPlantname = topPlantname;
    this.view = view;
    this.xialaLay = xialaLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was bound, not a copy, so adding it to a window or
    // parent is the caller's job unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static PlantdeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantdeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than the parent, which
    // bind needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.plantdevice, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because it is used here
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantdeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // Any failed check breaks out of this block, which skips the constructor call and falls
    // through to the exception with id still holding the failed lookup.
    missingId: {
      // Lookups run in alphabetical order of id name and stop at the first miss, so later views
      // are never searched and the reported id is the first missing one in this order.
      id = R.id.addcaijiqi;
      ImageView addcaijiqi = ViewBindings.findChildViewById(rootView, id);
      if (addcaijiqi == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backTop;
      // The generic result is cast at this assignment, so a view under this id that is not a
      // CircleImageView throws ClassCastException instead of taking the missing-view path.
      CircleImageView backTop = ViewBindings.findChildViewById(rootView, id);
      if (backTop == null) {
        break missingId;
      }

      id = R.id.deviceselect;
      ImageView deviceselect = ViewBindings.findChildViewById(rootView, id);
      if (deviceselect == null) {
        break missingId;
      }

      id = R.id.imv;
      ImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.lay1;
      RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lv;
      XListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.paixulay;
      RelativeLayout paixulay = ViewBindings.findChildViewById(rootView, id);
      if (paixulay == null) {
        break missingId;
      }

      id = R.id.paixutv;
      TextView paixutv = ViewBindings.findChildViewById(rootView, id);
      if (paixutv == null) {
        break missingId;
      }

      id = R.id.queryplant_ed;
      EditText queryplantEd = ViewBindings.findChildViewById(rootView, id);
      if (queryplantEd == null) {
        break missingId;
      }

      id = R.id.saixuan_iv;
      ImageView saixuanIv = ViewBindings.findChildViewById(rootView, id);
      if (saixuanIv == null) {
        break missingId;
      }

      id = R.id.saixuan_lay;
      RelativeLayout saixuanLay = ViewBindings.findChildViewById(rootView, id);
      if (saixuanLay == null) {
        break missingId;
      }

      id = R.id.saixuantv;
      TextView saixuantv = ViewBindings.findChildViewById(rootView, id);
      if (saixuantv == null) {
        break missingId;
      }

      id = R.id.sort_imv;
      ImageView sortImv = ViewBindings.findChildViewById(rootView, id);
      if (sortImv == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sousuo;
      ImageView sousuo = ViewBindings.findChildViewById(rootView, id);
      if (sousuo == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.top_plantname;
      TextView topPlantname = ViewBindings.findChildViewById(rootView, id);
      if (topPlantname == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any view class under this id is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.xiala_lay;
      RelativeLayout xialaLay = ViewBindings.findChildViewById(rootView, id);
      if (xialaLay == null) {
        break missingId;
      }

      // This cast runs only after all 21 children are found; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new PlantdeviceBinding((RelativeLayout) rootView, addcaijiqi, back, backTop,
          deviceselect, imv, lay1, lay2, lv, paixulay, paixutv, queryplantEd, saixuanIv, saixuanLay,
          saixuantv, sortImv, sortIv, sousuo, tipsTv, topPlantname, view, xialaLay);
    }
    // Example: if backTop is absent, id still holds R.id.backTop here, and the message ends with
    // its full resource name in package:id/backTop form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
