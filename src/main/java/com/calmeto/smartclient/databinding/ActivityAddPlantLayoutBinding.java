/*
 * Gives an activity typed references to every input, label and icon of the add-plant layout, so it
 * never has to look views up by id itself. Callers either use an inflate overload, which inflates
 * the layout resource and passes its root to bind, or call bind on a root they inflated
 * themselves. bind looks up each child by resource id in a fixed order, stops at the first id with
 * no view and throws, so any binding it returns has every field set. The root view is held twice:
 * privately for getRoot and publicly as addPlantRootLayout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.TitleLayout;

/**
 * Holds one final reference per view and no other state; the constructor is private, so instances
 * come only from bind.
 */
public final class ActivityAddPlantLayoutBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot; it is the same object that bind
   * stores in addPlantRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are sorted by the name of their view id, and the constructor parameters and the lookups
   * in bind use the same order, which keeps the three lists easy to match up.
   */
  @NonNull
  public final TextView addCountryTitleTv;

  @NonNull
  public final TextView addCountryTv;

  @NonNull
  public final EditText addPlantAddressEt;

  @NonNull
  public final TextView addPlantCapacityInfoTitleTv;

  @NonNull
  public final TextView addPlantCapacityTitleTv;

  /**
   * Declared as an EditText even though the name ends in Tv, so it takes text input rather than
   * only showing text.
   */
  @NonNull
  public final EditText addPlantCapacityTv;

  @NonNull
  public final TextView addPlantCapacityUnitTitleTv;

  @NonNull
  public final EditText addPlantCo2Et;

  @NonNull
  public final TextView addPlantCoTitleTv;

  @NonNull
  public final EditText addPlantCoalEt;

  @NonNull
  public final TextView addPlantCoalTitleTv;

  @NonNull
  public final EditText addPlantDescriptionEt;

  @NonNull
  public final TextView addPlantDescriptionTitleTv;

  @NonNull
  public final EditText addPlantDetailAddressEt;

  @NonNull
  public final ImageView addPlantImageIv;

  @NonNull
  public final TextView addPlantImageTitleTv;

  @NonNull
  public final EditText addPlantIncomeEt;

  @NonNull
  public final TextView addPlantIncomeFormulaTv;

  @NonNull
  public final TextView addPlantIncomeTv;

  @NonNull
  public final TextView addPlantIncomeUnitTitleTv;

  @NonNull
  public final TextView addPlantIncomeUnitTv;

  @NonNull
  public final TextView addPlantInstallDateTitleTv;

  @NonNull
  public final TextView addPlantInstallDateTv;

  @NonNull
  public final EditText addPlantInstallEt;

  @NonNull
  public final TextView addPlantInstallInfoTv;

  @NonNull
  public final TextView addPlantInstallerTv;

  @NonNull
  public final EditText addPlantLatitudeEt;

  @NonNull
  public final TextView addPlantLatitudeTitleTv;

  @NonNull
  public final ImageView addPlantLocationIv;

  @NonNull
  public final EditText addPlantLongitudeEt;

  /**
   * The one label whose name lacks the Tv suffix; it mirrors the id add_plant_longitude_title used
   * in bind.
   */
  @NonNull
  public final TextView addPlantLongitudeTitle;

  @NonNull
  public final TextView addPlantMoneySelectTv;

  @NonNull
  public final EditText addPlantNameEt;

  @NonNull
  public final TextView addPlantNameTitleTv;

  @NonNull
  public final TextView addPlantNameTv;

  /**
   * A ConstraintLayout Group draws nothing itself; it references other views of the layout so that
   * a visibility change on it applies to all of them at once.
   */
  @NonNull
  public final Group addPlantProvinceCityGroup;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching the children
   * for it.
   */
  @NonNull
  public final ConstraintLayout addPlantRootLayout;

  @NonNull
  public final ImageView addPlantSelectAddressIv;

  @NonNull
  public final TextView addPlantSelectCapacityUnitTv;

  @NonNull
  public final EditText addPlantSo2Et;

  @NonNull
  public final TextView addPlantSoTitleTv;

  @NonNull
  public final TextView addPlantStationAddressTitleTv;

  @NonNull
  public final TextView addPlantStationTitleTv;

  @NonNull
  public final TextView addPlantTimezoneTitleTv;

  @NonNull
  public final TextView addPlantTimezoneTv;

  @NonNull
  public final TextView addPlantTownTitleTv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View addPlantView1;

  @NonNull
  public final EditText etAddressTown;

  /**
   * Uses the app's own TitleLayout class, so the layout must declare that custom view type under
   * title_layout.
   */
  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Stores each argument unchanged. bind is the only caller and passes its locals in this exact
   * order. Adding a view therefore needs a field, a parameter, an assignment and a lookup, each in
   * the matching position.
   */
  private ActivityAddPlantLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCountryTitleTv, @NonNull TextView addCountryTv,
      @NonNull EditText addPlantAddressEt, @NonNull TextView addPlantCapacityInfoTitleTv,
      @NonNull TextView addPlantCapacityTitleTv, @NonNull EditText addPlantCapacityTv,
      @NonNull TextView addPlantCapacityUnitTitleTv, @NonNull EditText addPlantCo2Et,
      @NonNull TextView addPlantCoTitleTv, @NonNull EditText addPlantCoalEt,
      @NonNull TextView addPlantCoalTitleTv, @NonNull EditText addPlantDescriptionEt,
      @NonNull TextView addPlantDescriptionTitleTv, @NonNull EditText addPlantDetailAddressEt,
      @NonNull ImageView addPlantImageIv, @NonNull TextView addPlantImageTitleTv,
      @NonNull EditText addPlantIncomeEt, @NonNull TextView addPlantIncomeFormulaTv,
      @NonNull TextView addPlantIncomeTv, @NonNull TextView addPlantIncomeUnitTitleTv,
      @NonNull TextView addPlantIncomeUnitTv, @NonNull TextView addPlantInstallDateTitleTv,
      @NonNull TextView addPlantInstallDateTv, @NonNull EditText addPlantInstallEt,
      @NonNull TextView addPlantInstallInfoTv, @NonNull TextView addPlantInstallerTv,
      @NonNull EditText addPlantLatitudeEt, @NonNull TextView addPlantLatitudeTitleTv,
      @NonNull ImageView addPlantLocationIv, @NonNull EditText addPlantLongitudeEt,
      @NonNull TextView addPlantLongitudeTitle, @NonNull TextView addPlantMoneySelectTv,
      @NonNull EditText addPlantNameEt, @NonNull TextView addPlantNameTitleTv,
      @NonNull TextView addPlantNameTv, @NonNull Group addPlantProvinceCityGroup,
      @NonNull ConstraintLayout addPlantRootLayout, @NonNull ImageView addPlantSelectAddressIv,
      @NonNull TextView addPlantSelectCapacityUnitTv, @NonNull EditText addPlantSo2Et,
      @NonNull TextView addPlantSoTitleTv, @NonNull TextView addPlantStationAddressTitleTv,
      @NonNull TextView addPlantStationTitleTv, @NonNull TextView addPlantTimezoneTitleTv,
      @NonNull TextView addPlantTimezoneTv, @NonNull TextView addPlantTownTitleTv,
      @NonNull View addPlantView1, @NonNull EditText etAddressTown,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.addCountryTitleTv = addCountryTitleTv;
    this.addCountryTv = addCountryTv;
    this.addPlantAddressEt = addPlantAddressEt;
    this.addPlantCapacityInfoTitleTv = addPlantCapacityInfoTitleTv;
    this.addPlantCapacityTitleTv = addPlantCapacityTitleTv;
    this.addPlantCapacityTv = addPlantCapacityTv;
    this.addPlantCapacityUnitTitleTv = addPlantCapacityUnitTitleTv;
    this.addPlantCo2Et = addPlantCo2Et;
    this.addPlantCoTitleTv = addPlantCoTitleTv;
    this.addPlantCoalEt = addPlantCoalEt;
    this.addPlantCoalTitleTv = addPlantCoalTitleTv;
    this.addPlantDescriptionEt = addPlantDescriptionEt;
    this.addPlantDescriptionTitleTv = addPlantDescriptionTitleTv;
    this.addPlantDetailAddressEt = addPlantDetailAddressEt;
    this.addPlantImageIv = addPlantImageIv;
    this.addPlantImageTitleTv = addPlantImageTitleTv;
    this.addPlantIncomeEt = addPlantIncomeEt;
    this.addPlantIncomeFormulaTv = addPlantIncomeFormulaTv;
    this.addPlantIncomeTv = addPlantIncomeTv;
    this.addPlantIncomeUnitTitleTv = addPlantIncomeUnitTitleTv;
    this.addPlantIncomeUnitTv = addPlantIncomeUnitTv;
    this.addPlantInstallDateTitleTv = addPlantInstallDateTitleTv;
    this.addPlantInstallDateTv = addPlantInstallDateTv;
    this.addPlantInstallEt = addPlantInstallEt;
    this.addPlantInstallInfoTv = addPlantInstallInfoTv;
    this.addPlantInstallerTv = addPlantInstallerTv;
    this.addPlantLatitudeEt = addPlantLatitudeEt;
    this.addPlantLatitudeTitleTv = addPlantLatitudeTitleTv;
    this.addPlantLocationIv = addPlantLocationIv;
    this.addPlantLongitudeEt = addPlantLongitudeEt;
    this.addPlantLongitudeTitle = addPlantLongitudeTitle;
    this.addPlantMoneySelectTv = addPlantMoneySelectTv;
    this.addPlantNameEt = addPlantNameEt;
    this.addPlantNameTitleTv = addPlantNameTitleTv;
    this.addPlantNameTv = addPlantNameTv;
    this.addPlantProvinceCityGroup = addPlantProvinceCityGroup;
    this.addPlantRootLayout = addPlantRootLayout;
    this.addPlantSelectAddressIv = addPlantSelectAddressIv;
    this.addPlantSelectCapacityUnitTv = addPlantSelectCapacityUnitTv;
    this.addPlantSo2Et = addPlantSo2Et;
    this.addPlantSoTitleTv = addPlantSoTitleTv;
    this.addPlantStationAddressTitleTv = addPlantStationAddressTitleTv;
    this.addPlantStationTitleTv = addPlantStationTitleTv;
    this.addPlantTimezoneTitleTv = addPlantTimezoneTitleTv;
    this.addPlantTimezoneTv = addPlantTimezoneTv;
    this.addPlantTownTitleTv = addPlantTownTitleTv;
    this.addPlantView1 = addPlantView1;
    this.etAddressTown = etAddressTown;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the ConstraintLayout type rather than ViewBinding's View, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params and is not attached; the
   * caller must attach it, for example with setContentView.
   */
  @NonNull
  public static ActivityAddPlantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityAddPlantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout params for the
    // root. With true the inflater would return parent itself, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_add_plant_layout, parent, false);
    // Attaching by hand here keeps root equal to the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent above stays attached.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast both for the root field and for
   * addPlantRootLayout; any other type raises ClassCastException.
   */
  @NonNull
  public static ActivityAddPlantLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is the single failure exit. Each step writes its id into id before the
    // lookup, so a break leaves id naming exactly the missing view, and the code after the block
    // reports it. If several views are absent, only the first one in this order is reported.
    missingId: {
      // findChildViewById searches the views below rootView for this id. Its result is cast to the
      // declared local type, so a view of another class under the same id fails with
      // ClassCastException rather than returning null.
      id = R.id.add_country_title_tv;
      TextView addCountryTitleTv = ViewBindings.findChildViewById(rootView, id);
      // Null means no view under rootView has this id; the break skips every remaining lookup.
      if (addCountryTitleTv == null) {
        break missingId;
      }

      id = R.id.add_country_tv;
      TextView addCountryTv = ViewBindings.findChildViewById(rootView, id);
      if (addCountryTv == null) {
        break missingId;
      }

      id = R.id.add_plant_address_et;
      EditText addPlantAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantAddressEt == null) {
        break missingId;
      }

      id = R.id.add_plant_capacity_info_title_tv;
      TextView addPlantCapacityInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCapacityInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_capacity_title_tv;
      TextView addPlantCapacityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCapacityTitleTv == null) {
        break missingId;
      }

      // Looked up as an EditText, so the layout must declare an editable view under
      // add_plant_capacity_tv even though the id ends in tv.
      id = R.id.add_plant_capacity_tv;
      EditText addPlantCapacityTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCapacityTv == null) {
        break missingId;
      }

      id = R.id.add_plant_capacity_unit_title_tv;
      TextView addPlantCapacityUnitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCapacityUnitTitleTv == null) {
        break missingId;
      }

      // Each EditText here and its matching title TextView are separate ids, so each must be
      // present on its own.
      id = R.id.add_plant_co2_et;
      EditText addPlantCo2Et = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCo2Et == null) {
        break missingId;
      }

      id = R.id.add_plant_co_title_tv;
      TextView addPlantCoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCoTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_coal_et;
      EditText addPlantCoalEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCoalEt == null) {
        break missingId;
      }

      id = R.id.add_plant_coal_title_tv;
      TextView addPlantCoalTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantCoalTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_description_et;
      EditText addPlantDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantDescriptionEt == null) {
        break missingId;
      }

      id = R.id.add_plant_description_title_tv;
      TextView addPlantDescriptionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantDescriptionTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_detail_address_et;
      EditText addPlantDetailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantDetailAddressEt == null) {
        break missingId;
      }

      id = R.id.add_plant_image_iv;
      ImageView addPlantImageIv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantImageIv == null) {
        break missingId;
      }

      id = R.id.add_plant_image_title_tv;
      TextView addPlantImageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantImageTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_income_et;
      EditText addPlantIncomeEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantIncomeEt == null) {
        break missingId;
      }

      id = R.id.add_plant_income_formula_tv;
      TextView addPlantIncomeFormulaTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantIncomeFormulaTv == null) {
        break missingId;
      }

      id = R.id.add_plant_income_tv;
      TextView addPlantIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantIncomeTv == null) {
        break missingId;
      }

      id = R.id.add_plant_income_unit_title_tv;
      TextView addPlantIncomeUnitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantIncomeUnitTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_income_unit_tv;
      TextView addPlantIncomeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantIncomeUnitTv == null) {
        break missingId;
      }

      id = R.id.add_plant_install_date_title_tv;
      TextView addPlantInstallDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantInstallDateTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_install_date_tv;
      TextView addPlantInstallDateTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantInstallDateTv == null) {
        break missingId;
      }

      id = R.id.add_plant_install_et;
      EditText addPlantInstallEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantInstallEt == null) {
        break missingId;
      }

      id = R.id.add_plant_install_info_tv;
      TextView addPlantInstallInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantInstallInfoTv == null) {
        break missingId;
      }

      id = R.id.add_plant_installer_tv;
      TextView addPlantInstallerTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantInstallerTv == null) {
        break missingId;
      }

      id = R.id.add_plant_latitude_et;
      EditText addPlantLatitudeEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantLatitudeEt == null) {
        break missingId;
      }

      id = R.id.add_plant_latitude_title_tv;
      TextView addPlantLatitudeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantLatitudeTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_location_iv;
      ImageView addPlantLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantLocationIv == null) {
        break missingId;
      }

      id = R.id.add_plant_longitude_et;
      EditText addPlantLongitudeEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantLongitudeEt == null) {
        break missingId;
      }

      id = R.id.add_plant_longitude_title;
      TextView addPlantLongitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (addPlantLongitudeTitle == null) {
        break missingId;
      }

      id = R.id.add_plant_money_select_tv;
      TextView addPlantMoneySelectTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantMoneySelectTv == null) {
        break missingId;
      }

      id = R.id.add_plant_name_et;
      EditText addPlantNameEt = ViewBindings.findChildViewById(rootView, id);
      if (addPlantNameEt == null) {
        break missingId;
      }

      id = R.id.add_plant_name_title_tv;
      TextView addPlantNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantNameTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_name_tv;
      TextView addPlantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantNameTv == null) {
        break missingId;
      }

      // A Group is an ordinary View in the hierarchy, so it is found like any other child even
      // though it has no drawing of its own.
      id = R.id.add_plant_province_city_group;
      Group addPlantProvinceCityGroup = ViewBindings.findChildViewById(rootView, id);
      if (addPlantProvinceCityGroup == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. id keeps the previous id, which is
      // harmless because this step cannot break.
      ConstraintLayout addPlantRootLayout = (ConstraintLayout) rootView;

      id = R.id.add_plant_select_address_iv;
      ImageView addPlantSelectAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantSelectAddressIv == null) {
        break missingId;
      }

      id = R.id.add_plant_select_capacity_unit_tv;
      TextView addPlantSelectCapacityUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantSelectCapacityUnitTv == null) {
        break missingId;
      }

      id = R.id.add_plant_so2_et;
      EditText addPlantSo2Et = ViewBindings.findChildViewById(rootView, id);
      if (addPlantSo2Et == null) {
        break missingId;
      }

      id = R.id.add_plant_so_title_tv;
      TextView addPlantSoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantSoTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_station_address_title_tv;
      TextView addPlantStationAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantStationAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_station_title_tv;
      TextView addPlantStationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantStationTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_timezone_title_tv;
      TextView addPlantTimezoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantTimezoneTitleTv == null) {
        break missingId;
      }

      id = R.id.add_plant_timezone_tv;
      TextView addPlantTimezoneTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantTimezoneTv == null) {
        break missingId;
      }

      id = R.id.add_plant_town_title_tv;
      TextView addPlantTownTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPlantTownTitleTv == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, since the local is typed View.
      id = R.id.add_plant_view1;
      View addPlantView1 = ViewBindings.findChildViewById(rootView, id);
      if (addPlantView1 == null) {
        break missingId;
      }

      id = R.id.et_address_town;
      EditText etAddressTown = ViewBindings.findChildViewById(rootView, id);
      if (etAddressTown == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView is cast once more for the private root field. Many arguments share a type, so
      // passing two of them in swapped positions would still compile but bind the wrong views.
      return new ActivityAddPlantLayoutBinding((ConstraintLayout) rootView, addCountryTitleTv,
          addCountryTv, addPlantAddressEt, addPlantCapacityInfoTitleTv, addPlantCapacityTitleTv,
          addPlantCapacityTv, addPlantCapacityUnitTitleTv, addPlantCo2Et, addPlantCoTitleTv,
          addPlantCoalEt, addPlantCoalTitleTv, addPlantDescriptionEt, addPlantDescriptionTitleTv,
          addPlantDetailAddressEt, addPlantImageIv, addPlantImageTitleTv, addPlantIncomeEt,
          addPlantIncomeFormulaTv, addPlantIncomeTv, addPlantIncomeUnitTitleTv,
          addPlantIncomeUnitTv, addPlantInstallDateTitleTv, addPlantInstallDateTv,
          addPlantInstallEt, addPlantInstallInfoTv, addPlantInstallerTv, addPlantLatitudeEt,
          addPlantLatitudeTitleTv, addPlantLocationIv, addPlantLongitudeEt, addPlantLongitudeTitle,
          addPlantMoneySelectTv, addPlantNameEt, addPlantNameTitleTv, addPlantNameTv,
          addPlantProvinceCityGroup, addPlantRootLayout, addPlantSelectAddressIv,
          addPlantSelectCapacityUnitTv, addPlantSo2Et, addPlantSoTitleTv,
          addPlantStationAddressTitleTv, addPlantStationTitleTv, addPlantTimezoneTitleTv,
          addPlantTimezoneTv, addPlantTownTitleTv, addPlantView1, etAddressTown, titleLayout);
    }
    // Turns the numeric id left by the failed step into its full resource name, for example
    // com.calmeto.smartclient:id/title_layout when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException; the inflate overloads do not catch it, so it reaches
    // whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
