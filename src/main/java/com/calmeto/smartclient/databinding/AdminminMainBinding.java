/*
 * Gives typed access to the views of the adminmin_main layout. A caller either inflates the layout
 * with one of the inflate methods, which always end in bind, or passes an already inflated root
 * straight to bind. bind finds each of the ten child views by id and throws as soon as one is
 * absent, so every public field is set and non-null once an instance exists. The layout's root
 * must be a RelativeLayout, since bind casts it to one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AdminminMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adminImv;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final RelativeLayout lay1;

  @NonNull
  public final RelativeLayout lay2;

  @NonNull
  public final RelativeLayout lay3;

  @NonNull
  public final TextView nameDet;

  @NonNull
  public final Button savebtn;

  @NonNull
  public final RelativeLayout touxiangLay;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only way to create an instance; it keeps the references as given and
   * relies on bind having checked each one for null.
   */
  private AdminminMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adminImv,
      @NonNull RelativeLayout backLay, @NonNull RelativeLayout lay1, @NonNull RelativeLayout lay2,
      @NonNull RelativeLayout lay3, @NonNull TextView nameDet, @NonNull Button savebtn,
      @NonNull RelativeLayout touxiangLay, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.adminImv = adminImv;
    this.backLay = backLay;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.nameDet = nameDet;
    this.savebtn = savebtn;
    this.touxiangLay = touxiangLay;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminminMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no container-supplied
    // layout parameters and stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminminMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the tree is never added twice; a non-null
    // parent still lets it build layout parameters for the root.
    View root = inflater.inflate(R.layout.adminmin_main, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminminMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Views are looked up in this fixed order and the first absent one stops the search; if both
      // lay2 and name_det were missing, the error would name lay2 only.
      id = R.id.admin_imv;
      ImageView adminImv = ViewBindings.findChildViewById(rootView, id);
      if (adminImv == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.lay1;
      RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      RelativeLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      RelativeLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.name_det;
      TextView nameDet = ViewBindings.findChildViewById(rootView, id);
      if (nameDet == null) {
        break missingId;
      }

      id = R.id.savebtn;
      Button savebtn = ViewBindings.findChildViewById(rootView, id);
      if (savebtn == null) {
        break missingId;
      }

      id = R.id.touxiang_lay;
      RelativeLayout touxiangLay = ViewBindings.findChildViewById(rootView, id);
      if (touxiangLay == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new AdminminMainBinding((RelativeLayout) rootView, adminImv, backLay, lay1, lay2, lay3,
          nameDet, savebtn, touxiangLay, view1, view2);
    }
    // The numeric id becomes its full resource name, so the message names the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
