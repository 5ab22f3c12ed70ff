/*
 * Wires the views of an AddPlantActivity layout into the activity's fields and routes taps on nine
 * of them to the activity's onClickListener method. The constructor looks each view up by id under
 * a root view and casts it to the field's type. For each clickable view it also keeps the view in
 * a private field, so unbind can later detach that view's listener. unbind reverses the work: it
 * nulls every injected field on the activity, then clears each saved view's listener. Binding must
 * happen after the layout is in place, and unbind may run only once per binding.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.TitleLayout;

public class AddPlantActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private AddPlantActivity target;

  /**
   * Saved clickable views, one per listener set in the constructor; they are held only so unbind
   * can remove the listeners, since the location and select-address icons have no activity field
   * to reach them through.
   */
  private View plantInstallDateView;

  private View plantImageView;

  private View capacityUnitView;

  private View timezoneView;

  private View addressView;

  private View incomeUnitView;

  private View countryView;

  private View locationView;

  private View selectAddressView;

  /**
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view is set, or every required lookup fails.
   */
  public AddPlantActivity_ViewBinding(AddPlantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source and each lookup is required: a missing id or a view of the
   * wrong class throws IllegalStateException, whose message includes the quoted field or method
   * description. Binding stops at that view, and fields assigned before it stay assigned.
   */
  public AddPlantActivity_ViewBinding(final AddPlantActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.add_plant_root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    // Clickable views are found once as plain View, cast for the field, and the same instance is
    // kept for unbind; the description names both the field and the method, so an error message
    // points at either use.
    view = Utils.findRequiredView(source, R.id.add_plant_install_date_tv, "field 'plantInstallDateTv' and method 'onClickListener'");
    target.plantInstallDateTv = Utils.castView(view, R.id.add_plant_install_date_tv, "field 'plantInstallDateTv'", TextView.class);
    plantInstallDateView = view;
    // DebouncingOnClickListener drops further clicks that arrive before its reset runs on the main
    // thread, so a quick double tap reaches onClickListener once; the one handler serves all nine
    // views and receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.plantNameEt = Utils.findRequiredViewAsType(source, R.id.add_plant_name_et, "field 'plantNameEt'", EditText.class);
    target.plantNameTitleTv = Utils.findRequiredViewAsType(source, R.id.add_plant_name_tv, "field 'plantNameTitleTv'", TextView.class);
    target.plantDescriptionEt = Utils.findRequiredViewAsType(source, R.id.add_plant_description_et, "field 'plantDescriptionEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_plant_image_iv, "field 'plantImageIv' and method 'onClickListener'");
    target.plantImageIv = Utils.castView(view, R.id.add_plant_image_iv, "field 'plantImageIv'", ImageView.class);
    plantImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_plant_select_capacity_unit_tv, "field 'plantCapacityUnitTv' and method 'onClickListener'");
    target.plantCapacityUnitTv = Utils.castView(view, R.id.add_plant_select_capacity_unit_tv, "field 'plantCapacityUnitTv'", TextView.class);
    capacityUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.plantCapacityTitleTv = Utils.findRequiredViewAsType(source, R.id.add_plant_capacity_title_tv, "field 'plantCapacityTitleTv'", TextView.class);
    target.plantCapacityEt = Utils.findRequiredViewAsType(source, R.id.add_plant_capacity_tv, "field 'plantCapacityEt'", EditText.class);
    target.plantInstallEt = Utils.findRequiredViewAsType(source, R.id.add_plant_install_et, "field 'plantInstallEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_plant_timezone_tv, "field 'plantTimezoneTv' and method 'onClickListener'");
    target.plantTimezoneTv = Utils.castView(view, R.id.add_plant_timezone_tv, "field 'plantTimezoneTv'", TextView.class);
    timezoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    // The address field is an EditText yet also gets a click listener, so taps on it reach
    // onClickListener like the selector text views.
    view = Utils.findRequiredView(source, R.id.add_plant_address_et, "field 'plantAddressEt' and method 'onClickListener'");
    target.plantAddressEt = Utils.castView(view, R.id.add_plant_address_et, "field 'plantAddressEt'", EditText.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.plantDetailAddressEt = Utils.findRequiredViewAsType(source, R.id.add_plant_detail_address_et, "field 'plantDetailAddressEt'", EditText.class);
    target.plantAddressTitleTv = Utils.findRequiredViewAsType(source, R.id.add_plant_station_title_tv, "field 'plantAddressTitleTv'", TextView.class);
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.add_plant_station_address_title_tv, "field 'addressTitleTv'", TextView.class);
    target.plantLongitudeEt = Utils.findRequiredViewAsType(source, R.id.add_plant_longitude_et, "field 'plantLongitudeEt'", EditText.class);
    target.plantLatitudeEt = Utils.findRequiredViewAsType(source, R.id.add_plant_latitude_et, "field 'plantLatitudeEt'", EditText.class);
    target.plantTownEt = Utils.findRequiredViewAsType(source, R.id.et_address_town, "field 'plantTownEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_plant_income_unit_tv, "field 'plantIncomeUnitTv' and method 'onClickListener'");
    target.plantIncomeUnitTv = Utils.castView(view, R.id.add_plant_income_unit_tv, "field 'plantIncomeUnitTv'", TextView.class);
    incomeUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_country_tv, "field 'addCountryTv' and method 'onClickListener'");
    target.addCountryTv = Utils.castView(view, R.id.add_country_tv, "field 'addCountryTv'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    target.plantIncomeEt = Utils.findRequiredViewAsType(source, R.id.add_plant_income_et, "field 'plantIncomeEt'", EditText.class);
    target.plantCoalEt = Utils.findRequiredViewAsType(source, R.id.add_plant_coal_et, "field 'plantCoalEt'", EditText.class);
    target.plantCo2Et = Utils.findRequiredViewAsType(source, R.id.add_plant_co2_et, "field 'plantCo2Et'", EditText.class);
    target.plantSo2Et = Utils.findRequiredViewAsType(source, R.id.add_plant_so2_et, "field 'plantSo2Et'", EditText.class);
    // locationGroup is a ConstraintLayout Group, which sets the visibility of the views it
    // references together.
    target.locationGroup = Utils.findRequiredViewAsType(source, R.id.add_plant_province_city_group, "field 'locationGroup'", Group.class);
    // Bound for its click only: no activity field receives it, so locationView is the only
    // reference the binding keeps to it.
    view = Utils.findRequiredView(source, R.id.add_plant_location_iv, "method 'onClickListener'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_plant_select_address_iv, "method 'onClickListener'");
    selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddPlantActivity target = this.target;
    // Reading target into a local and nulling the field before clearing makes a repeated unbind
    // fail fast with IllegalStateException instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references into the view tree, so views are
    // no longer reached through the activity after unbind.
    target.rootLayout = null;
    target.titleLayout = null;
    target.plantInstallDateTv = null;
    target.plantNameEt = null;
    target.plantNameTitleTv = null;
    target.plantDescriptionEt = null;
    target.plantImageIv = null;
    target.plantCapacityUnitTv = null;
    target.plantCapacityTitleTv = null;
    target.plantCapacityEt = null;
    target.plantInstallEt = null;
    target.plantTimezoneTv = null;
    target.plantAddressEt = null;
    target.plantDetailAddressEt = null;
    target.plantAddressTitleTv = null;
    target.addressTitleTv = null;
    target.plantLongitudeEt = null;
    target.plantLatitudeEt = null;
    target.plantTownEt = null;
    target.plantIncomeUnitTv = null;
    target.addCountryTv = null;
    target.plantIncomeEt = null;
    target.plantCoalEt = null;
    target.plantCo2Et = null;
    target.plantSo2Et = null;
    target.locationGroup = null;

    // Removing each listener breaks the view's link to the anonymous listener, which captures
    // target; unbind relies on every saved view having been set by a completed constructor.
    plantInstallDateView.setOnClickListener(null);
    plantInstallDateView = null;
    plantImageView.setOnClickListener(null);
    plantImageView = null;
    capacityUnitView.setOnClickListener(null);
    capacityUnitView = null;
    timezoneView.setOnClickListener(null);
    timezoneView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    incomeUnitView.setOnClickListener(null);
    incomeUnitView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
  }
}
