/*
 * Binds the vendermain layout to typed references for its root LinearLayout and 43 child views,
 * among them buttons, text fields, radio controls and two chart views of project classes. The
 * inflate overloads build the tree from that layout and pass its root to bind. Bind resolves every
 * child by ID in a fixed order and either returns a fully populated holder or throws on the first
 * ID it cannot find. Callers use getRoot for display and the public fields to fill or wire the
 * screen. The references never change after construction.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.ui.PlantBarChartLayout;

public final class VendermainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutMeUpdateTips;

  @NonNull
  public final RelativeLayout adminLay;

  @NonNull
  public final TextView adminSums;

  @NonNull
  public final ImageView amin;

  @NonNull
  public final RelativeLayout backlay;

  /**
   * Declared as the project's own chart class. Bind fails with ClassCastException if the view with
   * this ID in the layout is of an unrelated type.
   */
  @NonNull
  public final PlantBarChartLayout chartbar;

  @NonNull
  public final MLineChart chartlin;

  @NonNull
  public final Button dayBtn;

  @NonNull
  public final TextView dayfdl;

  @NonNull
  public final TextView deviceSums;

  @NonNull
  public final ImageView ivServe;

  @NonNull
  public final TextView leijifdl;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llAlarmTotal;

  @NonNull
  public final LinearLayout llDeviceTotal;

  @NonNull
  public final LinearLayout llInverterData;

  @NonNull
  public final LinearLayout llPlantTotal;

  @NonNull
  public final LinearLayout llUserTotal;

  @NonNull
  public final TextView mainPowerTv;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final Button mouthBtn;

  @NonNull
  public final TextView plantSums;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rgOverview;

  @NonNull
  public final RelativeLayout rlMeterData;

  @NonNull
  public final TextView simpleSum;

  @NonNull
  public final Button totalBtn;

  @NonNull
  public final TextView tvAlarmSum;

  @NonNull
  public final TextView tvMeterAnnualPower;

  @NonNull
  public final TextView tvMeterAnnualPowerTitle;

  @NonNull
  public final TextView tvMeterDailyPower;

  @NonNull
  public final TextView tvMeterDailyPowerTitle;

  @NonNull
  public final TextView tvMeterMonthlyPower;

  @NonNull
  public final TextView tvMeterMonthlyPowerTitle;

  @NonNull
  public final TextView tvMeterTotalPower;

  @NonNull
  public final TextView tvMeterTotalPowerTitle;

  @NonNull
  public final TextView unitDayfdl;

  @NonNull
  public final TextView unitLeijifdl;

  /**
   * Typed as plain View, so a widget of any class with this ID satisfies the lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final Button yearBtn;

  /**
   * Private, so instances come only from bind after every lookup has passed its null check; every
   * field is therefore non-null once construction completes.
   */
  private VendermainBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutMeUpdateTips,
      @NonNull RelativeLayout adminLay, @NonNull TextView adminSums, @NonNull ImageView amin,
      @NonNull RelativeLayout backlay, @NonNull PlantBarChartLayout chartbar,
      @NonNull MLineChart chartlin, @NonNull Button dayBtn, @NonNull TextView dayfdl,
      @NonNull TextView deviceSums, @NonNull ImageView ivServe, @NonNull TextView leijifdl,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout llAlarmTotal,
      @NonNull LinearLayout llDeviceTotal, @NonNull LinearLayout llInverterData,
      @NonNull LinearLayout llPlantTotal, @NonNull LinearLayout llUserTotal,
      @NonNull TextView mainPowerTv, @NonNull TextView mainTitle, @NonNull Button mouthBtn,
      @NonNull TextView plantSums, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioGroup rgOverview, @NonNull RelativeLayout rlMeterData,
      @NonNull TextView simpleSum, @NonNull Button totalBtn, @NonNull TextView tvAlarmSum,
      @NonNull TextView tvMeterAnnualPower, @NonNull TextView tvMeterAnnualPowerTitle,
      @NonNull TextView tvMeterDailyPower, @NonNull TextView tvMeterDailyPowerTitle,
      @NonNull TextView tvMeterMonthlyPower, @NonNull TextView tvMeterMonthlyPowerTitle,
      @NonNull TextView tvMeterTotalPower, @NonNull TextView tvMeterTotalPowerTitle,
      @NonNull TextView unitDayfdl, @NonNull TextView unitLeijifdl, @NonNull View view,
      @NonNull View view1, @NonNull Button yearBtn) {
    this.rootView = rootView;
    this.aboutMeUpdateTips = aboutMeUpdateTips;
    this.adminLay = adminLay;
    this.adminSums = adminSums;
    this.amin = amin;
    this.backlay = backlay;
    this.chartbar = chartbar;
    this.chartlin = chartlin;
    this.dayBtn = dayBtn;
    this.dayfdl = dayfdl;
    this.deviceSums = deviceSums;
    this.ivServe = ivServe;
    this.leijifdl = leijifdl;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llAlarmTotal = llAlarmTotal;
    this.llDeviceTotal = llDeviceTotal;
    this.llInverterData = llInverterData;
    this.llPlantTotal = llPlantTotal;
    this.llUserTotal = llUserTotal;
    this.mainPowerTv = mainPowerTv;
    this.mainTitle = mainTitle;
    this.mouthBtn = mouthBtn;
    this.plantSums = plantSums;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rgOverview = rgOverview;
    this.rlMeterData = rlMeterData;
    this.simpleSum = simpleSum;
    this.totalBtn = totalBtn;
    this.tvAlarmSum = tvAlarmSum;
    this.tvMeterAnnualPower = tvMeterAnnualPower;
    this.tvMeterAnnualPowerTitle = tvMeterAnnualPowerTitle;
    this.tvMeterDailyPower = tvMeterDailyPower;
    this.tvMeterDailyPowerTitle = tvMeterDailyPowerTitle;
    this.tvMeterMonthlyPower = tvMeterMonthlyPower;
    this.tvMeterMonthlyPowerTitle = tvMeterMonthlyPowerTitle;
    this.tvMeterTotalPower = tvMeterTotalPower;
    this.tvMeterTotalPowerTitle = tvMeterTotalPowerTitle;
    this.unitDayfdl = unitDayfdl;
    this.unitLeijifdl = unitLeijifdl;
    this.view = view;
    this.view1 = view1;
    this.yearBtn = yearBtn;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the top element of the inflated
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must attach it itself, for example through setContentView.
   */
  @NonNull
  public static VendermainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendermainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Parent is still passed so the root receives layout params that match that container.
    View root = inflater.inflate(R.layout.vendermain, parent, false);
    // Adding the view by hand afterwards gives the same attached result while keeping root usable
    // for bind. This branch needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all required IDs, such as one inflated elsewhere or set
   * through setContentView; it does not inflate anything itself.
   */
  @NonNull
  public static VendermainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for failures. Every null check breaks out of it, while
    // success returns from inside, so the lines after the block run only when a view is missing.
    missingId: {
      // Setting id before each lookup lets the error message name the view that failed. If two
      // views are absent, only the first in this order is reported.
      id = R.id.about_me_update_tips;
      // findChildViewById searches rootView's descendants and returns null when nothing matches.
      // The result type is inferred from the local variable, so a view of the wrong class fails
      // with ClassCastException rather than producing null.
      ImageView aboutMeUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeUpdateTips == null) {
        break missingId;
      }

      id = R.id.admin_lay;
      RelativeLayout adminLay = ViewBindings.findChildViewById(rootView, id);
      if (adminLay == null) {
        break missingId;
      }

      id = R.id.admin_sums;
      TextView adminSums = ViewBindings.findChildViewById(rootView, id);
      if (adminSums == null) {
        break missingId;
      }

      id = R.id.amin;
      ImageView amin = ViewBindings.findChildViewById(rootView, id);
      if (amin == null) {
        break missingId;
      }

      id = R.id.backlay;
      RelativeLayout backlay = ViewBindings.findChildViewById(rootView, id);
      if (backlay == null) {
        break missingId;
      }

      // The chart lookups work like the others, but their declared types are project classes.
      // Swapping the layout to a different chart widget also means changing these types and the
      // matching fields.
      id = R.id.chartbar;
      PlantBarChartLayout chartbar = ViewBindings.findChildViewById(rootView, id);
      if (chartbar == null) {
        break missingId;
      }

      id = R.id.chartlin;
      MLineChart chartlin = ViewBindings.findChildViewById(rootView, id);
      if (chartlin == null) {
        break missingId;
      }

      id = R.id.day_btn;
      Button dayBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBtn == null) {
        break missingId;
      }

      id = R.id.dayfdl;
      TextView dayfdl = ViewBindings.findChildViewById(rootView, id);
      if (dayfdl == null) {
        break missingId;
      }

      id = R.id.device_sums;
      TextView deviceSums = ViewBindings.findChildViewById(rootView, id);
      if (deviceSums == null) {
        break missingId;
      }

      id = R.id.iv_serve;
      ImageView ivServe = ViewBindings.findChildViewById(rootView, id);
      if (ivServe == null) {
        break missingId;
      }

      id = R.id.leijifdl;
      TextView leijifdl = ViewBindings.findChildViewById(rootView, id);
      if (leijifdl == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_alarm_total;
      LinearLayout llAlarmTotal = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTotal == null) {
        break missingId;
      }

      id = R.id.ll_device_total;
      LinearLayout llDeviceTotal = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceTotal == null) {
        break missingId;
      }

      id = R.id.ll_inverter_data;
      LinearLayout llInverterData = ViewBindings.findChildViewById(rootView, id);
      if (llInverterData == null) {
        break missingId;
      }

      id = R.id.ll_plant_total;
      LinearLayout llPlantTotal = ViewBindings.findChildViewById(rootView, id);
      if (llPlantTotal == null) {
        break missingId;
      }

      id = R.id.ll_user_total;
      LinearLayout llUserTotal = ViewBindings.findChildViewById(rootView, id);
      if (llUserTotal == null) {
        break missingId;
      }

      id = R.id.main_power_tv;
      TextView mainPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (mainPowerTv == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mouth_btn;
      Button mouthBtn = ViewBindings.findChildViewById(rootView, id);
      if (mouthBtn == null) {
        break missingId;
      }

      id = R.id.plant_sums;
      TextView plantSums = ViewBindings.findChildViewById(rootView, id);
      if (plantSums == null) {
        break missingId;
      }

      // The radio buttons and their group are each resolved and null-checked on their own; none is
      // reached through another.
      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg_overview;
      RadioGroup rgOverview = ViewBindings.findChildViewById(rootView, id);
      if (rgOverview == null) {
        break missingId;
      }

      id = R.id.rl_meter_data;
      RelativeLayout rlMeterData = ViewBindings.findChildViewById(rootView, id);
      if (rlMeterData == null) {
        break missingId;
      }

      id = R.id.simple_sum;
      TextView simpleSum = ViewBindings.findChildViewById(rootView, id);
      if (simpleSum == null) {
        break missingId;
      }

      id = R.id.total_btn;
      Button totalBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalBtn == null) {
        break missingId;
      }

      id = R.id.tv_alarm_sum;
      TextView tvAlarmSum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSum == null) {
        break missingId;
      }

      id = R.id.tv_meter_annual_power;
      TextView tvMeterAnnualPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterAnnualPower == null) {
        break missingId;
      }

      id = R.id.tv_meter_annual_power_title;
      TextView tvMeterAnnualPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterAnnualPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_meter_daily_power;
      TextView tvMeterDailyPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterDailyPower == null) {
        break missingId;
      }

      id = R.id.tv_meter_daily_power_title;
      TextView tvMeterDailyPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterDailyPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_meter_monthly_power;
      TextView tvMeterMonthlyPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterMonthlyPower == null) {
        break missingId;
      }

      id = R.id.tv_meter_monthly_power_title;
      TextView tvMeterMonthlyPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterMonthlyPowerTitle == null) {
        break missingId;
      }

      id = R.id.tv_meter_total_power;
      TextView tvMeterTotalPower = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTotalPower == null) {
        break missingId;
      }

      id = R.id.tv_meter_total_power_title;
      TextView tvMeterTotalPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTotalPowerTitle == null) {
        break missingId;
      }

      id = R.id.unit_dayfdl;
      TextView unitDayfdl = ViewBindings.findChildViewById(rootView, id);
      if (unitDayfdl == null) {
        break missingId;
      }

      id = R.id.unit_leijifdl;
      TextView unitLeijifdl = ViewBindings.findChildViewById(rootView, id);
      if (unitLeijifdl == null) {
        break missingId;
      }

      // These two lookups are the only ones that accept any View subclass, so the layout may use
      // any element type for them.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every preceding check passed.
      id = R.id.year_btn;
      Button yearBtn = ViewBindings.findChildViewById(rootView, id);
      if (yearBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. If the root were another
      // type, this throws ClassCastException even though every child was found.
      return new VendermainBinding((LinearLayout) rootView, aboutMeUpdateTips, adminLay, adminSums,
          amin, backlay, chartbar, chartlin, dayBtn, dayfdl, deviceSums, ivServe, leijifdl, ll1,
          ll2, llAlarmTotal, llDeviceTotal, llInverterData, llPlantTotal, llUserTotal, mainPowerTv,
          mainTitle, mouthBtn, plantSums, rb1, rb2, rgOverview, rlMeterData, simpleSum, totalBtn,
          tvAlarmSum, tvMeterAnnualPower, tvMeterAnnualPowerTitle, tvMeterDailyPower,
          tvMeterDailyPowerTitle, tvMeterMonthlyPower, tvMeterMonthlyPowerTitle, tvMeterTotalPower,
          tvMeterTotalPowerTitle, unitDayfdl, unitLeijifdl, view, view1, yearBtn);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry),
    // so the message names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so handlers that catch other exception types will not
    // intercept a layout mismatch. The failure surfaces at bind time rather than at a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
