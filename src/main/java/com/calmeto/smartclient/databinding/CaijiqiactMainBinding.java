/*
 * Ties the caijiqiact_main layout to typed fields for its twenty-three required child views. These
 * include an EditText, a plain ListView and a PullToRefreshSwipeMenuListView from an external
 * library. inflate loads the layout without attaching it, adds it to the given parent only when
 * asked, and then hands the root to bind. bind looks up each child by id in a fixed order, stops
 * at the first one that is missing and throws with that id's name. Only when all are found does it
 * build the holder. The root must be a LinearLayout, because bind casts it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

/**
 * Fields are public and final, so callers read them directly and can never reassign them, and one
 * instance describes exactly one inflated tree.
 */
public final class CaijiqiactMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView caijiqinametv;

  @NonNull
  public final TextView canshu;

  @NonNull
  public final TextView component;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout layDeviceParam;

  @NonNull
  public final TextView lianjieshbei;

  @NonNull
  public final ListView lv;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView nodata;

  /**
   * Typed as the library list class rather than ListView, so the layout must declare that widget
   * or a subclass at param_lv. Any other widget there makes the assignment in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final PullToRefreshSwipeMenuListView paramLv;

  @NonNull
  public final TextView pinpaiTv;

  @NonNull
  public final TextView plantName;

  @NonNull
  public final TextView pn;

  @NonNull
  public final RelativeLayout setLay;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView sureTv;

  /**
   * view1, view2 and view3 are typed as plain View, so any widget at those ids satisfies the
   * binding.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView xinghaotv;

  private CaijiqiactMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout backLay, @NonNull TextView caijiqinametv, @NonNull TextView canshu,
      @NonNull TextView component, @NonNull ImageView copyIv, @NonNull ImageView iv,
      @NonNull LinearLayout layDeviceParam, @NonNull TextView lianjieshbei, @NonNull ListView lv,
      @NonNull EditText nameEdt, @NonNull TextView nodata,
      @NonNull PullToRefreshSwipeMenuListView paramLv, @NonNull TextView pinpaiTv,
      @NonNull TextView plantName, @NonNull TextView pn, @NonNull RelativeLayout setLay,
      @NonNull ImageView settingIv, @NonNull TextView sureTv, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull TextView xinghaotv) {
    this.rootView = rootView;
    this.back = back;
    this.backLay = backLay;
    this.caijiqinametv = caijiqinametv;
    this.canshu = canshu;
    this.component = component;
    this.copyIv = copyIv;
    this.iv = iv;
    this.layDeviceParam = layDeviceParam;
    this.lianjieshbei = lianjieshbei;
    this.lv = lv;
    this.nameEdt = nameEdt;
    this.nodata = nodata;
    this.paramLv = paramLv;
    this.pinpaiTv = pinpaiTv;
    this.plantName = plantName;
    this.pn = pn;
    this.setLay = setLay;
    this.settingIv = settingIv;
    this.sureTv = sureTv;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.xinghaotv = xinghaotv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaijiqiactMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The root's layout parameters are not generated from any container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaijiqiactMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's top view. Attaching happens on
    // the next lines, which keeps bind working on the right tree.
    View root = inflater.inflate(R.layout.caijiqiact_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaijiqiactMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break from this labeled block leaves id
    // naming the missing view. The lookups follow field order, so if both back and xinghaotv were
    // absent, the error would name back only.
    missingId: {
      id = R.id.back;
      // findChildViewById searches under the root's children rather than the root itself, and
      // returns null when no view has the id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.caijiqinametv;
      TextView caijiqinametv = ViewBindings.findChildViewById(rootView, id);
      if (caijiqinametv == null) {
        break missingId;
      }

      id = R.id.canshu;
      TextView canshu = ViewBindings.findChildViewById(rootView, id);
      if (canshu == null) {
        break missingId;
      }

      id = R.id.component;
      TextView component = ViewBindings.findChildViewById(rootView, id);
      if (component == null) {
        break missingId;
      }

      id = R.id.copyIv;
      ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
      if (copyIv == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lay_device_param;
      LinearLayout layDeviceParam = ViewBindings.findChildViewById(rootView, id);
      if (layDeviceParam == null) {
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

      id = R.id.nodata;
      TextView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.param_lv;
      PullToRefreshSwipeMenuListView paramLv = ViewBindings.findChildViewById(rootView, id);
      if (paramLv == null) {
        break missingId;
      }

      id = R.id.pinpai_tv;
      TextView pinpaiTv = ViewBindings.findChildViewById(rootView, id);
      if (pinpaiTv == null) {
        break missingId;
      }

      id = R.id.plant_name;
      TextView plantName = ViewBindings.findChildViewById(rootView, id);
      if (plantName == null) {
        break missingId;
      }

      id = R.id.pn;
      TextView pn = ViewBindings.findChildViewById(rootView, id);
      if (pn == null) {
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

      // Reached only after all twenty-three lookups succeed. The cast to LinearLayout throws a
      // ClassCastException if the layout's root is another type.
      return new CaijiqiactMainBinding((LinearLayout) rootView, back, backLay, caijiqinametv,
          canshu, component, copyIv, iv, layDeviceParam, lianjieshbei, lv, nameEdt, nodata,
          paramLv, pinpaiTv, plantName, pn, setLay, settingIv, sureTv, view1, view2, view3,
          xinghaotv);
    }
    // Resolves the numeric id to its resource name, for example
    // com.calmeto.smartclient:id/param_lv, so the message points at the layout entry that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
