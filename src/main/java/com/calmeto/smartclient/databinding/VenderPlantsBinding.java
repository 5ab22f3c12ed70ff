/*
 * Keeps direct references to the views of the vender_plants layout, so callers can reach them
 * without looking each one up again. Either inflate overload builds the tree from
 * R.layout.vender_plants and passes its root to bind. bind finds twenty-three child views by ID,
 * one after another, and throws on the first that is absent. When all are found, the private
 * constructor stores them with the root in final fields, and getRoot returns that root
 * LinearLayout.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.CircleImageView;
import com.calmeto.smartclient.custom.chart.PieChart;
import com.calmeto.smartclient.xlistview.XListView;

/**
 * Implements ViewBinding, whose only required method is getRoot. The constructor is private, so
 * instances come only from the static inflate and bind factories below.
 */
public final class VenderPlantsBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts it to LinearLayout, so a root of any other type gives
   * a ClassCastException instead of a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled from the layout ID that matches its name, e.g. all_plant_percent
   * gives allPlantPercent. None is null once the binding exists, because bind throws before
   * constructing if any lookup fails.
   */
  @NonNull
  public final TextView allPlantPercent;

  @NonNull
  public final TextView allplantsums;

  @NonNull
  public final TextView attentionPlantPercent;

  @NonNull
  public final TextView attentionPlantSum;

  /**
   * Typed as the project's CircleImageView. The view under backTop in the layout must be that
   * class or a subclass, or the assignment inside bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView backTop;

  @NonNull
  public final EditText etSearchPlant;

  @NonNull
  public final TextView gjPlantPercent;

  @NonNull
  public final TextView gzplantsums;

  @NonNull
  public final RelativeLayout leftview;

  @NonNull
  public final XListView listview;

  @NonNull
  public final TextView lxPlantPercent;

  @NonNull
  public final TextView lxplantsums;

  @NonNull
  public final LinearLayout paixuLay;

  @NonNull
  public final TextView paixutv;

  @NonNull
  public final PieChart piechart;

  @NonNull
  public final RelativeLayout rightview;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final LinearLayout statusLay;

  @NonNull
  public final TextView statustv;

  @NonNull
  public final TextView zcPlantPercent;

  @NonNull
  public final TextView zcplantsums;

  /**
   * Takes every view bind already found, in field order. It does no checks of its own, so the
   * non-null guarantee rests entirely on bind.
   */
  private VenderPlantsBinding(@NonNull LinearLayout rootView, @NonNull TextView allPlantPercent,
      @NonNull TextView allplantsums, @NonNull TextView attentionPlantPercent,
      @NonNull TextView attentionPlantSum, @NonNull CircleImageView backTop,
      @NonNull EditText etSearchPlant, @NonNull TextView gjPlantPercent,
      @NonNull TextView gzplantsums, @NonNull RelativeLayout leftview, @NonNull XListView listview,
      @NonNull TextView lxPlantPercent, @NonNull TextView lxplantsums,
      @NonNull LinearLayout paixuLay, @NonNull TextView paixutv, @NonNull PieChart piechart,
      @NonNull RelativeLayout rightview, @NonNull ImageView sortIv, @NonNull TextView stationName,
      @NonNull ImageView statusIv, @NonNull LinearLayout statusLay, @NonNull TextView statustv,
      @NonNull TextView zcPlantPercent, @NonNull TextView zcplantsums) {
    this.rootView = rootView;
    this.allPlantPercent = allPlantPercent;
    this.allplantsums = allplantsums;
    this.attentionPlantPercent = attentionPlantPercent;
    this.attentionPlantSum = attentionPlantSum;
    this.backTop = backTop;
    this.etSearchPlant = etSearchPlant;
    this.gjPlantPercent = gjPlantPercent;
    this.gzplantsums = gzplantsums;
    this.leftview = leftview;
    this.listview = listview;
    this.lxPlantPercent = lxPlantPercent;
    this.lxplantsums = lxplantsums;
    this.paixuLay = paixuLay;
    this.paixutv = paixutv;
    this.piechart = piechart;
    this.rightview = rightview;
    this.sortIv = sortIv;
    this.stationName = stationName;
    this.statusIv = statusIv;
    this.statusLay = statusLay;
    this.statustv = statustv;
    this.zcPlantPercent = zcPlantPercent;
    this.zcplantsums = zcplantsums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The root view gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VenderPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, since parent.addView is called
   * on it directly.
   */
  @NonNull
  public static VenderPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root. Passing parent still lets the inflater build the root's layout params
    // from it.
    View root = inflater.inflate(R.layout.vender_plants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new root to bind, so a layout file missing any required ID fails here with the
    // exception bind throws.
    return bind(root);
  }

  @NonNull
  public static VenderPlantsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out of it, skips the return and falls through to
    // the exception below. Lookups run in order and stop at the first miss, so only one missing ID
    // is reported even when several are absent.
    missingId: {
      id = R.id.all_plant_percent;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      TextView allPlantPercent = ViewBindings.findChildViewById(rootView, id);
      if (allPlantPercent == null) {
        break missingId;
      }

      id = R.id.allplantsums;
      TextView allplantsums = ViewBindings.findChildViewById(rootView, id);
      if (allplantsums == null) {
        break missingId;
      }

      id = R.id.attention_plant_percent;
      TextView attentionPlantPercent = ViewBindings.findChildViewById(rootView, id);
      if (attentionPlantPercent == null) {
        break missingId;
      }

      id = R.id.attention_plant_sum;
      TextView attentionPlantSum = ViewBindings.findChildViewById(rootView, id);
      if (attentionPlantSum == null) {
        break missingId;
      }

      id = R.id.backTop;
      CircleImageView backTop = ViewBindings.findChildViewById(rootView, id);
      if (backTop == null) {
        break missingId;
      }

      id = R.id.et_search_plant;
      EditText etSearchPlant = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPlant == null) {
        break missingId;
      }

      id = R.id.gj_plant_percent;
      TextView gjPlantPercent = ViewBindings.findChildViewById(rootView, id);
      if (gjPlantPercent == null) {
        break missingId;
      }

      id = R.id.gzplantsums;
      TextView gzplantsums = ViewBindings.findChildViewById(rootView, id);
      if (gzplantsums == null) {
        break missingId;
      }

      id = R.id.leftview;
      RelativeLayout leftview = ViewBindings.findChildViewById(rootView, id);
      if (leftview == null) {
        break missingId;
      }

      id = R.id.listview;
      XListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.lx_plant_percent;
      TextView lxPlantPercent = ViewBindings.findChildViewById(rootView, id);
      if (lxPlantPercent == null) {
        break missingId;
      }

      id = R.id.lxplantsums;
      TextView lxplantsums = ViewBindings.findChildViewById(rootView, id);
      if (lxplantsums == null) {
        break missingId;
      }

      id = R.id.paixu_lay;
      LinearLayout paixuLay = ViewBindings.findChildViewById(rootView, id);
      if (paixuLay == null) {
        break missingId;
      }

      id = R.id.paixutv;
      TextView paixutv = ViewBindings.findChildViewById(rootView, id);
      if (paixutv == null) {
        break missingId;
      }

      id = R.id.piechart;
      PieChart piechart = ViewBindings.findChildViewById(rootView, id);
      if (piechart == null) {
        break missingId;
      }

      id = R.id.rightview;
      RelativeLayout rightview = ViewBindings.findChildViewById(rootView, id);
      if (rightview == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_lay;
      LinearLayout statusLay = ViewBindings.findChildViewById(rootView, id);
      if (statusLay == null) {
        break missingId;
      }

      id = R.id.statustv;
      TextView statustv = ViewBindings.findChildViewById(rootView, id);
      if (statustv == null) {
        break missingId;
      }

      id = R.id.zc_plant_percent;
      TextView zcPlantPercent = ViewBindings.findChildViewById(rootView, id);
      if (zcPlantPercent == null) {
        break missingId;
      }

      id = R.id.zcplantsums;
      TextView zcplantsums = ViewBindings.findChildViewById(rootView, id);
      if (zcplantsums == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new VenderPlantsBinding((LinearLayout) rootView, allPlantPercent, allplantsums,
          attentionPlantPercent, attentionPlantSum, backTop, etSearchPlant, gjPlantPercent,
          gzplantsums, leftview, listview, lxPlantPercent, lxplantsums, paixuLay, paixutv, piechart,
          rightview, sortIv, stationName, statusIv, statusLay, statustv, zcPlantPercent,
          zcplantsums);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing backTop
    // view gives a message ending in id/backTop.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
