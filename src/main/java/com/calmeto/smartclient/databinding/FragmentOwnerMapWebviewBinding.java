/*
 * Inflates the fragment_owner_map_webview layout and holds typed references to its
 * ConstraintLayout root and eleven child views. Both inflate overloads end in bind. It looks each
 * child up by id under the root in a fixed order, stops at the first one it cannot find, and
 * throws with that id's resource name. Only when all eleven are found does bind call the private
 * constructor, so every public field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentOwnerMapWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once from the view that bind found under the matching id.
   * The field name is that id in camel case, so map_plant_et becomes mapPlantEt and status_iv
   * becomes statusIv.
   */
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
  public final WebView webview;

  /**
   * Private, so instances come only from bind, after each reference has passed its null check; the
   * arguments are stored as given.
   */
  private FragmentOwnerMapWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addpbtn, @NonNull TextView address,
      @NonNull RelativeLayout addressLayout, @NonNull ImageView daohang,
      @NonNull EditText mapPlantEt, @NonNull ImageView plantiv, @NonNull TextView plantname,
      @NonNull ImageView statusIv, @NonNull Button switchMapBtn,
      @NonNull RelativeLayout titleLayout, @NonNull WebView webview) {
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
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnerMapWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnerMapWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that LayoutInflater returns this layout's root rather
    // than the parent, while a non-null parent still shapes the root's layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_owner_map_webview, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnerMapWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried,
    // so the code after the block can name it; the return at the end of the block is the only way
    // past the throw.
    missingId: {
      id = R.id.addpbtn;
      // findChildViewById yields null when no view under rootView has this id; its result type is
      // inferred from the variable, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view message.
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

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentOwnerMapWebviewBinding((ConstraintLayout) rootView, addpbtn, address,
          addressLayout, daohang, mapPlantEt, plantiv, plantname, statusIv, switchMapBtn,
          titleLayout, webview);
    }
    // getResourceName returns the full name in package:id/entry form, so a missing webview view is
    // reported by a name ending in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
