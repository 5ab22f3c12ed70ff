/*
 * Holds typed references to the 61 child views of the R.layout.nibianqiact_main layout, whose root
 * is a LinearLayout. inflate builds that layout from a LayoutInflater and passes the root to bind.
 * bind looks up each child by its R.id in a fixed order and calls the private constructor only
 * once every lookup has found a view, so every public field is non-null. If any lookup fails, bind
 * throws a NullPointerException naming the first id it could not find.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.EChartLayout;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Implements ViewBinding, whose only required method is getRoot; every other member here exists to
 * build instances or to expose the child views.
 */
public final class NibianqiactMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Each public field is final and set once by the constructor, and its name is the camel-cased
   * form of its layout id: back_lay gives backLay, and day_btn gives dayBtn.
   */
  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView caijiqiName;

  @NonNull
  public final RelativeLayout caijiqirelay;

  @NonNull
  public final TextView cajiqipn;

  @NonNull
  public final TextView canshu;

  /**
   * Declared with the app's own EChartLayout type rather than a platform widget, so the view at
   * chart_layout must be that class or a subclass.
   */
  @NonNull
  public final EChartLayout chartLayout;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final RecyclerView dataDetailRv;

  @NonNull
  public final TextView datatimetv;

  @NonNull
  public final LinearLayout dataview;

  @NonNull
  public final Button dayBtn;

  /**
   * edpowerTv and edpowertv are separate fields bound to separate ids (edpower_tv and edpowertv);
   * they differ only in the case of one letter, so check which one a caller means.
   */
  @NonNull
  public final TextView edpowerTv;

  @NonNull
  public final TextView edpowertv;

  @NonNull
  public final ImageView igWenhao;

  @NonNull
  public final TextView ilinetv;

  @NonNull
  public final ImageView imgEndIcon;

  @NonNull
  public final ImageView imgIv;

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
  public final RelativeLayout lianjieshbei;

  @NonNull
  public final RelativeLayout linearBilv;

  @NonNull
  public final TextView mounthpowerTv;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nibainqinametv;

  /**
   * Typed as the MPAndroidChart PieChart, so the layout must declare that chart class at the
   * pieChart1 id.
   */
  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final TextView pinpaiTv;

  @NonNull
  public final TextView pn;

  @NonNull
  public final ImageView right;

  @NonNull
  public final RelativeLayout rightview;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final SeekBar seekbarDef;

  @NonNull
  public final RelativeLayout setLay;

  @NonNull
  public final LinearLayout setParamLl;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView simpleower;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timetv;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView todayTv;

  @NonNull
  public final ImageView tolastday;

  @NonNull
  public final ImageView tonextday;

  @NonNull
  public final Button totalBtn;

  @NonNull
  public final TextView totalpowerTv;

  @NonNull
  public final TextView totaltv;

  @NonNull
  public final TextView tvDataName;

  @NonNull
  public final TextView udataTime;

  @NonNull
  public final TextView unlinetv;

  /**
   * view1 to view3 are typed as plain View, so bind accepts any widget class at those ids and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView xinghaotv;

  @NonNull
  public final Button yearBtn;

  @NonNull
  public final TextView yearpowerTv;

  @NonNull
  public final Button yueBtn;

  private NibianqiactMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout backLay, @NonNull TextView caijiqiName,
      @NonNull RelativeLayout caijiqirelay, @NonNull TextView cajiqipn, @NonNull TextView canshu,
      @NonNull EChartLayout chartLayout, @NonNull ImageView copyIv,
      @NonNull RecyclerView dataDetailRv, @NonNull TextView datatimetv,
      @NonNull LinearLayout dataview, @NonNull Button dayBtn, @NonNull TextView edpowerTv,
      @NonNull TextView edpowertv, @NonNull ImageView igWenhao, @NonNull TextView ilinetv,
      @NonNull ImageView imgEndIcon, @NonNull ImageView imgIv, @NonNull ImageView iv,
      @NonNull ImageView ivEditMsg, @NonNull ImageView last, @NonNull LinearLayout layDeviceParam,
      @NonNull ImageView left, @NonNull RelativeLayout leftview,
      @NonNull RelativeLayout lianjieshbei, @NonNull RelativeLayout linearBilv,
      @NonNull TextView mounthpowerTv, @NonNull EditText nameEdt, @NonNull ImageView next,
      @NonNull TextView nibainqinametv, @NonNull PieChart pieChart1, @NonNull TextView pinpaiTv,
      @NonNull TextView pn, @NonNull ImageView right, @NonNull RelativeLayout rightview,
      @NonNull ScrollView scrollview, @NonNull SeekBar seekbarDef, @NonNull RelativeLayout setLay,
      @NonNull LinearLayout setParamLl, @NonNull ImageView settingIv,
      @NonNull TextView simpleower, @NonNull TextView sureTv, @NonNull TextView time,
      @NonNull TextView timetv, @NonNull TextView tips, @NonNull TextView todayTv,
      @NonNull ImageView tolastday, @NonNull ImageView tonextday, @NonNull Button totalBtn,
      @NonNull TextView totalpowerTv, @NonNull TextView totaltv, @NonNull TextView tvDataName,
      @NonNull TextView udataTime, @NonNull TextView unlinetv, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull TextView xinghaotv,
      @NonNull Button yearBtn, @NonNull TextView yearpowerTv, @NonNull Button yueBtn) {
    // Plain assignments only; no view is read, changed or configured here, so building a binding
    // leaves every view's state as the layout set it.
    this.rootView = rootView;
    this.back = back;
    this.backLay = backLay;
    this.caijiqiName = caijiqiName;
    this.caijiqirelay = caijiqirelay;
    this.cajiqipn = cajiqipn;
    this.canshu = canshu;
    this.chartLayout = chartLayout;
    this.copyIv = copyIv;
    this.dataDetailRv = dataDetailRv;
    this.datatimetv = datatimetv;
    this.dataview = dataview;
    this.dayBtn = dayBtn;
    this.edpowerTv = edpowerTv;
    this.edpowertv = edpowertv;
    this.igWenhao = igWenhao;
    this.ilinetv = ilinetv;
    this.imgEndIcon = imgEndIcon;
    this.imgIv = imgIv;
    this.iv = iv;
    this.ivEditMsg = ivEditMsg;
    this.last = last;
    this.layDeviceParam = layDeviceParam;
    this.left = left;
    this.leftview = leftview;
    this.lianjieshbei = lianjieshbei;
    this.linearBilv = linearBilv;
    this.mounthpowerTv = mounthpowerTv;
    this.nameEdt = nameEdt;
    this.next = next;
    this.nibainqinametv = nibainqinametv;
    this.pieChart1 = pieChart1;
    this.pinpaiTv = pinpaiTv;
    this.pn = pn;
    this.right = right;
    this.rightview = rightview;
    this.scrollview = scrollview;
    this.seekbarDef = seekbarDef;
    this.setLay = setLay;
    this.setParamLl = setParamLl;
    this.settingIv = settingIv;
    this.simpleower = simpleower;
    this.sureTv = sureTv;
    this.time = time;
    this.timetv = timetv;
    this.tips = tips;
    this.todayTv = todayTv;
    this.tolastday = tolastday;
    this.tonextday = tonextday;
    this.totalBtn = totalBtn;
    this.totalpowerTv = totalpowerTv;
    this.totaltv = totaltv;
    this.tvDataName = tvDataName;
    this.udataTime = udataTime;
    this.unlinetv = unlinetv;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.xinghaotv = xinghaotv;
    this.yearBtn = yearBtn;
    this.yearpowerTv = yearpowerTv;
    this.yueBtn = yueBtn;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout params from and the root
   * element's layout_ attributes are not applied until something adds the root to a parent.
   */
  @NonNull
  public static NibianqiactMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes attachToParent true must also pass a non-null parent, because the view is
   * then added with parent.addView.
   */
  @NonNull
  public static NibianqiactMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view itself; with a non-null parent
    // it still creates LayoutParams of that parent's type for the root, which the addView call
    // below then uses.
    View root = inflater.inflate(R.layout.nibianqiact_main, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the new root
    // has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks any required id fails in the same way
    // whether it was inflated or handed in directly.
    return bind(root);
  }

  /**
   * Also works on a view that was not built by inflate, as long as that view is a LinearLayout and
   * contains a descendant for every required id.
   */
  @NonNull
  public static NibianqiactMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failing lookup is still available
    // after a break.
    int id;
    // The labeled block gives a single exit for any missing view: the success path returns from
    // inside it, so the code after the block runs only after a break.
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. For example,
      // if copy_Iv were absent, the first seven lookups would pass, the eighth would break with id
      // equal to R.id.copyIv, and that id is the one reported.
      id = R.id.back;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // not rootView itself, so a root carrying one of these ids would not satisfy the lookup.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.caijiqi_name;
      TextView caijiqiName = ViewBindings.findChildViewById(rootView, id);
      if (caijiqiName == null) {
        break missingId;
      }

      id = R.id.caijiqirelay;
      RelativeLayout caijiqirelay = ViewBindings.findChildViewById(rootView, id);
      if (caijiqirelay == null) {
        break missingId;
      }

      id = R.id.cajiqipn;
      TextView cajiqipn = ViewBindings.findChildViewById(rootView, id);
      if (cajiqipn == null) {
        break missingId;
      }

      id = R.id.canshu;
      TextView canshu = ViewBindings.findChildViewById(rootView, id);
      if (canshu == null) {
        break missingId;
      }

      // The lookup is generic and unchecked, so a view of the wrong class at this id shows up as a
      // ClassCastException at this assignment rather than as a null and the missing-id path.
      id = R.id.chart_layout;
      EChartLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.copyIv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.data_detail_rv;
      RecyclerView dataDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (dataDetailRv == null) {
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

      // Looked up right after edpower_tv; both ids must exist, and each one fills its own field.
      id = R.id.edpowertv;
      TextView edpowertv = ViewBindings.findChildViewById(rootView, id);
      if (edpowertv == null) {
        break missingId;
      }

      id = R.id.ig_wenhao;
      ImageView igWenhao = ViewBindings.findChildViewById(rootView, id);
      if (igWenhao == null) {
        break missingId;
      }

      id = R.id.ilinetv;
      TextView ilinetv = ViewBindings.findChildViewById(rootView, id);
      if (ilinetv == null) {
        break missingId;
      }

      id = R.id.img_end_icon;
      ImageView imgEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEndIcon == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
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
      RelativeLayout lianjieshbei = ViewBindings.findChildViewById(rootView, id);
      if (lianjieshbei == null) {
        break missingId;
      }

      id = R.id.linear_bilv;
      RelativeLayout linearBilv = ViewBindings.findChildViewById(rootView, id);
      if (linearBilv == null) {
        break missingId;
      }

      id = R.id.mounthpower_tv;
      TextView mounthpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (mounthpowerTv == null) {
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

      // Same pattern as chart_layout: the view at this id must be a PieChart, or the assignment
      // throws a ClassCastException.
      id = R.id.pieChart1;
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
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

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.simpleower;
      TextView simpleower = ViewBindings.findChildViewById(rootView, id);
      if (simpleower == null) {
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

      id = R.id.today_tv;
      TextView todayTv = ViewBindings.findChildViewById(rootView, id);
      if (todayTv == null) {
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

      id = R.id.totalpower_tv;
      TextView totalpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (totalpowerTv == null) {
        break missingId;
      }

      id = R.id.totaltv;
      TextView totaltv = ViewBindings.findChildViewById(rootView, id);
      if (totaltv == null) {
        break missingId;
      }

      id = R.id.tv_data_name;
      TextView tvDataName = ViewBindings.findChildViewById(rootView, id);
      if (tvDataName == null) {
        break missingId;
      }

      id = R.id.udata_time;
      TextView udataTime = ViewBindings.findChildViewById(rootView, id);
      if (udataTime == null) {
        break missingId;
      }

      id = R.id.unlinetv;
      TextView unlinetv = ViewBindings.findChildViewById(rootView, id);
      if (unlinetv == null) {
        break missingId;
      }

      // View is the widest possible type, so this lookup and the next two fail only when the id
      // itself is missing.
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

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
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

      id = R.id.yearpower_tv;
      TextView yearpowerTv = ViewBindings.findChildViewById(rootView, id);
      if (yearpowerTv == null) {
        break missingId;
      }

      // The last of the 61 lookups; control goes past this check only when every required view has
      // been found.
      id = R.id.yue_btn;
      Button yueBtn = ViewBindings.findChildViewById(rootView, id);
      if (yueBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It runs after all lookups have succeeded,
      // so a root of the wrong type gives a ClassCastException rather than the missing-id
      // exception. The argument order matches the constructor parameter by parameter.
      return new NibianqiactMainBinding((LinearLayout) rootView, back, backLay, caijiqiName,
          caijiqirelay, cajiqipn, canshu, chartLayout, copyIv, dataDetailRv, datatimetv, dataview,
          dayBtn, edpowerTv, edpowertv, igWenhao, ilinetv, imgEndIcon, imgIv, iv, ivEditMsg, last,
          layDeviceParam, left, leftview, lianjieshbei, linearBilv, mounthpowerTv, nameEdt, next,
          nibainqinametv, pieChart1, pinpaiTv, pn, right, rightview, scrollview, seekbarDef, setLay,
          setParamLl, settingIv, simpleower, sureTv, time, timetv, tips, todayTv, tolastday,
          tonextday, totalBtn, totalpowerTv, totaltv, tvDataName, udataTime, unlinetv, view1, view2,
          view3, xinghaotv, yearBtn, yearpowerTv, yueBtn);
    }
    // Turns the numeric id into its resource name in Resources' package:type/entry form, so a
    // missing copyIv is reported by a name ending in id/copyIv rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id in lookup order; a layout that lacks several views has to
    // be fixed and run again to reveal the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
