/*
 * Binds the views of main_not_gmap_layout. It requires the same eleven ids as the main_gmap_layout
 * binding, with the same types, plus tv_message, twelve in all. inflate hands the inflated root to
 * bind, which checks each id in a fixed order. bind then returns a binding with a RelativeLayout
 * root, or throws naming the first id it could not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class MainNotGmapLayoutBinding implements ViewBinding {
  /**
   * Top-level view, the same object passed to bind and cast to RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addpbtn;

  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final ImageView daohang;

  @NonNull
  public final EditText mapPlantEt;

  @NonNull
  public final ImageView plantiv;

  @NonNull
  public final TextView plantname;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final Button switchMapBtn;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * The only view this layout requires beyond those of main_gmap_layout, so a hierarchy without
   * tv_message fails this bind even if it would bind as main_gmap_layout.
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind creates instances, after confirming all twelve views exist.
   */
  private MainNotGmapLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addpbtn, @NonNull TextView address,
      @NonNull RelativeLayout addressLayout, @NonNull ImageView daohang,
      @NonNull EditText mapPlantEt, @NonNull ImageView plantiv, @NonNull TextView plantname,
      @NonNull ImageView statusIv, @NonNull Button switchMapBtn,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvMessage, @NonNull WebView webView) {
    this.rootView = rootView;
    this.addpbtn = addpbtn;
    this.address = address;
    this.addressLayout = addressLayout;
    this.daohang = daohang;
    this.mapPlantEt = mapPlantEt;
    this.plantiv = plantiv;
    this.plantname = plantname;
    this.statusIv = statusIv;
    this.switchMapBtn = switchMapBtn;
    this.titleLayout = titleLayout;
    this.tvMessage = tvMessage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static MainNotGmapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a true flag with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static MainNotGmapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent, which the cast in bind relies
    // on.
    View root = inflater.inflate(R.layout.main_not_gmap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing view throws after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Same first-miss rule as the other binds: id holds the id being searched when a lookup returns
   * null, and no later id is tried.
   */
  @NonNull
  public static MainNotGmapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addpbtn;
      ImageButton addpbtn = ViewBindings.findChildViewById(rootView, id);
      if (addpbtn == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_layout;
      RelativeLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.daohang;
      ImageView daohang = ViewBindings.findChildViewById(rootView, id);
      if (daohang == null) {
        break missingId;
      }

      id = R.id.map_plant_et;
      EditText mapPlantEt = ViewBindings.findChildViewById(rootView, id);
      if (mapPlantEt == null) {
        break missingId;
      }

      id = R.id.plantiv;
      ImageView plantiv = ViewBindings.findChildViewById(rootView, id);
      if (plantiv == null) {
        break missingId;
      }

      id = R.id.plantname;
      TextView plantname = ViewBindings.findChildViewById(rootView, id);
      if (plantname == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.switch_map_btn;
      Button switchMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchMapBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Checked after title_layout. A layout missing both title_layout and tv_message reports
      // title_layout, because the block breaks there first.
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null; throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new MainNotGmapLayoutBinding((RelativeLayout) rootView, addpbtn, address,
          addressLayout, daohang, mapPlantEt, plantiv, plantname, statusIv, switchMapBtn,
          titleLayout, tvMessage, webView);
    }
    // Converts the failing id to its package:id/entry name for the exception message, e.g. one
    // ending in id/tv_message when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
