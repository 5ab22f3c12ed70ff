/*
 * Gives typed, non-null access to the views of the jianceyi_main layout: a LinearLayout root and
 * 42 child views found by ID, among them a ListView, an EditText, a SeekBar and an MLineChart.
 * Callers get an instance only through inflate or bind. Both inflate overloads end in bind, which
 * looks up every child in a fixed order and either returns a fully filled binding or throws, so no
 * field is ever left null. The fields are final and set once, so each binding reflects one
 * inflated view tree, and inflating again gives a new tree and a new instance.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.MLineChart;

public final class JianceyiMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView beibantv;

  /**
   * Typed as MLineChart rather than a framework view. The layout must declare that class under
   * R.id.chartlin, or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MLineChart chartlin;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final TextView datatimetv;

  @NonNull
  public final TextView huangjintv;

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

  /**
   * Held as a TextView, not a container, because bind stores the view found under
   * R.id.layout_chart in a TextView local. Code that needs child views here must use
   * layoutChartView instead.
   */
  @NonNull
  public final TextView layoutChart;

  @NonNull
  public final LinearLayout layoutChartView;

  @NonNull
  public final RelativeLayout layoutData;

  @NonNull
  public final LinearLayout layoutDataView;

  @NonNull
  public final ImageView left;

  /**
   * leftView and leftview are separate fields backed by the different IDs left_view and leftview,
   * so they point at two distinct views and must not be merged. The same holds for rightView and
   * rightview.
   */
  @NonNull
  public final RelativeLayout leftView;

  @NonNull
  public final RelativeLayout leftview;

  @NonNull
  public final ListView lv;

  /**
   * An EditText, so callers can read or set the entered text through this reference.
   */
  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nibainqinametv;

  @NonNull
  public final TextView pinpaiTv;

  @NonNull
  public final TextView pn;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rightView;

  @NonNull
  public final RelativeLayout rightview;

  /**
   * A SeekBar, so progress listeners and values are reached through this field.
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
  public final TextView tips;

  @NonNull
  public final ImageView tolastday;

  @NonNull
  public final ImageView tonextday;

  @NonNull
  public final TextView tvDataName;

  @NonNull
  public final TextView tvDataParam;

  /**
   * view1 and view2 are held as plain View. Any view class under those IDs is accepted, and only
   * base View methods are available without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView xinghaotv;

  /**
   * Private, so an instance exists only through bind. bind passes a non-null view for every
   * parameter, in the same order as the fields.
   */
  private JianceyiMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout backLay, @NonNull TextView beibantv, @NonNull MLineChart chartlin,
      @NonNull ImageView copyIv, @NonNull TextView datatimetv, @NonNull TextView huangjintv,
      @NonNull ImageView imgEndIcon, @NonNull ImageView iv, @NonNull ImageView ivSetting,
      @NonNull ImageView last, @NonNull LinearLayout layDeviceParam, @NonNull TextView layoutChart,
      @NonNull LinearLayout layoutChartView, @NonNull RelativeLayout layoutData,
      @NonNull LinearLayout layoutDataView, @NonNull ImageView left,
      @NonNull RelativeLayout leftView, @NonNull RelativeLayout leftview, @NonNull ListView lv,
      @NonNull EditText nameEdt, @NonNull ImageView next, @NonNull TextView nibainqinametv,
      @NonNull TextView pinpaiTv, @NonNull TextView pn, @NonNull ImageView right,
      @NonNull RelativeLayout rightView, @NonNull RelativeLayout rightview,
      @NonNull SeekBar seekbarDef, @NonNull RelativeLayout setLay,
      @NonNull LinearLayout setParamLl, @NonNull TextView sureTv, @NonNull TextView time,
      @NonNull TextView timetv, @NonNull TextView tips, @NonNull ImageView tolastday,
      @NonNull ImageView tonextday, @NonNull TextView tvDataName, @NonNull TextView tvDataParam,
      @NonNull View view1, @NonNull View view2, @NonNull TextView xinghaotv) {
    this.rootView = rootView;
    this.back = back;
    this.backLay = backLay;
    this.beibantv = beibantv;
    this.chartlin = chartlin;
    this.copyIv = copyIv;
    this.datatimetv = datatimetv;
    this.huangjintv = huangjintv;
    this.imgEndIcon = imgEndIcon;
    this.iv = iv;
    this.ivSetting = ivSetting;
    this.last = last;
    this.layDeviceParam = layDeviceParam;
    this.layoutChart = layoutChart;
    this.layoutChartView = layoutChartView;
    this.layoutData = layoutData;
    this.layoutDataView = layoutDataView;
    this.left = left;
    this.leftView = leftView;
    this.leftview = leftview;
    this.lv = lv;
    this.nameEdt = nameEdt;
    this.next = next;
    this.nibainqinametv = nibainqinametv;
    this.pinpaiTv = pinpaiTv;
    this.pn = pn;
    this.right = right;
    this.rightView = rightView;
    this.rightview = rightview;
    this.seekbarDef = seekbarDef;
    this.setLay = setLay;
    this.setParamLl = setParamLl;
    this.sureTv = sureTv;
    this.time = time;
    this.timetv = timetv;
    this.tips = tips;
    this.tolastday = tolastday;
    this.tonextday = tonextday;
    this.tvDataName = tvDataName;
    this.tvDataParam = tvDataParam;
    this.view1 = view1;
    this.view2 = view2;
    this.xinghaotv = xinghaotv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JianceyiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element have nothing to build layout params
    // from. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JianceyiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root itself, not the parent.
    // bind must receive that root to search its children.
    View root = inflater.inflate(R.layout.jianceyi_main, parent, false);
    // The view is added only after inflation, and only on request. A true attachToParent therefore
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JianceyiMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception. id always holds the ID of the most recent lookup, so after a break it names the
    // view that was missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.beibantv;
      TextView beibantv = ViewBindings.findChildViewById(rootView, id);
      if (beibantv == null) {
        break missingId;
      }

      id = R.id.chartlin;
      // The generic lookup result is cast to the declared local type on assignment. A view of the
      // wrong class under this ID throws ClassCastException here, before the null check.
      MLineChart chartlin = ViewBindings.findChildViewById(rootView, id);
      if (chartlin == null) {
        break missingId;
      }

      id = R.id.copyIv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.datatimetv;
      TextView datatimetv = ViewBindings.findChildViewById(rootView, id);
      if (datatimetv == null) {
        break missingId;
      }

      id = R.id.huangjintv;
      TextView huangjintv = ViewBindings.findChildViewById(rootView, id);
      if (huangjintv == null) {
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

      id = R.id.layout_chart;
      TextView layoutChart = ViewBindings.findChildViewById(rootView, id);
      if (layoutChart == null) {
        break missingId;
      }

      id = R.id.layout_chart_view;
      LinearLayout layoutChartView = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartView == null) {
        break missingId;
      }

      id = R.id.layout_data;
      RelativeLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_data_view;
      LinearLayout layoutDataView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataView == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_view;
      // left_view and leftview are looked up separately. Both must exist in the layout, and a
      // missing left_view stops the search before leftview is tried.
      RelativeLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.leftview;
      RelativeLayout leftview = ViewBindings.findChildViewById(rootView, id);
      if (leftview == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.name_edt;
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

      id = R.id.pinpai_tv;
      TextView pinpaiTv = ViewBindings.findChildViewById(rootView, id);
      if (pinpaiTv == null) {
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

      id = R.id.right_view;
      RelativeLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rightview;
      RelativeLayout rightview = ViewBindings.findChildViewById(rootView, id);
      if (rightview == null) {
        break missingId;
      }

      id = R.id.seekbar_def;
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

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tolastday;
      ImageView tolastday = ViewBindings.findChildViewById(rootView, id);
      if (tolastday == null) {
        break missingId;
      }

      id = R.id.tonextday;
      ImageView tonextday = ViewBindings.findChildViewById(rootView, id);
      if (tonextday == null) {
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

      id = R.id.view1;
      // Any view type satisfies this lookup, since the local is a plain View. Only a missing ID
      // can fail it.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.xinghaotv;
      TextView xinghaotv = ViewBindings.findChildViewById(rootView, id);
      if (xinghaotv == null) {
        break missingId;
      }

      // Reached only when all 42 lookups found a view. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new JianceyiMainBinding((LinearLayout) rootView, back, backLay, beibantv, chartlin,
          copyIv, datatimetv, huangjintv, imgEndIcon, iv, ivSetting, last, layDeviceParam,
          layoutChart, layoutChartView, layoutData, layoutDataView, left, leftView, leftview, lv,
          nameEdt, next, nibainqinametv, pinpaiTv, pn, right, rightView, rightview, seekbarDef,
          setLay, setParamLl, sureTv, time, timetv, tips, tolastday, tonextday, tvDataName,
          tvDataParam, view1, view2, xinghaotv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message is readable. For example, if seekbar_def is absent, the message names
    // seekbar_def, and set_lay through xinghaotv are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
