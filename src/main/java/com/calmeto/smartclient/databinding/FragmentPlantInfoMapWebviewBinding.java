/*
 * Inflates the fragment_plant_info_map_webview layout and binds its ConstraintLayout root plus ten
 * child references: nine looked up by id, and mapRootLayout, which is the root itself. inflate
 * always ends in bind, which checks the nine ids in a fixed order and throws naming the first one
 * absent. The private constructor runs only after all of them succeed, so a returned binding has
 * no null field.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentPlantInfoMapWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout daohangLay;

  @NonNull
  public final Button daohangbtn;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot() give the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mapRootLayout;

  @NonNull
  public final TextView mapaddresstv;

  @NonNull
  public final TextView plantnametv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final WebView wvMap;

  @NonNull
  public final ImageView xiugai;

  /**
   * Private, so the only source of instances is bind; the arguments are stored without further
   * checks.
   */
  private FragmentPlantInfoMapWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RelativeLayout daohangLay, @NonNull Button daohangbtn,
      @NonNull ConstraintLayout mapRootLayout, @NonNull TextView mapaddresstv,
      @NonNull TextView plantnametv, @NonNull ImageView statusIv,
      @NonNull RelativeLayout titleLayout, @NonNull WebView wvMap, @NonNull ImageView xiugai) {
    this.rootView = rootView;
    this.back = back;
    this.daohangLay = daohangLay;
    this.daohangbtn = daohangbtn;
    this.mapRootLayout = mapRootLayout;
    this.mapaddresstv = mapaddresstv;
    this.plantnametv = plantnametv;
    this.statusIv = statusIv;
    this.titleLayout = titleLayout;
    this.wvMap = wvMap;
    this.xiugai = xiugai;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlantInfoMapWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlantInfoMapWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, not parent; a non-null parent
    // still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_plant_info_map_webview, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantInfoMapWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id left at the id that
    // failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.daohang_lay;
      RelativeLayout daohangLay = ViewBindings.findChildViewById(rootView, id);
      if (daohangLay == null) {
        break missingId;
      }

      id = R.id.daohangbtn;
      Button daohangbtn = ViewBindings.findChildViewById(rootView, id);
      if (daohangbtn == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, since findChildViewById looks only below the root. id is
      // not updated here, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view message.
      ConstraintLayout mapRootLayout = (ConstraintLayout) rootView;

      id = R.id.mapaddresstv;
      TextView mapaddresstv = ViewBindings.findChildViewById(rootView, id);
      if (mapaddresstv == null) {
        break missingId;
      }

      id = R.id.plantnametv;
      TextView plantnametv = ViewBindings.findChildViewById(rootView, id);
      if (plantnametv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.wv_map;
      WebView wvMap = ViewBindings.findChildViewById(rootView, id);
      if (wvMap == null) {
        break missingId;
      }

      id = R.id.xiugai;
      ImageView xiugai = ViewBindings.findChildViewById(rootView, id);
      if (xiugai == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as mapRootLayout.
      return new FragmentPlantInfoMapWebviewBinding((ConstraintLayout) rootView, back, daohangLay,
          daohangbtn, mapRootLayout, mapaddresstv, plantnametv, statusIv, titleLayout, wvMap,
          xiugai);
    }
    // The message ends with the resource name of the failed id, for example one ending in
    // id/wv_map when the wv_map view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
