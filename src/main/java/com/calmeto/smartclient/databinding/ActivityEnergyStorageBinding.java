/*
 * Gives typed access to the views of the activity_energy_storage layout, so screen code does not
 * call findViewById itself. Both inflate overloads inflate that layout and hand the root to bind.
 * bind looks up every required child by ID, in a fixed order, and only builds an instance once all
 * of them are found. If any lookup fails, it throws and no instance is returned. After that, the
 * public final fields and getRoot are read-only handles onto the same view tree.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * Instances come only from bind, since the constructor is private, so every field of a live
 * instance points at a non-null view inside the tree returned by getRoot. Nothing is ever
 * reassigned.
 */
public final class ActivityEnergyStorageBinding implements ViewBinding {
  /**
   * Holds the exact view that was passed to bind, narrowed to LinearLayout, and getRoot returns
   * it. Screen code normally passes this root to setContentView or attaches it to a parent.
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
   * Declared as the project's PlantBarChartLayout. The view with ID chartbar in the layout must be
   * that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlantBarChartLayout chartbar;

  /**
   * Same type rule as chartbar: the chartlin view must be an MLineChart or a subclass, or bind
   * fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final MLineChart chartlin;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final TextView datatimetv;

  @NonNull
  public final LinearLayout dataview;

  @NonNull
  public final Button dayBtn;

  @NonNull
  public final TextView edpowerTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivEditMsg;

  @NonNull
  public final ImageView last;

  @NonNull
  public final LinearLayout layDeviceParam;

  @NonNull
  public final ImageView left;

  @NonNull
  public final RelativeLayout leftview;

  @NonNull
  public final TextView lianjieshbei;

  @NonNull
  public final ListView lv;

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

  /**
   * The power radio buttons come in pairs, a plain one and a List one, under separate IDs. The two
   * members of a pair are distinct views, so changing the checked state of one does not touch the
   * other.
   */
  @NonNull
  public final RadioButton powerBatteryBtn;

  @NonNull
  public final RadioButton powerBatteryBtnList;

  @NonNull
  public final RadioButton powerElecBtn;

  @NonNull
  public final RadioButton powerElecBtnList;

  @NonNull
  public final RadioButton powerGridBtn;

  @NonNull
  public final RadioButton powerGridBtnList;

  @NonNull
  public final RadioButton powerLoadBtn;

  @NonNull
  public final RadioButton powerLoadBtnList;

  /**
   * Two separate RadioGroup instances. Mutual exclusion among checked buttons is kept within each
   * group, not across both.
   */
  @NonNull
  public final RadioGroup rgLegendBottom;

  @NonNull
  public final RadioGroup rgLegendTop;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rightview;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final SeekBar seekbarDef;

  @NonNull
  public final LinearLayout selecterParams;

  @NonNull
  public final RelativeLayout setLay;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timetv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final ImageView tolastday;

  @NonNull
  public final ImageView tonextday;

  @NonNull
  public final Button totalBtn;

  @NonNull
  public final TextView udataTime;

  /**
   * Typed as plain View, so any view class may carry the view1 or view2 ID and the assignment in
   * bind never fails on type.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView xinghaotv;

  @NonNull
  public final Button yearBtn;

  @NonNull
  public final Button yueBtn;

  /**
   * The parameter order must match the argument order in the call at the end of bind. Many
   * neighbouring parameters share a type, such as the TextViews or ImageViews, so swapping two of
   * them still compiles but binds a field to the wrong widget.
   */
  private ActivityEnergyStorageBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout backLay, @NonNull TextView canshu,
      @NonNull PlantBarChartLayout chartbar, @NonNull MLineChart chartlin,
      @NonNull ImageView copyIv, @NonNull TextView datatimetv, @NonNull LinearLayout dataview,
      @NonNull Button dayBtn, @NonNull TextView edpowerTv, @NonNull ImageView iv,
      @NonNull ImageView ivEditMsg, @NonNull ImageView last, @NonNull LinearLayout layDeviceParam,
      @NonNull ImageView left, @NonNull RelativeLayout leftview, @NonNull TextView lianjieshbei,
      @NonNull ListView lv, @NonNull EditText nameEdt, @NonNull ImageView next,
      @NonNull TextView nibainqinametv, @NonNull TextView pinpaiTv, @NonNull TextView pn,
      @NonNull RadioButton powerBatteryBtn, @NonNull RadioButton powerBatteryBtnList,
      @NonNull RadioButton powerElecBtn, @NonNull RadioButton powerElecBtnList,
      @NonNull RadioButton powerGridBtn, @NonNull RadioButton powerGridBtnList,
      @NonNull RadioButton powerLoadBtn, @NonNull RadioButton powerLoadBtnList,
      @NonNull RadioGroup rgLegendBottom, @NonNull RadioGroup rgLegendTop, @NonNull ImageView right,
      @NonNull RelativeLayout rightview, @NonNull ScrollView scrollview,
      @NonNull SeekBar seekbarDef, @NonNull LinearLayout selecterParams,
      @NonNull RelativeLayout setLay, @NonNull ImageView settingIv, @NonNull TextView sureTv,
      @NonNull TextView time, @NonNull TextView timetv, @NonNull TextView tipsTv,
      @NonNull ImageView tolastday, @NonNull ImageView tonextday, @NonNull Button totalBtn,
      @NonNull TextView udataTime, @NonNull View view1, @NonNull View view2,
      @NonNull TextView xinghaotv, @NonNull Button yearBtn, @NonNull Button yueBtn) {
    // Copies without null checks. bind has already rejected any null lookup, so this constructor
    // is the only writer and the non-null promise on the fields holds.
    this.rootView = rootView;
    this.back = back;
    this.backLay = backLay;
    this.canshu = canshu;
    this.chartbar = chartbar;
    this.chartlin = chartlin;
    this.copyIv = copyIv;
    this.datatimetv = datatimetv;
    this.dataview = dataview;
    this.dayBtn = dayBtn;
    this.edpowerTv = edpowerTv;
    this.iv = iv;
    this.ivEditMsg = ivEditMsg;
    this.last = last;
    this.layDeviceParam = layDeviceParam;
    this.left = left;
    this.leftview = leftview;
    this.lianjieshbei = lianjieshbei;
    this.lv = lv;
    this.nameEdt = nameEdt;
    this.next = next;
    this.nibainqinametv = nibainqinametv;
    this.pinpaiTv = pinpaiTv;
    this.pn = pn;
    this.powerBatteryBtn = powerBatteryBtn;
    this.powerBatteryBtnList = powerBatteryBtnList;
    this.powerElecBtn = powerElecBtn;
    this.powerElecBtnList = powerElecBtnList;
    this.powerGridBtn = powerGridBtn;
    this.powerGridBtnList = powerGridBtnList;
    this.powerLoadBtn = powerLoadBtn;
    this.powerLoadBtnList = powerLoadBtnList;
    this.rgLegendBottom = rgLegendBottom;
    this.rgLegendTop = rgLegendTop;
    this.right = right;
    this.rightview = rightview;
    this.scrollview = scrollview;
    this.seekbarDef = seekbarDef;
    this.selecterParams = selecterParams;
    this.setLay = setLay;
    this.settingIv = settingIv;
    this.sureTv = sureTv;
    this.time = time;
    this.timetv = timetv;
    this.tipsTv = tipsTv;
    this.tolastday = tolastday;
    this.tonextday = tonextday;
    this.totalBtn = totalBtn;
    this.udataTime = udataTime;
    this.view1 = view1;
    this.view2 = view2;
    this.xinghaotv = xinghaotv;
    this.yearBtn = yearBtn;
    this.yueBtn = yueBtn;
  }

  /**
   * Meets the ViewBinding contract with a covariant LinearLayout return, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params for the root. The
   * root's layout_ attributes from the XML are then not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityEnergyStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply a parent for layout params while choosing whether to attach. A null
   * parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ActivityEnergyStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach. That keeps the
    // returned value the layout root itself and not the parent. Passing parent here still lets the
    // inflater create layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_energy_storage, parent, false);
    // The parent is dereferenced without a check, so attachToParent true with a null parent throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the root has already been added to
    // the parent when the exception escapes.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. rootView must really be a LinearLayout,
   * because the constructor call casts it. Every lookup below must succeed, or the method throws
   * instead of returning.
   */
  @NonNull
  public static ActivityEnergyStorageBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being looked up. After a break, it names the first view that
    // was not found, which the error message at the end reports.
    int id;
    // A labelled block gives a single failure exit. Each null check breaks out of it and skips the
    // return, so control falls through to the exception. The only normal exit is the return at the
    // bottom of the block.
    missingId: {
      id = R.id.back;
      // findChildViewById returns null if rootView is not a ViewGroup. Otherwise it searches each
      // child's subtree, so an ID set on rootView itself would not be matched. The generic result
      // is cast to the declared local type at this assignment.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        // Lookups run in the fixed order written here and stop at the first miss. For example, if
        // both back_lay and time were absent, only back_lay would appear in the message.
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

      id = R.id.dataview;
      LinearLayout dataview = ViewBindings.findChildViewById(rootView, id);
      if (dataview == null) {
        break missingId;
      }

      id = R.id.day_btn;
      Button dayBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBtn == null) {
        break missingId;
      }

      id = R.id.edpower_tv;
      TextView edpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (edpowerTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_edit_msg;
      ImageView ivEditMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMsg == null) {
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

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.leftview;
      RelativeLayout leftview = ViewBindings.findChildViewById(rootView, id);
      if (leftview == null) {
        break missingId;
      }

      id = R.id.lianjieshbei;
      TextView lianjieshbei = ViewBindings.findChildViewById(rootView, id);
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

      // A RadioButton is looked up the same way as any other view. Whether it sits inside one of
      // the RadioGroups does not matter, because findChildViewById searches the whole subtree.
      id = R.id.power_battery_btn;
      RadioButton powerBatteryBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerBatteryBtn == null) {
        break missingId;
      }

      id = R.id.power_battery_btn_list;
      RadioButton powerBatteryBtnList = ViewBindings.findChildViewById(rootView, id);
      if (powerBatteryBtnList == null) {
        break missingId;
      }

      id = R.id.power_elec_btn;
      RadioButton powerElecBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerElecBtn == null) {
        break missingId;
      }

      id = R.id.power_elec_btn_list;
      RadioButton powerElecBtnList = ViewBindings.findChildViewById(rootView, id);
      if (powerElecBtnList == null) {
        break missingId;
      }

      id = R.id.power_grid_btn;
      RadioButton powerGridBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerGridBtn == null) {
        break missingId;
      }

      id = R.id.power_grid_btn_list;
      RadioButton powerGridBtnList = ViewBindings.findChildViewById(rootView, id);
      if (powerGridBtnList == null) {
        break missingId;
      }

      id = R.id.power_load_btn;
      RadioButton powerLoadBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerLoadBtn == null) {
        break missingId;
      }

      id = R.id.power_load_btn_list;
      RadioButton powerLoadBtnList = ViewBindings.findChildViewById(rootView, id);
      if (powerLoadBtnList == null) {
        break missingId;
      }

      id = R.id.rg_legend_bottom;
      RadioGroup rgLegendBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgLegendBottom == null) {
        break missingId;
      }

      id = R.id.rg_legend_top;
      RadioGroup rgLegendTop = ViewBindings.findChildViewById(rootView, id);
      if (rgLegendTop == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rightview;
      RelativeLayout rightview = ViewBindings.findChildViewById(rootView, id);
      if (rightview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seekbar_def;
      SeekBar seekbarDef = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDef == null) {
        break missingId;
      }

      id = R.id.selecter_params;
      LinearLayout selecterParams = ViewBindings.findChildViewById(rootView, id);
      if (selecterParams == null) {
        break missingId;
      }

      id = R.id.set_lay;
      RelativeLayout setLay = ViewBindings.findChildViewById(rootView, id);
      if (setLay == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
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

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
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

      id = R.id.total_btn;
      Button totalBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalBtn == null) {
        break missingId;
      }

      id = R.id.udata_time;
      TextView udataTime = ViewBindings.findChildViewById(rootView, id);
      if (udataTime == null) {
        break missingId;
      }

      // No narrowing happens for view1 and view2, so only a missing ID, not a wrong type, can fail
      // here.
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

      id = R.id.xinghaotv;
      TextView xinghaotv = ViewBindings.findChildViewById(rootView, id);
      if (xinghaotv == null) {
        break missingId;
      }

      id = R.id.year_btn;
      Button yearBtn = ViewBindings.findChildViewById(rootView, id);
      if (yearBtn == null) {
        break missingId;
      }

      id = R.id.yue_btn;
      Button yueBtn = ViewBindings.findChildViewById(rootView, id);
      if (yueBtn == null) {
        break missingId;
      }

      // Reached only when all lookups above returned non-null. The cast of rootView is the single
      // place a non-LinearLayout root is rejected, and it throws ClassCastException rather than
      // the missing-view exception.
      return new ActivityEnergyStorageBinding((LinearLayout) rootView, back, backLay, canshu,
          chartbar, chartlin, copyIv, datatimetv, dataview, dayBtn, edpowerTv, iv, ivEditMsg, last,
          layDeviceParam, left, leftview, lianjieshbei, lv, nameEdt, next, nibainqinametv,
          pinpaiTv, pn, powerBatteryBtn, powerBatteryBtnList, powerElecBtn, powerElecBtnList,
          powerGridBtn, powerGridBtnList, powerLoadBtn, powerLoadBtnList, rgLegendBottom,
          rgLegendTop, right, rightview, scrollview, seekbarDef, selecterParams, setLay, settingIv,
          sureTv, time, timetv, tipsTv, tolastday, tonextday, totalBtn, udataTime, view1, view2,
          xinghaotv, yearBtn, yueBtn);
    }
    // Turns the failing numeric ID back into its full resource name in the form
    // package:type/entry, so the message names the layout entry, for example one ending in
    // id/yue_btn, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException with the resource name appended. Callers that
    // catch it see which required ID the inflated layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
