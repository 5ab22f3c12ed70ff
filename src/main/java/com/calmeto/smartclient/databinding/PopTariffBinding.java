/*
 * Binds a pop-up layout made of a recharge button and a grid to typed fields. inflate builds
 * R.layout.pop_tariff and passes its root to bind, which finds the button and grid by id in that
 * order and throws on the first missing one. The root LinearLayout serves as both rootView and
 * llPopMain.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class PopTariffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final GridView gvTariff;

  @NonNull
  public final LinearLayout llPopMain;

  private PopTariffBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
      @NonNull GridView gvTariff, @NonNull LinearLayout llPopMain) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.gvTariff = gvTariff;
    this.llPopMain = llPopMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_tariff, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check; the inflate call above never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTariffBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.gv_tariff;
      GridView gvTariff = ViewBindings.findChildViewById(rootView, id);
      if (gvTariff == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so llPopMain and getRoot() return the same
      // LinearLayout; a root of another type fails this cast.
      LinearLayout llPopMain = (LinearLayout) rootView;

      return new PopTariffBinding((LinearLayout) rootView, btnRecharge, gvTariff, llPopMain);
    }
    // id still holds the last id tried, so the message names whichever of btn_recharge or
    // gv_tariff was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
