/*
 * Gives typed access to the views of the datamain layout, so callers reach each widget through a
 * final field instead of looking up ids themselves. There are two entry points: inflate builds the
 * layout and hands its top view to bind, or a caller passes a tree it already inflated straight to
 * bind. bind resolves every required id below that root. Only when all of them are found does it
 * call the private constructor, which stores the references once. The object holds no other state,
 * so a binding stays tied to the one view tree it was made from.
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
import com.calmeto.smartclient.custom.chart.DialChart05View;
import com.calmeto.smartclient.custom.chart.EChartLayout;

public final class DatamainBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot. bind casts the view it was given to
   * LinearLayout, so this is always the very object the caller passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is set once in the constructor and is never null
   * after bind succeeds, because bind returns only when each lookup found a view.
   */
  @NonNull
  public final EChartLayout chartLayout;

  @NonNull
  public final DialChart05View chartview1;

  @NonNull
  public final TextView currentPowerTitleTv;

  @NonNull
  public final Button daybtn;

  @NonNull
  public final TextView dayshouyi;

  @NonNull
  public final TextView daysum;

  @NonNull
  public final TextView edpowerTv;

  @NonNull
  public final TextView installCapacityTitleTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final RelativeLayout laftview;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llMeter;

  @NonNull
  public final Button mounthbtn;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rgOverview;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rightviews;

  @NonNull
  public final RelativeLayout rlChartLayout;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView simplepowerTv;

  @NonNull
  public final TextView timetv;

  @NonNull
  public final TextView todayGenerationTv;

  @NonNull
  public final TextView topPlantname;

  @NonNull
  public final TextView totalGenerationTv;

  @NonNull
  public final Button totalbtn;

  @NonNull
  public final TextView totalsum;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView unitDaysum;

  @NonNull
  public final TextView unitTotalsum;

  @NonNull
  public final TextView unitYearsum;

  @NonNull
  public final ImageView xiugai;

  @NonNull
  public final TextView yearGenerationTv;

  @NonNull
  public final Button yearbtn;

  @NonNull
  public final TextView yearsum;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Many
   * parameters share a type, such as the run of TextViews, so swapping two of them in the call
   * from bind would still compile and silently wire the wrong widget to a field.
   */
  private DatamainBinding(@NonNull LinearLayout rootView, @NonNull EChartLayout chartLayout,
      @NonNull DialChart05View chartview1, @NonNull TextView currentPowerTitleTv,
      @NonNull Button daybtn, @NonNull TextView dayshouyi, @NonNull TextView daysum,
      @NonNull TextView edpowerTv, @NonNull TextView installCapacityTitleTv, @NonNull ImageView iv,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull RelativeLayout laftview, @NonNull ImageView left, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llMeter, @NonNull Button mounthbtn, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioGroup rgOverview, @NonNull ImageView right,
      @NonNull RelativeLayout rightviews, @NonNull RelativeLayout rlChartLayout,
      @NonNull RelativeLayout rlTime, @NonNull TextView simplepowerTv, @NonNull TextView timetv,
      @NonNull TextView todayGenerationTv, @NonNull TextView topPlantname,
      @NonNull TextView totalGenerationTv, @NonNull Button totalbtn, @NonNull TextView totalsum,
      @NonNull TextView tv1, @NonNull TextView unitDaysum, @NonNull TextView unitTotalsum,
      @NonNull TextView unitYearsum, @NonNull ImageView xiugai, @NonNull TextView yearGenerationTv,
      @NonNull Button yearbtn, @NonNull TextView yearsum) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.chartview1 = chartview1;
    this.currentPowerTitleTv = currentPowerTitleTv;
    this.daybtn = daybtn;
    this.dayshouyi = dayshouyi;
    this.daysum = daysum;
    this.edpowerTv = edpowerTv;
    this.installCapacityTitleTv = installCapacityTitleTv;
    this.iv = iv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.laftview = laftview;
    this.left = left;
    this.llDate = llDate;
    this.llMeter = llMeter;
    this.mounthbtn = mounthbtn;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rgOverview = rgOverview;
    this.right = right;
    this.rightviews = rightviews;
    this.rlChartLayout = rlChartLayout;
    this.rlTime = rlTime;
    this.simplepowerTv = simplepowerTv;
    this.timetv = timetv;
    this.todayGenerationTv = todayGenerationTv;
    this.topPlantname = topPlantname;
    this.totalGenerationTv = totalGenerationTv;
    this.totalbtn = totalbtn;
    this.totalsum = totalsum;
    this.tv1 = tv1;
    this.unitDaysum = unitDaysum;
    this.unitTotalsum = unitTotalsum;
    this.unitYearsum = unitYearsum;
    this.xiugai = xiugai;
    this.yearGenerationTv = yearGenerationTv;
    this.yearbtn = yearbtn;
    this.yearsum = yearsum;
  }

  /**
   * Returns the same view that was passed to bind. After inflate with attachToParent true, this is
   * the child just added to parent, not parent itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no container to build layout params from,
   * the inflater drops the layout attributes set on the top view of the XML, and the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static DatamainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because addView is called on it.
   * With a non-null parent and attachToParent false, parent only supplies the layout params, and
   * the root stays detached for the caller to add.
   */
  @NonNull
  public static DatamainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the call returns the layout's own top view. With true
    // the inflater would return parent instead, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.datamain, parent, false);
    // Adding the view by hand after inflating keeps the parent-derived layout params while still
    // handing bind the inflated top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether it came from inflate or was inflated
   * elsewhere. It either returns a binding with every field filled or throws; it never returns a
   * partial binding. A view that is present but has another widget type throws ClassCastException
   * at the typed assignment, instead of reaching the missing-id message.
   */
  @NonNull
  public static DatamainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block is the only route to the error path. Each failed lookup breaks out with id
    // still holding the id that failed, while full success returns from inside the block. For
    // example, if daybtn and yearsum are both absent, checking stops at daybtn, which comes first,
    // and yearsum is never looked up.
    missingId: {
      id = R.id.chart_layout;
      // The lookup searches the children of rootView and their subtrees and returns null when none
      // carries the id.
      EChartLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.chartview1;
      DialChart05View chartview1 = ViewBindings.findChildViewById(rootView, id);
      if (chartview1 == null) {
        break missingId;
      }

      id = R.id.current_power_title_tv;
      TextView currentPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPowerTitleTv == null) {
        break missingId;
      }

      id = R.id.daybtn;
      Button daybtn = ViewBindings.findChildViewById(rootView, id);
      if (daybtn == null) {
        break missingId;
      }

      id = R.id.dayshouyi;
      TextView dayshouyi = ViewBindings.findChildViewById(rootView, id);
      if (dayshouyi == null) {
        break missingId;
      }

      id = R.id.daysum;
      TextView daysum = ViewBindings.findChildViewById(rootView, id);
      if (daysum == null) {
        break missingId;
      }

      id = R.id.edpower_tv;
      TextView edpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (edpowerTv == null) {
        break missingId;
      }

      id = R.id.install_capacity_title_tv;
      TextView installCapacityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (installCapacityTitleTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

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

      id = R.id.laftview;
      RelativeLayout laftview = ViewBindings.findChildViewById(rootView, id);
      if (laftview == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_meter;
      LinearLayout llMeter = ViewBindings.findChildViewById(rootView, id);
      if (llMeter == null) {
        break missingId;
      }

      id = R.id.mounthbtn;
      Button mounthbtn = ViewBindings.findChildViewById(rootView, id);
      if (mounthbtn == null) {
        break missingId;
      }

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

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rightviews;
      RelativeLayout rightviews = ViewBindings.findChildViewById(rootView, id);
      if (rightviews == null) {
        break missingId;
      }

      id = R.id.rl_chart_layout;
      RelativeLayout rlChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlChartLayout == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.simplepower_tv;
      TextView simplepowerTv = ViewBindings.findChildViewById(rootView, id);
      if (simplepowerTv == null) {
        break missingId;
      }

      id = R.id.timetv;
      TextView timetv = ViewBindings.findChildViewById(rootView, id);
      if (timetv == null) {
        break missingId;
      }

      id = R.id.today_generation_tv;
      TextView todayGenerationTv = ViewBindings.findChildViewById(rootView, id);
      if (todayGenerationTv == null) {
        break missingId;
      }

      id = R.id.top_plantname;
      TextView topPlantname = ViewBindings.findChildViewById(rootView, id);
      if (topPlantname == null) {
        break missingId;
      }

      id = R.id.total_generation_tv;
      TextView totalGenerationTv = ViewBindings.findChildViewById(rootView, id);
      if (totalGenerationTv == null) {
        break missingId;
      }

      id = R.id.totalbtn;
      Button totalbtn = ViewBindings.findChildViewById(rootView, id);
      if (totalbtn == null) {
        break missingId;
      }

      id = R.id.totalsum;
      TextView totalsum = ViewBindings.findChildViewById(rootView, id);
      if (totalsum == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.unit_daysum;
      TextView unitDaysum = ViewBindings.findChildViewById(rootView, id);
      if (unitDaysum == null) {
        break missingId;
      }

      id = R.id.unit_totalsum;
      TextView unitTotalsum = ViewBindings.findChildViewById(rootView, id);
      if (unitTotalsum == null) {
        break missingId;
      }

      id = R.id.unit_yearsum;
      TextView unitYearsum = ViewBindings.findChildViewById(rootView, id);
      if (unitYearsum == null) {
        break missingId;
      }

      id = R.id.xiugai;
      ImageView xiugai = ViewBindings.findChildViewById(rootView, id);
      if (xiugai == null) {
        break missingId;
      }

      id = R.id.year_generation_tv;
      TextView yearGenerationTv = ViewBindings.findChildViewById(rootView, id);
      if (yearGenerationTv == null) {
        break missingId;
      }

      id = R.id.yearbtn;
      Button yearbtn = ViewBindings.findChildViewById(rootView, id);
      if (yearbtn == null) {
        break missingId;
      }

      id = R.id.yearsum;
      TextView yearsum = ViewBindings.findChildViewById(rootView, id);
      if (yearsum == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root that is not a LinearLayout
      // therefore throws ClassCastException here, not the missing-view error, even when all of its
      // children are present.
      return new DatamainBinding((LinearLayout) rootView, chartLayout, chartview1,
          currentPowerTitleTv, daybtn, dayshouyi, daysum, edpowerTv, installCapacityTitleTv, iv,
          iv1, iv2, iv3, laftview, left, llDate, llMeter, mounthbtn, rb1, rb2, rgOverview, right,
          rightviews, rlChartLayout, rlTime, simplepowerTv, timetv, todayGenerationTv, topPlantname,
          totalGenerationTv, totalbtn, totalsum, tv1, unitDaysum, unitTotalsum, unitYearsum, xiugai,
          yearGenerationTv, yearbtn, yearsum);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a tree missing daybtn yields a name ending in id/daybtn rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers treat the result of bind and inflate as
    // always non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
