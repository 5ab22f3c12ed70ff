/*
 * Wraps the plantmap layout, whose root is a ConstraintLayout, by resolving eight required
 * children and the root itself into final fields. Both inflate overloads end in bind, which looks
 * up children in a fixed order and builds the binding only if all are present. The root is exposed
 * twice, as getRoot and as mapRootLayout, and both refer to the same object. A missing child makes
 * bind throw with that child's resource name.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PlantmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout daohangLay;

  @NonNull
  public final Button daohangbtn;

  /**
   * The same object as getRoot returns; bind passes the cast root for both parameters, so nothing
   * is looked up for it.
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
  public final ImageView xiugai;

  /**
   * Private, so instances come only from bind with every field checked.
   */
  private PlantmapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout daohangLay, @NonNull Button daohangbtn,
      @NonNull ConstraintLayout mapRootLayout, @NonNull TextView mapaddresstv,
      @NonNull TextView plantnametv, @NonNull ImageView statusIv,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView xiugai) {
    this.rootView = rootView;
    this.back = back;
    this.daohangLay = daohangLay;
    this.daohangbtn = daohangbtn;
    this.mapRootLayout = mapRootLayout;
    this.mapaddresstv = mapaddresstv;
    this.plantnametv = plantnametv;
    this.statusIv = statusIv;
    this.titleLayout = titleLayout;
    this.xiugai = xiugai;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the plantmap root; when attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.plantmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantmapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id receives the next ID, so breaking out leaves the failing ID there for
    // the message below.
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

      // The cast comes after three lookups, so a root of the wrong type throws ClassCastException
      // only when back, daohangLay and daohangbtn were all found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.xiugai;
      ImageView xiugai = ViewBindings.findChildViewById(rootView, id);
      if (xiugai == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both rootView and mapRootLayout.
      return new PlantmapBinding(rootLayout, back, daohangLay, daohangbtn, rootLayout, mapaddresstv,
          plantnametv, statusIv, titleLayout, xiugai);
    }
    // Example: with status_iv absent, the message ends in com.calmeto.smartclient:id/status_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
