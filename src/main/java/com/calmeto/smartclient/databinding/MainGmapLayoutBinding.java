/*
 * Binds the views of the main_gmap_layout layout. The inflate overloads inflate it and pass the
 * root to bind, which looks up eleven views by id and builds a binding with a RelativeLayout root,
 * or throws naming the first id not found. Lookup and failure work as in the other bindings in
 * this document, so a returned instance never holds a null view and never changes afterwards.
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

public final class MainGmapLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout: the same object passed to bind, after its cast to RelativeLayout.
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

  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private MainGmapLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton addpbtn,
      @NonNull TextView address, @NonNull RelativeLayout addressLayout, @NonNull ImageView daohang,
      @NonNull EditText mapPlantEt, @NonNull ImageView plantiv, @NonNull TextView plantname,
      @NonNull ImageView statusIv, @NonNull Button switchMapBtn,
      @NonNull RelativeLayout titleLayout, @NonNull WebView webView) {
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
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no container layout params and is not attached; the
   * caller adds it.
   */
  @NonNull
  public static MainGmapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since only that branch calls
   * parent.addView.
   */
  @NonNull
  public static MainGmapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, not parent, so bind can cast it to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.main_gmap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id in the order below. For example, if address_layout is absent, id
   * is still R.id.address_layout when the block breaks, and daohang through webView are never
   * looked up.
   */
  @NonNull
  public static MainGmapLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.webView;
      // The WebView is found like any other view; bind only stores the reference and sets nothing
      // on it.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new MainGmapLayoutBinding((RelativeLayout) rootView, addpbtn, address, addressLayout,
          daohang, mapPlantEt, plantiv, plantname, statusIv, switchMapBtn, titleLayout, webView);
    }
    // Resource name of the failing id, so the message reads "Missing required view with ID: "
    // followed by package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
