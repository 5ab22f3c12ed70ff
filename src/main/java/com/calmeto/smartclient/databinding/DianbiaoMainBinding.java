/*
 * Builds typed references to every view of the dianbiao_main layout that has an id. These include
 * image buttons, text labels, an EditText, a SeekBar, a RecyclerView and a chart view of the app's
 * EChartLayout class. Either inflate overload creates the view tree and passes its root to bind.
 * bind resolves the ids one after another, casting each to its field's type. It either constructs
 * an instance or throws a NullPointerException naming the first id that was not found. The
 * constructor is private, so an instance exists only after every lookup has succeeded. getRoot
 * returns the LinearLayout root.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.EChartLayout;

public final class DianbiaoMainBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView canshu;

  /**
   * Typed as the app's own chart class, so the layout must declare a view of that class under
   * chart_layout or bind fails with ClassCastException.
   */
  @NonNull
  public final EChartLayout chartLayout;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final TextView datatimetv;

  @NonNull
  public final TextView edpowerTv;

  @NonNull
  public final ImageView imgEndIcon;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView last;

  @NonNull
  public final LinearLayout layDeviceParam;

  @NonNull
  public final LinearLayout layoutTypeChange;

  @NonNull
  public final LinearLayout layoutViewLine;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView leftChart;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final RelativeLayout leftview;

  @NonNull
  public final RelativeLayout lianjieshbei;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager, so callers must
   * supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView meterDataDetailRv;

  /**
   * An EditText field, so text read through it is whatever the user typed since inflation; the
   * binding stores no copy.
   */
  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nibainqinametv;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final TextView pn;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ImageView rightChart;

  @NonNull
  public final LinearLayout rightLay;

  @NonNull
  public final RelativeLayout rightview;

  /**
   * Only the reference is held; no range or listener is set here.
   */
  @NonNull
  public final SeekBar seekbarDef;

  @NonNull
  public final RelativeLayout setLay;

  @NonNull
  public final LinearLayout setParamLl;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timetv;

  @NonNull
  public final TextView tvDataName;

  @NonNull
  public final TextView tvDataParam;

  @NonNull
  public final TextView udataTime;

  /**
   * view1 and view2 are plain Views, so any widget with these ids satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Reached only from the call at the end of bind, with every argument already checked for null.
   * Many parameters share a type (ImageView, TextView, LinearLayout, RelativeLayout). Swapping two
   * of them in that call would still compile but would assign views to the wrong fields, so the
   * call must follow this parameter list exactly.
   */
  private DianbiaoMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout backLay, @NonNull TextView canshu,
      @NonNull EChartLayout chartLayout, @NonNull ImageView copyIv, @NonNull TextView datatimetv,
      @NonNull TextView edpowerTv, @NonNull ImageView imgEndIcon, @NonNull ImageView iv,
      @NonNull ImageView ivSetting, @NonNull ImageView last, @NonNull LinearLayout layDeviceParam,
      @NonNull LinearLayout layoutTypeChange, @NonNull LinearLayout layoutViewLine,
      @NonNull ImageView left, @NonNull ImageView leftChart, @NonNull LinearLayout leftLayout,
      @NonNull RelativeLayout leftview, @NonNull RelativeLayout lianjieshbei,
      @NonNull RecyclerView meterDataDetailRv, @NonNull EditText nameEdt, @NonNull ImageView next,
      @NonNull TextView nibainqinametv, @NonNull TextView nodata, @NonNull TextView pn,
      @NonNull ImageView right, @NonNull ImageView rightChart, @NonNull LinearLayout rightLay,
      @NonNull RelativeLayout rightview, @NonNull SeekBar seekbarDef,
      @NonNull RelativeLayout setLay, @NonNull LinearLayout setParamLl, @NonNull TextView sureTv,
      @NonNull TextView time, @NonNull TextView timetv, @NonNull TextView tvDataName,
      @NonNull TextView tvDataParam, @NonNull TextView udataTime, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.back = back;
    this.backLay = backLay;
    this.canshu = canshu;
    this.chartLayout = chartLayout;
    this.copyIv = copyIv;
    this.datatimetv = datatimetv;
    this.edpowerTv = edpowerTv;
    this.imgEndIcon = imgEndIcon;
    this.iv = iv;
    this.ivSetting = ivSetting;
    this.last = last;
    this.layDeviceParam = layDeviceParam;
    this.layoutTypeChange = layoutTypeChange;
    this.layoutViewLine = layoutViewLine;
    this.left = left;
    this.leftChart = leftChart;
    this.leftLayout = leftLayout;
    this.leftview = leftview;
    this.lianjieshbei = lianjieshbei;
    this.meterDataDetailRv = meterDataDetailRv;
    this.nameEdt = nameEdt;
    this.next = next;
    this.nibainqinametv = nibainqinametv;
    this.nodata = nodata;
    this.pn = pn;
    this.right = right;
    this.rightChart = rightChart;
    this.rightLay = rightLay;
    this.rightview = rightview;
    this.seekbarDef = seekbarDef;
    this.setLay = setLay;
    this.setParamLl = setParamLl;
    this.sureTv = sureTv;
    this.time = time;
    this.timetv = timetv;
    this.tvDataName = tvDataName;
    this.tvDataParam = tvDataParam;
    this.udataTime = udataTime;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DianbiaoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DianbiaoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's root itself, which bind requires, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dianbiao_main, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation; attachToParent true with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DianbiaoMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups follow the field order and the first null leaves the block, so only one id is ever
    // reported. Example: with seekbar_def and view2 both missing, every lookup from back through
    // right_view succeeds, seekbar_def fails, and view2 is never checked.
    missingId: {
      id = R.id.back;
      // Each lookup searches the views below rootView, so deeply nested views are found, but the
      // root itself is never matched.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.canshu;
      TextView canshu = ViewBindings.findChildViewById(rootView, id);
      if (canshu == null) {
        break missingId;
      }

      id = R.id.chart_layout;
      // The generic result is cast to EChartLayout at this assignment. A view with this id but of
      // another class throws ClassCastException here rather than returning null.
      EChartLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.copyIv;
      // The resource ids mix snake_case and camelCase (copyIv, setParamLl), and each R.id constant
      // is used exactly as declared. Renaming an id in the layout therefore breaks this line at
      // compile time rather than at run time.
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.datatimetv;
      TextView datatimetv = ViewBindings.findChildViewById(rootView, id);
      if (datatimetv == null) {
        break missingId;
      }

      id = R.id.edpower_tv;
      TextView edpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (edpowerTv == null) {
        break missingId;
      }

      id = R.id.img_end_icon;
      ImageView imgEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEndIcon == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = R.id.lay_device_param;
      LinearLayout layDeviceParam = ViewBindings.findChildViewById(rootView, id);
      if (layDeviceParam == null) {
        break missingId;
      }

      id = R.id.layout_type_change;
      LinearLayout layoutTypeChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeChange == null) {
        break missingId;
      }

      id = R.id.layout_view_line;
      LinearLayout layoutViewLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewLine == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_chart;
      ImageView leftChart = ViewBindings.findChildViewById(rootView, id);
      if (leftChart == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.leftview;
      RelativeLayout leftview = ViewBindings.findChildViewById(rootView, id);
      if (leftview == null) {
        break missingId;
      }

      id = R.id.lianjieshbei;
      RelativeLayout lianjieshbei = ViewBindings.findChildViewById(rootView, id);
      if (lianjieshbei == null) {
        break missingId;
      }

      id = R.id.meter_data_detail_rv;
      // The assignment casts to RecyclerView, so a view of another type under meter_data_detail_rv
      // fails here with ClassCastException.
      RecyclerView meterDataDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (meterDataDetailRv == null) {
        break missingId;
      }

      id = R.id.name_edt;
      // The lookup is cast to EditText; a plain TextView under name_edt would throw
      // ClassCastException rather than bind.
      EditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nibainqinametv;
      TextView nibainqinametv = ViewBindings.findChildViewById(rootView, id);
      if (nibainqinametv == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.pn;
      TextView pn = ViewBindings.findChildViewById(rootView, id);
      if (pn == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_chart;
      ImageView rightChart = ViewBindings.findChildViewById(rootView, id);
      if (rightChart == null) {
        break missingId;
      }

      id = R.id.right_lay;
      LinearLayout rightLay = ViewBindings.findChildViewById(rootView, id);
      if (rightLay == null) {
        break missingId;
      }

      id = R.id.rightview;
      RelativeLayout rightview = ViewBindings.findChildViewById(rootView, id);
      if (rightview == null) {
        break missingId;
      }

      id = R.id.seekbar_def;
      // The lookup is cast to SeekBar; a view of another type under seekbar_def throws
      // ClassCastException at this assignment.
      SeekBar seekbarDef = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDef == null) {
        break missingId;
      }

      id = R.id.set_lay;
      RelativeLayout setLay = ViewBindings.findChildViewById(rootView, id);
      if (setLay == null) {
        break missingId;
      }

      id = R.id.setParamLl;
      LinearLayout setParamLl = ViewBindings.findChildViewById(rootView, id);
      if (setParamLl == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timetv;
      TextView timetv = ViewBindings.findChildViewById(rootView, id);
      if (timetv == null) {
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

      id = R.id.udata_time;
      TextView udataTime = ViewBindings.findChildViewById(rootView, id);
      if (udataTime == null) {
        break missingId;
      }

      id = R.id.view1;
      // Declared as View, so no further type check applies to these last two lookups.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      // The remaining arguments are positional and must follow the constructor's parameter order.
      return new DianbiaoMainBinding((LinearLayout) rootView, back, backLay, canshu, chartLayout,
          copyIv, datatimetv, edpowerTv, imgEndIcon, iv, ivSetting, last, layDeviceParam,
          layoutTypeChange, layoutViewLine, left, leftChart, leftLayout, leftview, lianjieshbei,
          meterDataDetailRv, nameEdt, next, nibainqinametv, nodata, pn, right, rightChart, rightLay,
          rightview, seekbarDef, setLay, setParamLl, sureTv, time, timetv, tvDataName, tvDataParam,
          udataTime, view1, view2);
    }
    // Reached only through a break, so id holds the constant whose lookup just returned null.
    // getResourceName gives its full package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
