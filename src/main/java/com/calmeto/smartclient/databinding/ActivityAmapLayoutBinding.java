/*
 * Binds the activity_amap_layout layout to typed fields. Its LinearLayout root holds a WebView, a
 * search-result ListView, an address EditText, two buttons, a Material FloatingActionButton and
 * several TextViews. inflate builds the tree and hands its root to bind. bind resolves eleven ids
 * in a fixed order and throws a NullPointerException naming the first one missing. Otherwise it
 * passes all views to the private constructor, and the final fields tie each binding to exactly
 * one inflated tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAmapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView back1;

  @NonNull
  public final RelativeLayout backLay1;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final WebView deviceswebview;

  @NonNull
  public final ListView lvSearchResult;

  /**
   * The FloatingActionButton type is enforced at the lookup's assignment, so a view of another
   * class under map_location_iv raises a ClassCastException in bind.
   */
  @NonNull
  public final FloatingActionButton mapLocationIv;

  @NonNull
  public final EditText plantaddressEtv;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView tvAddressTip;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Called only from bind once all eleven views are found, so no field is null.
   */
  private ActivityAmapLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTv,
      @NonNull ImageView back1, @NonNull RelativeLayout backLay1, @NonNull Button cancelBtn,
      @NonNull WebView deviceswebview, @NonNull ListView lvSearchResult,
      @NonNull FloatingActionButton mapLocationIv, @NonNull EditText plantaddressEtv,
      @NonNull Button sureBtn, @NonNull TextView tvAddressTip, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.back1 = back1;
    this.backLay1 = backLay1;
    this.cancelBtn = cancelBtn;
    this.deviceswebview = deviceswebview;
    this.lvSearchResult = lvSearchResult;
    this.mapLocationIv = mapLocationIv;
    this.plantaddressEtv = plantaddressEtv;
    this.sureBtn = sureBtn;
    this.tvAddressTip = tvAddressTip;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityAmapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; with true it would
    // return parent and bind would inspect the parent instead.
    View root = inflater.inflate(R.layout.activity_amap_layout, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every null check below breaks out of this labeled block, skipping the return and landing on
    // the throw.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.back1;
      ImageView back1 = ViewBindings.findChildViewById(rootView, id);
      if (back1 == null) {
        break missingId;
      }

      id = R.id.back_lay1;
      RelativeLayout backLay1 = ViewBindings.findChildViewById(rootView, id);
      if (backLay1 == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deviceswebview;
      WebView deviceswebview = ViewBindings.findChildViewById(rootView, id);
      if (deviceswebview == null) {
        break missingId;
      }

      id = R.id.lv_search_result;
      ListView lvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchResult == null) {
        break missingId;
      }

      id = R.id.map_location_iv;
      FloatingActionButton mapLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationIv == null) {
        break missingId;
      }

      id = R.id.plantaddress_etv;
      EditText plantaddressEtv = ViewBindings.findChildViewById(rootView, id);
      if (plantaddressEtv == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tv_address_tip;
      TextView tvAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTip == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the inflated root to be one, even after all children
      // resolved.
      return new ActivityAmapLayoutBinding((LinearLayout) rootView, addressTv, back1, backLay1,
          cancelBtn, deviceswebview, lvSearchResult, mapLocationIv, plantaddressEtv, sureBtn,
          tvAddressTip, tvPageTitle);
    }
    // Example: if sure_btn is missing, the eight earlier views were found but id still holds
    // sure_btn's value, so the message names sure_btn, and tv_address_tip and tv_page_title are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
