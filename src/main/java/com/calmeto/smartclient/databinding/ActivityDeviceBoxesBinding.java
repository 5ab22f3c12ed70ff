/*
 * Gives typed, non-null references to every child view of the activity_device_boxes layout, so an
 * activity can use them without its own findViewById calls. Control reaches bind in one of two
 * ways: either inflate overload inflates the layout and passes its root to bind, or a caller
 * passes in a view that was inflated elsewhere. bind looks up each child by ID under the root and
 * calls the private constructor only when all of them are found; otherwise it throws and no
 * binding exists. The root must be a LinearLayout, and once built the binding holds only final
 * fields.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.ui.PlantBarChartLayout;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Implements ViewBinding so callers can reach the whole layout through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityDeviceBoxesBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout. It stays private and is
   * exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a successful lookup in
   * bind, so it is never null while the binding exists. Field names follow the layout IDs with
   * underscores dropped and the next letter upper-cased; for example, boxes_back_lay becomes
   * boxesBackLay.
   */
  @NonNull
  public final RelativeLayout boxesBackLay;

  @NonNull
  public final TextView boxesCaijiqiName;

  @NonNull
  public final RelativeLayout boxesCaijiqirelay;

  @NonNull
  public final TextView boxesCajiqipn;

  @NonNull
  public final TextView boxesCanshu;

  /**
   * Held as the app's own chart layout class rather than as View, so its methods can be called
   * without a cast.
   */
  @NonNull
  public final PlantBarChartLayout boxesChartbar;

  @NonNull
  public final MLineChart boxesChartlin;

  @NonNull
  public final TextView boxesDatatimetv;

  @NonNull
  public final LinearLayout boxesDataview;

  @NonNull
  public final TextView boxesEdpower;

  @NonNull
  public final TextView boxesEdpowerTv;

  @NonNull
  public final TextView boxesIlinetv;

  @NonNull
  public final ImageView boxesImgIv;

  @NonNull
  public final ImageView boxesIv;

  @NonNull
  public final ImageView boxesLast;

  @NonNull
  public final ImageView boxesLeft;

  @NonNull
  public final RelativeLayout boxesLeftview;

  @NonNull
  public final RelativeLayout boxesLianjieshbei;

  /**
   * Typed as ListView, so an adapter can be set on it directly.
   */
  @NonNull
  public final ListView boxesLv;

  @NonNull
  public final TextView boxesMounthpowerTv;

  @NonNull
  public final EditText boxesNameEdt;

  @NonNull
  public final ImageView boxesNext;

  @NonNull
  public final PieChart boxesPieChart1;

  @NonNull
  public final TextView boxesPinpaiTv;

  @NonNull
  public final TextView boxesPn;

  @NonNull
  public final ImageView boxesRight;

  @NonNull
  public final RelativeLayout boxesRightview;

  @NonNull
  public final ScrollView boxesScrollview;

  @NonNull
  public final SeekBar boxesSeekbarDef;

  @NonNull
  public final RelativeLayout boxesSetLay;

  @NonNull
  public final ImageView boxesSettingIv;

  @NonNull
  public final TextView boxesSureTv;

  @NonNull
  public final TextView boxesTime;

  @NonNull
  public final TextView boxesTimetv;

  @NonNull
  public final TextView boxesTodayTv;

  @NonNull
  public final ImageView boxesTolastday;

  @NonNull
  public final ImageView boxesTonextday;

  @NonNull
  public final TextView boxesTotalpowerTv;

  @NonNull
  public final TextView boxesTotaltv;

  @NonNull
  public final TextView boxesTv;

  @NonNull
  public final TextView boxesUdataTime;

  @NonNull
  public final TextView boxesUnlinetv;

  /**
   * These three fields are held as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View boxesView1;

  @NonNull
  public final View boxesView2;

  @NonNull
  public final View boxesView3;

  @NonNull
  public final TextView boxesXinghaotv;

  @NonNull
  public final TextView boxesYearpowerTv;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final ImageView imgEndIcon;

  @NonNull
  public final LinearLayout layDeviceParam;

  @NonNull
  public final LinearLayout setParamLl;

  @NonNull
  public final TextView tvDataName;

  @NonNull
  public final TextView tvDataParam;

  /**
   * Private, so the only way to get a binding is through bind, which guarantees that every
   * argument is a non-null view found under rootView. Arguments follow the field order. Swapping
   * two of the same type, such as two TextViews, would still compile but would bind the wrong
   * views.
   */
  private ActivityDeviceBoxesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout boxesBackLay, @NonNull TextView boxesCaijiqiName,
      @NonNull RelativeLayout boxesCaijiqirelay, @NonNull TextView boxesCajiqipn,
      @NonNull TextView boxesCanshu, @NonNull PlantBarChartLayout boxesChartbar,
      @NonNull MLineChart boxesChartlin, @NonNull TextView boxesDatatimetv,
      @NonNull LinearLayout boxesDataview, @NonNull TextView boxesEdpower,
      @NonNull TextView boxesEdpowerTv, @NonNull TextView boxesIlinetv,
      @NonNull ImageView boxesImgIv, @NonNull ImageView boxesIv, @NonNull ImageView boxesLast,
      @NonNull ImageView boxesLeft, @NonNull RelativeLayout boxesLeftview,
      @NonNull RelativeLayout boxesLianjieshbei, @NonNull ListView boxesLv,
      @NonNull TextView boxesMounthpowerTv, @NonNull EditText boxesNameEdt,
      @NonNull ImageView boxesNext, @NonNull PieChart boxesPieChart1,
      @NonNull TextView boxesPinpaiTv, @NonNull TextView boxesPn, @NonNull ImageView boxesRight,
      @NonNull RelativeLayout boxesRightview, @NonNull ScrollView boxesScrollview,
      @NonNull SeekBar boxesSeekbarDef, @NonNull RelativeLayout boxesSetLay,
      @NonNull ImageView boxesSettingIv, @NonNull TextView boxesSureTv, @NonNull TextView boxesTime,
      @NonNull TextView boxesTimetv, @NonNull TextView boxesTodayTv,
      @NonNull ImageView boxesTolastday, @NonNull ImageView boxesTonextday,
      @NonNull TextView boxesTotalpowerTv, @NonNull TextView boxesTotaltv, @NonNull TextView boxesTv,
      @NonNull TextView boxesUdataTime, @NonNull TextView boxesUnlinetv, @NonNull View boxesView1,
      @NonNull View boxesView2, @NonNull View boxesView3, @NonNull TextView boxesXinghaotv,
      @NonNull TextView boxesYearpowerTv, @NonNull ImageView copyIv, @NonNull ImageView imgEndIcon,
      @NonNull LinearLayout layDeviceParam, @NonNull LinearLayout setParamLl,
      @NonNull TextView tvDataName, @NonNull TextView tvDataParam) {
    this.rootView = rootView;
    this.boxesBackLay = boxesBackLay;
    this.boxesCaijiqiName = boxesCaijiqiName;
    this.boxesCaijiqirelay = boxesCaijiqirelay;
    this.boxesCajiqipn = boxesCajiqipn;
    this.boxesCanshu = boxesCanshu;
    this.boxesChartbar = boxesChartbar;
    this.boxesChartlin = boxesChartlin;
    this.boxesDatatimetv = boxesDatatimetv;
    this.boxesDataview = boxesDataview;
    this.boxesEdpower = boxesEdpower;
    this.boxesEdpowerTv = boxesEdpowerTv;
    this.boxesIlinetv = boxesIlinetv;
    this.boxesImgIv = boxesImgIv;
    this.boxesIv = boxesIv;
    this.boxesLast = boxesLast;
    this.boxesLeft = boxesLeft;
    this.boxesLeftview = boxesLeftview;
    this.boxesLianjieshbei = boxesLianjieshbei;
    this.boxesLv = boxesLv;
    this.boxesMounthpowerTv = boxesMounthpowerTv;
    this.boxesNameEdt = boxesNameEdt;
    this.boxesNext = boxesNext;
    this.boxesPieChart1 = boxesPieChart1;
    this.boxesPinpaiTv = boxesPinpaiTv;
    this.boxesPn = boxesPn;
    this.boxesRight = boxesRight;
    this.boxesRightview = boxesRightview;
    this.boxesScrollview = boxesScrollview;
    this.boxesSeekbarDef = boxesSeekbarDef;
    this.boxesSetLay = boxesSetLay;
    this.boxesSettingIv = boxesSettingIv;
    this.boxesSureTv = boxesSureTv;
    this.boxesTime = boxesTime;
    this.boxesTimetv = boxesTimetv;
    this.boxesTodayTv = boxesTodayTv;
    this.boxesTolastday = boxesTolastday;
    this.boxesTonextday = boxesTonextday;
    this.boxesTotalpowerTv = boxesTotalpowerTv;
    this.boxesTotaltv = boxesTotaltv;
    this.boxesTv = boxesTv;
    this.boxesUdataTime = boxesUdataTime;
    this.boxesUnlinetv = boxesUnlinetv;
    this.boxesView1 = boxesView1;
    this.boxesView2 = boxesView2;
    this.boxesView3 = boxesView3;
    this.boxesXinghaotv = boxesXinghaotv;
    this.boxesYearpowerTv = boxesYearpowerTv;
    this.copyIv = copyIv;
    this.imgEndIcon = imgEndIcon;
    this.layDeviceParam = layDeviceParam;
    this.setParamLl = setParamLl;
    this.tvDataName = tvDataName;
    this.tvDataParam = tvDataParam;
  }

  /**
   * Returns the narrower LinearLayout type instead of View, which Java allows for an override, so
   * callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and with no parent the inflater
   * builds no LayoutParams for the root from its XML layout attributes.
   */
  @NonNull
  public static ActivityDeviceBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityDeviceBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. With true, the inflater would
    // return the parent instead of the layout root, and bind needs the layout root to cast and
    // search beneath. A non-null parent still supplies the LayoutParams, and adding the view
    // afterwards gives the same attachment while keeping the right value to bind.
    View root = inflater.inflate(R.layout.activity_device_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root that was added on the previous step stays inside parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one from the inflate methods. rootView
   * must be a LinearLayout, or the cast before the constructor call fails with ClassCastException.
   * Every child ID checked below must also exist beneath it.
   */
  @NonNull
  public static ActivityDeviceBoxesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any failed lookup breaks straight out to the error path after the block, with
    // id still holding the ID that failed. Success returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      id = R.id.boxes_back_lay;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class under this ID would throw ClassCastException at this assignment instead of
      // being reported as missing.
      RelativeLayout boxesBackLay = ViewBindings.findChildViewById(rootView, id);
      if (boxesBackLay == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first null. For example, if boxes_back_lay is
      // found but boxes_caijiqi_name is not, id equals R.id.boxes_caijiqi_name when the block is
      // left, and no later ID is checked.
      id = R.id.boxes_caijiqi_name;
      TextView boxesCaijiqiName = ViewBindings.findChildViewById(rootView, id);
      if (boxesCaijiqiName == null) {
        break missingId;
      }

      id = R.id.boxes_caijiqirelay;
      RelativeLayout boxesCaijiqirelay = ViewBindings.findChildViewById(rootView, id);
      if (boxesCaijiqirelay == null) {
        break missingId;
      }

      id = R.id.boxes_cajiqipn;
      TextView boxesCajiqipn = ViewBindings.findChildViewById(rootView, id);
      if (boxesCajiqipn == null) {
        break missingId;
      }

      id = R.id.boxes_canshu;
      TextView boxesCanshu = ViewBindings.findChildViewById(rootView, id);
      if (boxesCanshu == null) {
        break missingId;
      }

      // For the implicit cast to succeed, the view under this ID must be a PlantBarChartLayout, or
      // a subclass of it, in the layout XML. The same holds for MLineChart in the next lookup.
      id = R.id.boxes_chartbar;
      PlantBarChartLayout boxesChartbar = ViewBindings.findChildViewById(rootView, id);
      if (boxesChartbar == null) {
        break missingId;
      }

      id = R.id.boxes_chartlin;
      MLineChart boxesChartlin = ViewBindings.findChildViewById(rootView, id);
      if (boxesChartlin == null) {
        break missingId;
      }

      id = R.id.boxes_datatimetv;
      TextView boxesDatatimetv = ViewBindings.findChildViewById(rootView, id);
      if (boxesDatatimetv == null) {
        break missingId;
      }

      id = R.id.boxes_dataview;
      LinearLayout boxesDataview = ViewBindings.findChildViewById(rootView, id);
      if (boxesDataview == null) {
        break missingId;
      }

      id = R.id.boxes_edpower;
      TextView boxesEdpower = ViewBindings.findChildViewById(rootView, id);
      if (boxesEdpower == null) {
        break missingId;
      }

      id = R.id.boxes_edpower_tv;
      TextView boxesEdpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesEdpowerTv == null) {
        break missingId;
      }

      id = R.id.boxes_ilinetv;
      TextView boxesIlinetv = ViewBindings.findChildViewById(rootView, id);
      if (boxesIlinetv == null) {
        break missingId;
      }

      id = R.id.boxes_img_iv;
      ImageView boxesImgIv = ViewBindings.findChildViewById(rootView, id);
      if (boxesImgIv == null) {
        break missingId;
      }

      id = R.id.boxes_iv;
      ImageView boxesIv = ViewBindings.findChildViewById(rootView, id);
      if (boxesIv == null) {
        break missingId;
      }

      id = R.id.boxes_last;
      ImageView boxesLast = ViewBindings.findChildViewById(rootView, id);
      if (boxesLast == null) {
        break missingId;
      }

      id = R.id.boxes_left;
      ImageView boxesLeft = ViewBindings.findChildViewById(rootView, id);
      if (boxesLeft == null) {
        break missingId;
      }

      id = R.id.boxes_leftview;
      RelativeLayout boxesLeftview = ViewBindings.findChildViewById(rootView, id);
      if (boxesLeftview == null) {
        break missingId;
      }

      id = R.id.boxes_lianjieshbei;
      RelativeLayout boxesLianjieshbei = ViewBindings.findChildViewById(rootView, id);
      if (boxesLianjieshbei == null) {
        break missingId;
      }

      id = R.id.boxes_lv;
      ListView boxesLv = ViewBindings.findChildViewById(rootView, id);
      if (boxesLv == null) {
        break missingId;
      }

      id = R.id.boxes_mounthpower_tv;
      TextView boxesMounthpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesMounthpowerTv == null) {
        break missingId;
      }

      id = R.id.boxes_name_edt;
      EditText boxesNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (boxesNameEdt == null) {
        break missingId;
      }

      id = R.id.boxes_next;
      ImageView boxesNext = ViewBindings.findChildViewById(rootView, id);
      if (boxesNext == null) {
        break missingId;
      }

      // PieChart comes from the MPAndroidChart library. Its ID keeps its mixed case, which gives
      // the field name boxesPieChart1.
      id = R.id.boxes_pieChart1;
      PieChart boxesPieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (boxesPieChart1 == null) {
        break missingId;
      }

      id = R.id.boxes_pinpai_tv;
      TextView boxesPinpaiTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesPinpaiTv == null) {
        break missingId;
      }

      id = R.id.boxes_pn;
      TextView boxesPn = ViewBindings.findChildViewById(rootView, id);
      if (boxesPn == null) {
        break missingId;
      }

      id = R.id.boxes_right;
      ImageView boxesRight = ViewBindings.findChildViewById(rootView, id);
      if (boxesRight == null) {
        break missingId;
      }

      id = R.id.boxes_rightview;
      RelativeLayout boxesRightview = ViewBindings.findChildViewById(rootView, id);
      if (boxesRightview == null) {
        break missingId;
      }

      id = R.id.boxes_scrollview;
      ScrollView boxesScrollview = ViewBindings.findChildViewById(rootView, id);
      if (boxesScrollview == null) {
        break missingId;
      }

      id = R.id.boxes_seekbar_def;
      SeekBar boxesSeekbarDef = ViewBindings.findChildViewById(rootView, id);
      if (boxesSeekbarDef == null) {
        break missingId;
      }

      id = R.id.boxes_set_lay;
      RelativeLayout boxesSetLay = ViewBindings.findChildViewById(rootView, id);
      if (boxesSetLay == null) {
        break missingId;
      }

      id = R.id.boxes_setting_iv;
      ImageView boxesSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (boxesSettingIv == null) {
        break missingId;
      }

      id = R.id.boxes_sure_tv;
      TextView boxesSureTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesSureTv == null) {
        break missingId;
      }

      id = R.id.boxes_time;
      TextView boxesTime = ViewBindings.findChildViewById(rootView, id);
      if (boxesTime == null) {
        break missingId;
      }

      id = R.id.boxes_timetv;
      TextView boxesTimetv = ViewBindings.findChildViewById(rootView, id);
      if (boxesTimetv == null) {
        break missingId;
      }

      id = R.id.boxes_today_tv;
      TextView boxesTodayTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesTodayTv == null) {
        break missingId;
      }

      id = R.id.boxes_tolastday;
      ImageView boxesTolastday = ViewBindings.findChildViewById(rootView, id);
      if (boxesTolastday == null) {
        break missingId;
      }

      id = R.id.boxes_tonextday;
      ImageView boxesTonextday = ViewBindings.findChildViewById(rootView, id);
      if (boxesTonextday == null) {
        break missingId;
      }

      id = R.id.boxes_totalpower_tv;
      TextView boxesTotalpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesTotalpowerTv == null) {
        break missingId;
      }

      id = R.id.boxes_totaltv;
      TextView boxesTotaltv = ViewBindings.findChildViewById(rootView, id);
      if (boxesTotaltv == null) {
        break missingId;
      }

      id = R.id.boxes_tv;
      TextView boxesTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesTv == null) {
        break missingId;
      }

      id = R.id.boxes_udata_time;
      TextView boxesUdataTime = ViewBindings.findChildViewById(rootView, id);
      if (boxesUdataTime == null) {
        break missingId;
      }

      id = R.id.boxes_unlinetv;
      TextView boxesUnlinetv = ViewBindings.findChildViewById(rootView, id);
      if (boxesUnlinetv == null) {
        break missingId;
      }

      // These three lookups only require some View under each ID, so they cannot fail with a class
      // mismatch.
      id = R.id.boxes_view1;
      View boxesView1 = ViewBindings.findChildViewById(rootView, id);
      if (boxesView1 == null) {
        break missingId;
      }

      id = R.id.boxes_view2;
      View boxesView2 = ViewBindings.findChildViewById(rootView, id);
      if (boxesView2 == null) {
        break missingId;
      }

      id = R.id.boxes_view3;
      View boxesView3 = ViewBindings.findChildViewById(rootView, id);
      if (boxesView3 == null) {
        break missingId;
      }

      id = R.id.boxes_xinghaotv;
      TextView boxesXinghaotv = ViewBindings.findChildViewById(rootView, id);
      if (boxesXinghaotv == null) {
        break missingId;
      }

      id = R.id.boxes_yearpower_tv;
      TextView boxesYearpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (boxesYearpowerTv == null) {
        break missingId;
      }

      // copyIv and setParamLl are IDs already written in camelCase, so their field names match the
      // IDs exactly.
      id = R.id.copyIv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.img_end_icon;
      ImageView imgEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEndIcon == null) {
        break missingId;
      }

      id = R.id.lay_device_param;
      LinearLayout layDeviceParam = ViewBindings.findChildViewById(rootView, id);
      if (layDeviceParam == null) {
        break missingId;
      }

      id = R.id.setParamLl;
      LinearLayout setParamLl = ViewBindings.findChildViewById(rootView, id);
      if (setParamLl == null) {
        break missingId;
      }

      id = R.id.tv_data_name;
      TextView tvDataName = ViewBindings.findChildViewById(rootView, id);
      if (tvDataName == null) {
        break missingId;
      }

      id = R.id.tv_data_param;
      TextView tvDataParam = ViewBindings.findChildViewById(rootView, id);
      if (tvDataParam == null) {
        break missingId;
      }

      // Reached only when all 53 lookups returned non-null, which is what lets the constructor's
      // @NonNull parameters hold. This cast is where a root that is not a LinearLayout fails.
      return new ActivityDeviceBoxesBinding((LinearLayout) rootView, boxesBackLay, boxesCaijiqiName,
          boxesCaijiqirelay, boxesCajiqipn, boxesCanshu, boxesChartbar, boxesChartlin,
          boxesDatatimetv, boxesDataview, boxesEdpower, boxesEdpowerTv, boxesIlinetv, boxesImgIv,
          boxesIv, boxesLast, boxesLeft, boxesLeftview, boxesLianjieshbei, boxesLv,
          boxesMounthpowerTv, boxesNameEdt, boxesNext, boxesPieChart1, boxesPinpaiTv, boxesPn,
          boxesRight, boxesRightview, boxesScrollview, boxesSeekbarDef, boxesSetLay, boxesSettingIv,
          boxesSureTv, boxesTime, boxesTimetv, boxesTodayTv, boxesTolastday, boxesTonextday,
          boxesTotalpowerTv, boxesTotaltv, boxesTv, boxesUdataTime, boxesUnlinetv, boxesView1,
          boxesView2, boxesView3, boxesXinghaotv, boxesYearpowerTv, copyIv, imgEndIcon,
          layDeviceParam, setParamLl, tvDataName, tvDataParam);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry with
    // an entry such as boxes_pn, so the message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as soon as binding is attempted, instead of as a null field being
    // dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
