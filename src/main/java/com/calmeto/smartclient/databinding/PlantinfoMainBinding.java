/*
 * Binds the views of the plantinfo_main layout to typed final fields, so callers reach its 39
 * required child views, mostly EditText and TextView, without their own lookups. Both inflate
 * overloads build the tree from R.layout.plantinfo_main and pass its root to bind. bind searches
 * for each child by id in a fixed order and breaks out at the first miss; only when all are found
 * does it cast the root to LinearLayout and build the binding. The instance shares nothing beyond
 * these references, and getRoot returns the exact root bind was given.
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

/**
 * The only way to get an instance is through bind, since the constructor is private, which
 * guarantees every field refers to a view present in the tree.
 */
public final class PlantinfoMainBinding implements ViewBinding {
  /**
   * This holds the view given to bind after the cast to LinearLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, so it keeps the view found
   * at bind time and is never refreshed if the tree changes afterwards.
   */
  @NonNull
  public final LinearLayout addressDetailLayout;

  @NonNull
  public final RelativeLayout addressLatitudeLayout;

  @NonNull
  public final RelativeLayout addressLongitudeLayout;

  @NonNull
  public final RelativeLayout addressTownLayout;

  @NonNull
  public final RelativeLayout addressVillageLayout;

  @NonNull
  public final ImageView back2;

  @NonNull
  public final RelativeLayout backLay2;

  /**
   * Many fields share a type, so the compiler cannot tell them apart; which view each one holds
   * depends only on the matching id in bind and the argument position in the constructor.
   */
  @NonNull
  public final EditText co2Edt;

  @NonNull
  public final EditText datetv;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAddressLatitude;

  @NonNull
  public final EditText etAddressLongitude;

  @NonNull
  public final EditText etAddressTown;

  @NonNull
  public final EditText etAddressVillage;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final EditText jieyueEdt;

  @NonNull
  public final EditText moneyEdt;

  @NonNull
  public final TextView next1;

  @NonNull
  public final EditText roomEdv;

  @NonNull
  public final EditText so2Edt;

  @NonNull
  public final TextView timezone;

  @NonNull
  public final TextView timezoneDesc;

  @NonNull
  public final TextView tvAddCity;

  @NonNull
  public final TextView tvAddCounty;

  @NonNull
  public final TextView tvAddProvice;

  @NonNull
  public final TextView tvAddressLatitudeTitle;

  @NonNull
  public final TextView tvAddressLongitudeTitle;

  @NonNull
  public final TextView tvAddressTownTitle;

  @NonNull
  public final TextView tvAddressVillageTitle;

  @NonNull
  public final TextView tvInfoPower;

  @NonNull
  public final TextView tvMoneySelect;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvPowerSelect;

  @NonNull
  public final TextView tvStation;

  @NonNull
  public final View view8;

  /**
   * The 40 parameters follow the order of the lookups in bind, with the root first. Exchanging two
   * same-typed arguments, for example two EditTexts, compiles cleanly yet binds each field to the
   * other's view.
   */
  private PlantinfoMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressDetailLayout, @NonNull RelativeLayout addressLatitudeLayout,
      @NonNull RelativeLayout addressLongitudeLayout, @NonNull RelativeLayout addressTownLayout,
      @NonNull RelativeLayout addressVillageLayout, @NonNull ImageView back2,
      @NonNull RelativeLayout backLay2, @NonNull EditText co2Edt, @NonNull EditText datetv,
      @NonNull EditText etAddress, @NonNull EditText etAddressLatitude,
      @NonNull EditText etAddressLongitude, @NonNull EditText etAddressTown,
      @NonNull EditText etAddressVillage, @NonNull EditText etCompany, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull EditText jieyueEdt, @NonNull EditText moneyEdt, @NonNull TextView next1,
      @NonNull EditText roomEdv, @NonNull EditText so2Edt, @NonNull TextView timezone,
      @NonNull TextView timezoneDesc, @NonNull TextView tvAddCity, @NonNull TextView tvAddCounty,
      @NonNull TextView tvAddProvice, @NonNull TextView tvAddressLatitudeTitle,
      @NonNull TextView tvAddressLongitudeTitle, @NonNull TextView tvAddressTownTitle,
      @NonNull TextView tvAddressVillageTitle, @NonNull TextView tvInfoPower,
      @NonNull TextView tvMoneySelect, @NonNull TextView tvMoneyTitle,
      @NonNull TextView tvPowerSelect, @NonNull TextView tvStation, @NonNull View view8) {
    // Plain assignments with no checks: bind has already rejected any null, so nothing here needs
    // to validate.
    this.rootView = rootView;
    this.addressDetailLayout = addressDetailLayout;
    this.addressLatitudeLayout = addressLatitudeLayout;
    this.addressLongitudeLayout = addressLongitudeLayout;
    this.addressTownLayout = addressTownLayout;
    this.addressVillageLayout = addressVillageLayout;
    this.back2 = back2;
    this.backLay2 = backLay2;
    this.co2Edt = co2Edt;
    this.datetv = datetv;
    this.etAddress = etAddress;
    this.etAddressLatitude = etAddressLatitude;
    this.etAddressLongitude = etAddressLongitude;
    this.etAddressTown = etAddressTown;
    this.etAddressVillage = etAddressVillage;
    this.etCompany = etCompany;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.jieyueEdt = jieyueEdt;
    this.moneyEdt = moneyEdt;
    this.next1 = next1;
    this.roomEdv = roomEdv;
    this.so2Edt = so2Edt;
    this.timezone = timezone;
    this.timezoneDesc = timezoneDesc;
    this.tvAddCity = tvAddCity;
    this.tvAddCounty = tvAddCounty;
    this.tvAddProvice = tvAddProvice;
    this.tvAddressLatitudeTitle = tvAddressLatitudeTitle;
    this.tvAddressLongitudeTitle = tvAddressLongitudeTitle;
    this.tvAddressTownTitle = tvAddressTownTitle;
    this.tvAddressVillageTitle = tvAddressVillageTitle;
    this.tvInfoPower = tvInfoPower;
    this.tvMoneySelect = tvMoneySelect;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvPowerSelect = tvPowerSelect;
    this.tvStation = tvStation;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the bound LinearLayout itself, which the caller adds to the screen unless inflate
    // already attached it to a parent.
    return rootView;
  }

  @NonNull
  public static PlantinfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root's layout attributes have no container to resolve against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantinfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root instead of the parent, which is the view bind
    // must receive; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.plantinfo_main, parent, false);
    // Attaching is done here by hand instead of by the inflater, so a caller passing true must
    // also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static PlantinfoMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // A failed check breaks out of this block, skips the constructor call, and falls through to
    // the exception, with id still set to the lookup that failed.
    missingId: {
      // Lookups go in alphabetical order of id name and end at the first absent view, so the
      // exception always reports the first missing id in this order.
      id = R.id.address_detail_layout;
      LinearLayout addressDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailLayout == null) {
        break missingId;
      }

      id = R.id.address_latitude_layout;
      RelativeLayout addressLatitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLatitudeLayout == null) {
        break missingId;
      }

      id = R.id.address_longitude_layout;
      RelativeLayout addressLongitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLongitudeLayout == null) {
        break missingId;
      }

      id = R.id.address_town_layout;
      RelativeLayout addressTownLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressTownLayout == null) {
        break missingId;
      }

      id = R.id.address_village_layout;
      RelativeLayout addressVillageLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressVillageLayout == null) {
        break missingId;
      }

      id = R.id.back2;
      ImageView back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.back_lay2;
      RelativeLayout backLay2 = ViewBindings.findChildViewById(rootView, id);
      if (backLay2 == null) {
        break missingId;
      }

      // The generic return type is cast at each assignment, so a view that exists under this id
      // but is not an EditText throws ClassCastException here rather than reaching the
      // missing-view exception.
      id = R.id.co2_edt;
      EditText co2Edt = ViewBindings.findChildViewById(rootView, id);
      if (co2Edt == null) {
        break missingId;
      }

      // Declared as EditText, so the layout's view under this id must be an EditText or a
      // subclass, or the assignment fails with ClassCastException.
      id = R.id.datetv;
      EditText datetv = ViewBindings.findChildViewById(rootView, id);
      if (datetv == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_address_latitude;
      EditText etAddressLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLatitude == null) {
        break missingId;
      }

      id = R.id.et_address_longitude;
      EditText etAddressLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLongitude == null) {
        break missingId;
      }

      id = R.id.et_address_town;
      EditText etAddressTown = ViewBindings.findChildViewById(rootView, id);
      if (etAddressTown == null) {
        break missingId;
      }

      id = R.id.et_address_village;
      EditText etAddressVillage = ViewBindings.findChildViewById(rootView, id);
      if (etAddressVillage == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      // Four ImageViews are found in a row under separate ids; all must be present, and the first
      // one absent stops the search.
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.jieyue_edt;
      EditText jieyueEdt = ViewBindings.findChildViewById(rootView, id);
      if (jieyueEdt == null) {
        break missingId;
      }

      id = R.id.money_edt;
      EditText moneyEdt = ViewBindings.findChildViewById(rootView, id);
      if (moneyEdt == null) {
        break missingId;
      }

      // Typed as TextView, so any TextView subclass in the layout, such as a Button, also
      // satisfies this lookup.
      id = R.id.next1;
      TextView next1 = ViewBindings.findChildViewById(rootView, id);
      if (next1 == null) {
        break missingId;
      }

      id = R.id.room_edv;
      EditText roomEdv = ViewBindings.findChildViewById(rootView, id);
      if (roomEdv == null) {
        break missingId;
      }

      id = R.id.so2_edt;
      EditText so2Edt = ViewBindings.findChildViewById(rootView, id);
      if (so2Edt == null) {
        break missingId;
      }

      // The search is made among the root's descendants, so an id matching only the root itself
      // would not be found.
      id = R.id.timezone;
      TextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.timezone_desc;
      TextView timezoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (timezoneDesc == null) {
        break missingId;
      }

      id = R.id.tv_add_city;
      TextView tvAddCity = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCity == null) {
        break missingId;
      }

      id = R.id.tv_add_county;
      TextView tvAddCounty = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCounty == null) {
        break missingId;
      }

      id = R.id.tv_add_provice;
      TextView tvAddProvice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddProvice == null) {
        break missingId;
      }

      // Each title and field id is looked up on its own; a tree holding only some of them still
      // fails, reporting the first absent one.
      id = R.id.tv_address_latitude_title;
      TextView tvAddressLatitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLatitudeTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_longitude_title;
      TextView tvAddressLongitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLongitudeTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_town_title;
      TextView tvAddressTownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTownTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_village_title;
      TextView tvAddressVillageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressVillageTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_power;
      TextView tvInfoPower = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPower == null) {
        break missingId;
      }

      id = R.id.tv_money_select;
      TextView tvMoneySelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySelect == null) {
        break missingId;
      }

      id = R.id.tv_money_title;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_power_select;
      TextView tvPowerSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSelect == null) {
        break missingId;
      }

      id = R.id.tv_station;
      TextView tvStation = ViewBindings.findChildViewById(rootView, id);
      if (tvStation == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id passes, and only its absence can
      // fail.
      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The root cast happens only after all 39 children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new PlantinfoMainBinding((LinearLayout) rootView, addressDetailLayout,
          addressLatitudeLayout, addressLongitudeLayout, addressTownLayout, addressVillageLayout,
          back2, backLay2, co2Edt, datetv, etAddress, etAddressLatitude, etAddressLongitude,
          etAddressTown, etAddressVillage, etCompany, iv1, iv2, iv3, iv4, jieyueEdt, moneyEdt,
          next1, roomEdv, so2Edt, timezone, timezoneDesc, tvAddCity, tvAddCounty, tvAddProvice,
          tvAddressLatitudeTitle, tvAddressLongitudeTitle, tvAddressTownTitle,
          tvAddressVillageTitle, tvInfoPower, tvMoneySelect, tvMoneyTitle, tvPowerSelect, tvStation,
          view8);
    }
    // Example: if every view before datetv is found but datetv is absent, id stays R.id.datetv, no
    // later view is searched, and the name here reads package:id/datetv.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported as a NullPointerException carrying the resource name, so callers see
    // which required id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
