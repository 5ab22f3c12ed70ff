/*
 * Binds the views of the activity_charger layout to typed, final fields so callers can reach them
 * without calling findViewById themselves. Either inflate overload builds the view tree from
 * R.layout.activity_charger and hands its root to bind. bind looks up all 41 child ids in a fixed
 * order. It either returns a fully populated instance or throws, naming the first id it could not
 * find. bind can also be called directly on a tree that is already inflated, and the instance
 * keeps no state beyond view references that never change after construction.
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
import com.calmeto.smartclient.ui.PlantBarChartLayout;

public final class ActivityChargerBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts the view it receives to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind that has already proved
   * it non-null, so callers can use any of them without a null check for the life of the binding.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView canshu;

  @NonNull
  public final PlantBarChartLayout chartbar;

  @NonNull
  public final MLineChart chartlin;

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

  @NonNull
  public final ListView lv;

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
   * view1 and view2 are held as plain View, so any view class under those ids is accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, after every argument has been found. The parameter
   * order must match the argument list in bind's return statement exactly: many neighbouring
   * parameters share a type, such as the ImageView and TextView runs, so a swap would still
   * compile and silently bind the wrong view.
   */
  private ActivityChargerBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout backLay, @NonNull TextView canshu, @NonNull PlantBarChartLayout chartbar,
      @NonNull MLineChart chartlin, @NonNull ImageView copyIv, @NonNull TextView datatimetv,
      @NonNull TextView edpowerTv, @NonNull ImageView imgEndIcon, @NonNull ImageView iv,
      @NonNull ImageView ivSetting, @NonNull ImageView last, @NonNull LinearLayout layDeviceParam,
      @NonNull LinearLayout layoutTypeChange, @NonNull LinearLayout layoutViewLine,
      @NonNull ImageView left, @NonNull ImageView leftChart, @NonNull LinearLayout leftLayout,
      @NonNull RelativeLayout leftview, @NonNull RelativeLayout lianjieshbei, @NonNull ListView lv,
      @NonNull EditText nameEdt, @NonNull ImageView next, @NonNull TextView nibainqinametv,
      @NonNull TextView nodata, @NonNull TextView pn, @NonNull ImageView right,
      @NonNull ImageView rightChart, @NonNull LinearLayout rightLay, @NonNull RelativeLayout rightview,
      @NonNull SeekBar seekbarDef, @NonNull RelativeLayout setLay, @NonNull LinearLayout setParamLl,
      @NonNull TextView sureTv, @NonNull TextView time, @NonNull TextView timetv,
      @NonNull TextView tvDataName, @NonNull TextView tvDataParam, @NonNull TextView udataTime,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.back = back;
    this.backLay = backLay;
    this.canshu = canshu;
    this.chartbar = chartbar;
    this.chartlin = chartlin;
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
    this.lv = lv;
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

  /**
   * Returns the same view bind received, already narrowed to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityChargerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes attachToRoot false to LayoutInflater so that the call returns the layout's own
   * root rather than parent. A non-null parent is still used by LayoutInflater to build the root's
   * layout params. Attaching is then done by hand, so bind receives the new root in both cases.
   */
  @NonNull
  public static ActivityChargerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_charger, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this call dereferences it.
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Each required id is looked up with ViewBindings.findChildViewById, which searches the
   * descendants of rootView. id is assigned before every lookup so the failure path below can name
   * it. Any null result breaks out of the labeled block at once, so later lookups are skipped and
   * the first missing id in this order is the one reported.
   */
  @NonNull
  public static ActivityChargerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A normal exit from this block happens only through the return at its end; every break falls
    // through to the throw after it.
    missingId: {
      id = R.id.back;
      // Each typed local takes an implicit cast from the generic result, so a view found under
      // this id but of another class raises ClassCastException here rather than taking the null
      // break.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        // For example, if back is found but back_lay is absent, id equals R.id.back_lay when this
        // break runs, and the exception message names back_lay, not back.
        break missingId;
      }

      id = R.id.canshu;
      TextView canshu = ViewBindings.findChildViewById(rootView, id);
      if (canshu == null) {
        break missingId;
      }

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

      // Only a missing id can stop bind at view1 or view2, since a plain View accepts any found
      // view without a cast failure.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned non-null. The cast throws ClassCastException if
      // bind was given a root that is not a LinearLayout.
      return new ActivityChargerBinding((LinearLayout) rootView, back, backLay, canshu, chartbar,
          chartlin, copyIv, datatimetv, edpowerTv, imgEndIcon, iv, ivSetting, last,
          layDeviceParam, layoutTypeChange, layoutViewLine, left, leftChart, leftLayout, leftview,
          lianjieshbei, lv, nameEdt, next, nibainqinametv, nodata, pn, right, rightChart, rightLay,
          rightview, seekbarDef, setLay, setParamLl, sureTv, time, timetv, tvDataName, tvDataParam,
          udataTime, view1, view2);
    }
    // getResourceName turns the numeric id into its full package:type/name resource name, so the
    // message shows a readable name rather than a bare integer. It throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so a caller cannot hold an instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
