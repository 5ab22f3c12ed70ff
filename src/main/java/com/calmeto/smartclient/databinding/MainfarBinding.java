/*
 * Binds the views of the mainfar layout to typed final fields, so callers reach each child through
 * one object instead of their own id lookups. The inflate overloads build the view tree from
 * R.layout.mainfar, attach it to a parent if asked, then pass the new root to bind. bind looks up
 * every required id below that root in a fixed order and hands the results to the private
 * constructor. If any lookup comes back null, bind stops at that id and throws a
 * NullPointerException naming the resource, so a binding is never returned with a missing view.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.DialChart05View;
import com.calmeto.smartclient.custom.chart.EChartLayout;

public final class MainfarBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; kept private and exposed only through
   * getRoot, while every child view is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allrepowertv;

  @NonNull
  public final TextView allzhuangjirltv;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as the app's own EChartLayout from its chart package, so the layout must declare that
   * class at chart_layout or the assignment in bind fails.
   */
  @NonNull
  public final EChartLayout chartLayout;

  @NonNull
  public final ConstraintLayout chartParentLayout;

  /**
   * Typed as the app's DialChart05View; bind assigns whatever sits at R.id.chartview1 to this
   * type, so the layout must use that class there.
   */
  @NonNull
  public final DialChart05View chartview1;

  @NonNull
  public final TextView co2;

  @NonNull
  public final LinearLayout dataLayout;

  /**
   * A ConstraintLayout Guideline is still a View, which is why it can be fetched and held like the
   * other children even though it draws nothing itself.
   */
  @NonNull
  public final Guideline dateTypeHelpLine;

  @NonNull
  public final TextView daybtn;

  @NonNull
  public final TextView dayshouyi;

  @NonNull
  public final TextView daysum;

  @NonNull
  public final TextView daytv;

  /**
   * Held as a plain View, so only View methods are available on helpView2, helpView3 and helpView4
   * without a cast by the caller.
   */
  @NonNull
  public final View helpView2;

  @NonNull
  public final View helpView3;

  @NonNull
  public final View helpView4;

  @NonNull
  public final ImageView iv;

  /**
   * The iv fields do not follow the ids one to one: iv1 comes from R.id.iv_1 and iv12 from
   * R.id.iv1, and likewise iv2 from R.id.iv_2 and iv21 from R.id.iv2, so check bind before
   * swapping them.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final ImageView iv12;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv21;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageButton leftBtn;

  @NonNull
  public final TextView leijifdsum;

  @NonNull
  public final TextView leijisy;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llMainfarLeijisy;

  @NonNull
  public final LinearLayout llMouth;

  @NonNull
  public final LinearLayout llReduceToday;

  @NonNull
  public final LinearLayout llReduceTotal;

  @NonNull
  public final LinearLayout llTodayIncome;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final ImageView mainInstallPowerIv;

  @NonNull
  public final TextView mainInstallPowerTitleTv;

  @NonNull
  public final ConstraintLayout mainTitleLayout;

  @NonNull
  public final ImageView mainTotalPowerIv;

  @NonNull
  public final TextView mainTotalPowerTitleTv;

  @NonNull
  public final TextView mouthsum;

  @NonNull
  public final TextView mouthtv;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rgOverview;

  @NonNull
  public final ImageButton rightBtn;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView so2;

  @NonNull
  public final TextView timetv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topLeftview;

  @NonNull
  public final ImageView topRightview;

  @NonNull
  public final TextView totalbtn;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv1unit;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView yearbtn;

  @NonNull
  public final TextView yearsum;

  @NonNull
  public final TextView yeartv;

  @NonNull
  public final TextView yuebtn;

  /**
   * Reached only from bind, which has already checked each view for null. Many parameters share a
   * type, so swapping two TextView arguments here or at the call in bind would still compile but
   * put views in the wrong fields.
   */
  private MainfarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allrepowertv,
      @NonNull TextView allzhuangjirltv, @NonNull ImageView backIv,
      @NonNull EChartLayout chartLayout, @NonNull ConstraintLayout chartParentLayout,
      @NonNull DialChart05View chartview1, @NonNull TextView co2, @NonNull LinearLayout dataLayout,
      @NonNull Guideline dateTypeHelpLine, @NonNull TextView daybtn, @NonNull TextView dayshouyi,
      @NonNull TextView daysum, @NonNull TextView daytv, @NonNull View helpView2,
      @NonNull View helpView3, @NonNull View helpView4, @NonNull ImageView iv, @NonNull ImageView iv1,
      @NonNull ImageView iv11, @NonNull ImageView iv12, @NonNull ImageView iv2,
      @NonNull ImageView iv21, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageButton leftBtn, @NonNull TextView leijifdsum, @NonNull TextView leijisy,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llDay,
      @NonNull LinearLayout llMainfarLeijisy, @NonNull LinearLayout llMouth,
      @NonNull LinearLayout llReduceToday, @NonNull LinearLayout llReduceTotal,
      @NonNull LinearLayout llTodayIncome, @NonNull LinearLayout llTotal,
      @NonNull LinearLayout llYear, @NonNull ImageView mainInstallPowerIv,
      @NonNull TextView mainInstallPowerTitleTv, @NonNull ConstraintLayout mainTitleLayout,
      @NonNull ImageView mainTotalPowerIv, @NonNull TextView mainTotalPowerTitleTv,
      @NonNull TextView mouthsum, @NonNull TextView mouthtv, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioGroup rgOverview, @NonNull ImageButton rightBtn,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView so2, @NonNull TextView timetv,
      @NonNull TextView titleTv, @NonNull ImageView topLeftview, @NonNull ImageView topRightview,
      @NonNull TextView totalbtn, @NonNull TextView tv1, @NonNull TextView tv11,
      @NonNull TextView tv1unit, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView yearbtn, @NonNull TextView yearsum, @NonNull TextView yeartv,
      @NonNull TextView yuebtn) {
    // Plain assignment with no checks of its own; the non-null guarantee on every field rests on
    // bind's lookups having all succeeded first.
    this.rootView = rootView;
    this.allrepowertv = allrepowertv;
    this.allzhuangjirltv = allzhuangjirltv;
    this.backIv = backIv;
    this.chartLayout = chartLayout;
    this.chartParentLayout = chartParentLayout;
    this.chartview1 = chartview1;
    this.co2 = co2;
    this.dataLayout = dataLayout;
    this.dateTypeHelpLine = dateTypeHelpLine;
    this.daybtn = daybtn;
    this.dayshouyi = dayshouyi;
    this.daysum = daysum;
    this.daytv = daytv;
    this.helpView2 = helpView2;
    this.helpView3 = helpView3;
    this.helpView4 = helpView4;
    this.iv = iv;
    this.iv1 = iv1;
    this.iv11 = iv11;
    this.iv12 = iv12;
    this.iv2 = iv2;
    this.iv21 = iv21;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.leftBtn = leftBtn;
    this.leijifdsum = leijifdsum;
    this.leijisy = leijisy;
    this.ll1 = ll1;
    this.llDay = llDay;
    this.llMainfarLeijisy = llMainfarLeijisy;
    this.llMouth = llMouth;
    this.llReduceToday = llReduceToday;
    this.llReduceTotal = llReduceTotal;
    this.llTodayIncome = llTodayIncome;
    this.llTotal = llTotal;
    this.llYear = llYear;
    this.mainInstallPowerIv = mainInstallPowerIv;
    this.mainInstallPowerTitleTv = mainInstallPowerTitleTv;
    this.mainTitleLayout = mainTitleLayout;
    this.mainTotalPowerIv = mainTotalPowerIv;
    this.mainTotalPowerTitleTv = mainTotalPowerTitleTv;
    this.mouthsum = mouthsum;
    this.mouthtv = mouthtv;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rgOverview = rgOverview;
    this.rightBtn = rightBtn;
    this.scrollContainer = scrollContainer;
    this.so2 = so2;
    this.timetv = timetv;
    this.titleTv = titleTv;
    this.topLeftview = topLeftview;
    this.topRightview = topRightview;
    this.totalbtn = totalbtn;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv1unit = tv1unit;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.yearbtn = yearbtn;
    this.yearsum = yearsum;
    this.yeartv = yeartv;
    this.yuebtn = yuebtn;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout return type, giving back the
   * same root view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built unattached; with no parent,
   * LayoutInflater has no container to build layout params from, so the root's layout_ attributes
   * take effect only once someone adds it to a container.
   */
  @NonNull
  public static MainfarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it; with
   * false, parent may be null and only shapes the root's layout params.
   */
  @NonNull
  public static MainfarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than the parent, while a non-null parent still lets the inflater build matching layout
    // params for it.
    View root = inflater.inflate(R.layout.mainfar, parent, false);
    // Attaching by hand after inflating keeps root pointing at the inflated ConstraintLayout,
    // which is what bind must receive and what getRoot later returns.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated tree lacks any required id, so a layout and binding that have
    // drifted apart fail here, right at inflation.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, as long as rootView is a
   * ConstraintLayout and holds every required id below it. It either returns a fully filled
   * binding or throws; there is no partial result.
   */
  @NonNull
  public static MainfarBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is then reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. The check
    // order decides which id is reported: if both co2 and so2 were absent, co2 is checked first
    // and only its name appears in the message.
    missingId: {
      id = R.id.allrepowertv;
      // findChildViewById is generic and returns an unchecked cast, so the real type check happens
      // at this assignment; a view of the wrong class under this id throws ClassCastException
      // rather than taking the missing-view path.
      TextView allrepowertv = ViewBindings.findChildViewById(rootView, id);
      if (allrepowertv == null) {
        break missingId;
      }

      id = R.id.allzhuangjirltv;
      TextView allzhuangjirltv = ViewBindings.findChildViewById(rootView, id);
      if (allzhuangjirltv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // A custom view class; its constructor ran during inflation, so any failure inside it would
      // surface from inflater.inflate, before this lookup.
      id = R.id.chart_layout;
      EChartLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.chart_parent_layout;
      ConstraintLayout chartParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartParentLayout == null) {
        break missingId;
      }

      id = R.id.chartview1;
      DialChart05View chartview1 = ViewBindings.findChildViewById(rootView, id);
      if (chartview1 == null) {
        break missingId;
      }

      id = R.id.co2;
      TextView co2 = ViewBindings.findChildViewById(rootView, id);
      if (co2 == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // Looked up like any child although a Guideline only positions siblings; removing it from
      // the layout would make bind throw even if nothing else uses the field.
      id = R.id.date_type_help_line;
      Guideline dateTypeHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeHelpLine == null) {
        break missingId;
      }

      id = R.id.daybtn;
      TextView daybtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.daytv;
      TextView daytv = ViewBindings.findChildViewById(rootView, id);
      if (daytv == null) {
        break missingId;
      }

      // Assigned to plain View, so any view class at help_view2 passes the type check at this
      // assignment; only its absence makes bind fail.
      id = R.id.help_view2;
      View helpView2 = ViewBindings.findChildViewById(rootView, id);
      if (helpView2 == null) {
        break missingId;
      }

      id = R.id.help_view3;
      View helpView3 = ViewBindings.findChildViewById(rootView, id);
      if (helpView3 == null) {
        break missingId;
      }

      id = R.id.help_view4;
      View helpView4 = ViewBindings.findChildViewById(rootView, id);
      if (helpView4 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // R.id.iv_1 feeds the field iv1, while R.id.iv1 further down feeds iv12; the underscore is
      // the only difference between the two ids.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv11;
      ImageView iv11 = ViewBindings.findChildViewById(rootView, id);
      if (iv11 == null) {
        break missingId;
      }

      // R.id.iv1 lands in iv12 because the field name iv1 is already taken by the R.id.iv_1 view
      // above.
      id = R.id.iv1;
      ImageView iv12 = ViewBindings.findChildViewById(rootView, id);
      if (iv12 == null) {
        break missingId;
      }

      // Same pattern as iv1: R.id.iv_2 fills iv2, and the plain R.id.iv2 right after fills iv21.
      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv21 = ViewBindings.findChildViewById(rootView, id);
      if (iv21 == null) {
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

      id = R.id.left_btn;
      ImageButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.leijifdsum;
      TextView leijifdsum = ViewBindings.findChildViewById(rootView, id);
      if (leijifdsum == null) {
        break missingId;
      }

      id = R.id.leijisy;
      TextView leijisy = ViewBindings.findChildViewById(rootView, id);
      if (leijisy == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_mainfar_leijisy;
      LinearLayout llMainfarLeijisy = ViewBindings.findChildViewById(rootView, id);
      if (llMainfarLeijisy == null) {
        break missingId;
      }

      id = R.id.ll_mouth;
      LinearLayout llMouth = ViewBindings.findChildViewById(rootView, id);
      if (llMouth == null) {
        break missingId;
      }

      id = R.id.ll_Reduce_today;
      LinearLayout llReduceToday = ViewBindings.findChildViewById(rootView, id);
      if (llReduceToday == null) {
        break missingId;
      }

      id = R.id.ll_Reduce_total;
      LinearLayout llReduceTotal = ViewBindings.findChildViewById(rootView, id);
      if (llReduceTotal == null) {
        break missingId;
      }

      id = R.id.ll_Today_income;
      LinearLayout llTodayIncome = ViewBindings.findChildViewById(rootView, id);
      if (llTodayIncome == null) {
        break missingId;
      }

      id = R.id.ll_Total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.main_install_power_iv;
      ImageView mainInstallPowerIv = ViewBindings.findChildViewById(rootView, id);
      if (mainInstallPowerIv == null) {
        break missingId;
      }

      id = R.id.main_install_power_title_tv;
      TextView mainInstallPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainInstallPowerTitleTv == null) {
        break missingId;
      }

      // A nested ConstraintLayout inside the root; it is a separate object from rootView and must
      // not be confused with what getRoot returns.
      id = R.id.main_title_layout;
      ConstraintLayout mainTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleLayout == null) {
        break missingId;
      }

      id = R.id.main_total_power_iv;
      ImageView mainTotalPowerIv = ViewBindings.findChildViewById(rootView, id);
      if (mainTotalPowerIv == null) {
        break missingId;
      }

      id = R.id.main_total_power_title_tv;
      TextView mainTotalPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTotalPowerTitleTv == null) {
        break missingId;
      }

      id = R.id.mouthsum;
      TextView mouthsum = ViewBindings.findChildViewById(rootView, id);
      if (mouthsum == null) {
        break missingId;
      }

      id = R.id.mouthtv;
      TextView mouthtv = ViewBindings.findChildViewById(rootView, id);
      if (mouthtv == null) {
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

      id = R.id.right_btn;
      ImageButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The NestedScrollView is found by the same search below the root as every other child, so
      // views inside it are reachable by the lookups around this one.
      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.so2;
      TextView so2 = ViewBindings.findChildViewById(rootView, id);
      if (so2 == null) {
        break missingId;
      }

      id = R.id.timetv;
      TextView timetv = ViewBindings.findChildViewById(rootView, id);
      if (timetv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_leftview;
      ImageView topLeftview = ViewBindings.findChildViewById(rootView, id);
      if (topLeftview == null) {
        break missingId;
      }

      id = R.id.top_rightview;
      ImageView topRightview = ViewBindings.findChildViewById(rootView, id);
      if (topRightview == null) {
        break missingId;
      }

      id = R.id.totalbtn;
      TextView totalbtn = ViewBindings.findChildViewById(rootView, id);
      if (totalbtn == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv1unit;
      TextView tv1unit = ViewBindings.findChildViewById(rootView, id);
      if (tv1unit == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.yearbtn;
      TextView yearbtn = ViewBindings.findChildViewById(rootView, id);
      if (yearbtn == null) {
        break missingId;
      }

      id = R.id.yearsum;
      TextView yearsum = ViewBindings.findChildViewById(rootView, id);
      if (yearsum == null) {
        break missingId;
      }

      id = R.id.yeartv;
      TextView yeartv = ViewBindings.findChildViewById(rootView, id);
      if (yeartv == null) {
        break missingId;
      }

      // Last required id; passing this check means every lookup returned non-null, so the
      // constructor call below sees only real views.
      id = R.id.yuebtn;
      TextView yuebtn = ViewBindings.findChildViewById(rootView, id);
      if (yuebtn == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup succeeded; a root
      // of another class throws ClassCastException here, not the missing-view exception below.
      return new MainfarBinding((ConstraintLayout) rootView, allrepowertv, allzhuangjirltv, backIv,
          chartLayout, chartParentLayout, chartview1, co2, dataLayout, dateTypeHelpLine, daybtn,
          dayshouyi, daysum, daytv, helpView2, helpView3, helpView4, iv, iv1, iv11, iv12, iv2, iv21,
          iv3, iv4, leftBtn, leijifdsum, leijisy, ll1, llDay, llMainfarLeijisy, llMouth,
          llReduceToday, llReduceTotal, llTodayIncome, llTotal, llYear, mainInstallPowerIv,
          mainInstallPowerTitleTv, mainTitleLayout, mainTotalPowerIv, mainTotalPowerTitleTv,
          mouthsum, mouthtv, rb1, rb2, rgOverview, rightBtn, scrollContainer, so2, timetv, titleTv,
          topLeftview, topRightview, totalbtn, tv1, tv11, tv1unit, tv2, tv3, tv4, yearbtn, yearsum,
          yeartv, yuebtn);
    }
    // Reached only through a break out of the block above. getResourceName turns the numeric id
    // into package:type/entry form, so a missing co2 gives a name ending in id/co2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object escapes with a null field; the message carries the
    // resource name instead of the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
