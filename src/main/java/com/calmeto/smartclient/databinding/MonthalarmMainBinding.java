/*
 * Wraps the views of the monthalarm_main layout so callers get typed, non-null references instead
 * of looking up ids themselves. Either inflate overload inflates the layout and hands the new tree
 * to bind. bind resolves every id in a fixed order and calls the private constructor only after
 * all of them are found, so each public field is set once, at construction, and is never null. The
 * root must be a LinearLayout because bind casts it. The first missing id aborts with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.MLineChart;
import com.calmeto.smartclient.custom.chart.PieChart;

public final class MonthalarmMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, narrowed
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alarmbtn;

  @NonNull
  public final RelativeLayout backLay;

  /**
   * Declared as the project's MLineChart rather than a framework view, so the view under
   * R.id.chartlin must be that class or a subclass; otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MLineChart chartlin;

  @NonNull
  public final TextView clearbi;

  @NonNull
  public final TextView clearsum;

  @NonNull
  public final Button cuowubtn;

  @NonNull
  public final Button errorbtn;

  @NonNull
  public final ImageButton ibDataChoose;

  /**
   * imv1 to imv5 are separate fields, not an array, and each is bound to its own id; code that
   * handles them as a set has to name each one.
   */
  @NonNull
  public final ImageView imv1;

  @NonNull
  public final ImageView imv2;

  @NonNull
  public final ImageView imv3;

  @NonNull
  public final ImageView imv4;

  @NonNull
  public final ImageView imv5;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView name4;

  @NonNull
  public final TextView name5;

  /**
   * Same rule as chartlin: the view under R.id.piechar must be the project's PieChart or a
   * subclass of it.
   */
  @NonNull
  public final PieChart piechar;

  @NonNull
  public final TextView plant1;

  @NonNull
  public final TextView plant2;

  @NonNull
  public final TextView plant3;

  @NonNull
  public final TextView plant4;

  @NonNull
  public final TextView plant5;

  @NonNull
  public final TextView pn1;

  @NonNull
  public final TextView pn2;

  @NonNull
  public final TextView pn3;

  @NonNull
  public final TextView pn4;

  @NonNull
  public final TextView pn5;

  /**
   * The rankLayout fields follow the same one-field-per-id pattern as imv1 to imv5, each a
   * RelativeLayout found separately.
   */
  @NonNull
  public final RelativeLayout rankLayout1;

  @NonNull
  public final RelativeLayout rankLayout2;

  @NonNull
  public final RelativeLayout rankLayout3;

  @NonNull
  public final RelativeLayout rankLayout4;

  @NonNull
  public final RelativeLayout rankLayout5;

  @NonNull
  public final TextView sums;

  /**
   * The first field of this set is named times, not times1, and pairs with R.id.times; the rest
   * run from times2 to times5.
   */
  @NonNull
  public final TextView times;

  @NonNull
  public final TextView times2;

  @NonNull
  public final TextView times3;

  @NonNull
  public final TextView times4;

  @NonNull
  public final TextView times5;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvDataChoose;

  @NonNull
  public final TextView unclearbi;

  @NonNull
  public final TextView unclearsum;

  private MonthalarmMainBinding(@NonNull LinearLayout rootView, @NonNull Button alarmbtn,
      @NonNull RelativeLayout backLay, @NonNull MLineChart chartlin, @NonNull TextView clearbi,
      @NonNull TextView clearsum, @NonNull Button cuowubtn, @NonNull Button errorbtn,
      @NonNull ImageButton ibDataChoose, @NonNull ImageView imv1, @NonNull ImageView imv2,
      @NonNull ImageView imv3, @NonNull ImageView imv4, @NonNull ImageView imv5,
      @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView name3,
      @NonNull TextView name4, @NonNull TextView name5, @NonNull PieChart piechar,
      @NonNull TextView plant1, @NonNull TextView plant2, @NonNull TextView plant3,
      @NonNull TextView plant4, @NonNull TextView plant5, @NonNull TextView pn1,
      @NonNull TextView pn2, @NonNull TextView pn3, @NonNull TextView pn4, @NonNull TextView pn5,
      @NonNull RelativeLayout rankLayout1, @NonNull RelativeLayout rankLayout2,
      @NonNull RelativeLayout rankLayout3, @NonNull RelativeLayout rankLayout4,
      @NonNull RelativeLayout rankLayout5, @NonNull TextView sums, @NonNull TextView times,
      @NonNull TextView times2, @NonNull TextView times3, @NonNull TextView times4,
      @NonNull TextView times5, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvDataChoose, @NonNull TextView unclearbi, @NonNull TextView unclearsum) {
    this.rootView = rootView;
    this.alarmbtn = alarmbtn;
    this.backLay = backLay;
    this.chartlin = chartlin;
    this.clearbi = clearbi;
    this.clearsum = clearsum;
    this.cuowubtn = cuowubtn;
    this.errorbtn = errorbtn;
    this.ibDataChoose = ibDataChoose;
    this.imv1 = imv1;
    this.imv2 = imv2;
    this.imv3 = imv3;
    this.imv4 = imv4;
    this.imv5 = imv5;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
    this.name5 = name5;
    this.piechar = piechar;
    this.plant1 = plant1;
    this.plant2 = plant2;
    this.plant3 = plant3;
    this.plant4 = plant4;
    this.plant5 = plant5;
    this.pn1 = pn1;
    this.pn2 = pn2;
    this.pn3 = pn3;
    this.pn4 = pn4;
    this.pn5 = pn5;
    this.rankLayout1 = rankLayout1;
    this.rankLayout2 = rankLayout2;
    this.rankLayout3 = rankLayout3;
    this.rankLayout4 = rankLayout4;
    this.rankLayout5 = rankLayout5;
    this.sums = sums;
    this.times = times;
    this.times2 = times2;
    this.times3 = times3;
    this.times4 = times4;
    this.times5 = times5;
    this.titleLayout = titleLayout;
    this.tvDataChoose = tvDataChoose;
    this.unclearbi = unclearbi;
    this.unclearsum = unclearsum;
  }

  /**
   * Returns the view bind was given; after inflate it is the newly inflated layout root, and every
   * public field is a view found under it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_* attributes are not resolved against any
   * container and the result is left unattached.
   */
  @NonNull
  public static MonthalarmMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthalarmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent, which is the view bind needs; parent is still passed so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.monthalarm_main, parent, false);
    // Attaching is done by hand after inflating; with attachToParent true, a null parent throws
    // NullPointerException here, so callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree, such as one inflated elsewhere; rootView must be a LinearLayout
   * holding every required id, or this throws.
   */
  @NonNull
  public static MonthalarmMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Every lookup writes id before calling findChildViewById, so when a null result breaks out,
    // id still holds the id that failed. For example, if the layout has alarmbtn and back_lay but
    // no chartlin, the third check breaks with id equal to R.id.chartlin, and the message names
    // that id. Only the first gap is reported, so after it is added the next missing id may
    // surface.
    missingId: {
      id = R.id.alarmbtn;
      Button alarmbtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmbtn == null) {
        break missingId;
      }

      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.chartlin;
      MLineChart chartlin = ViewBindings.findChildViewById(rootView, id);
      if (chartlin == null) {
        break missingId;
      }

      id = R.id.clearbi;
      TextView clearbi = ViewBindings.findChildViewById(rootView, id);
      if (clearbi == null) {
        break missingId;
      }

      id = R.id.clearsum;
      TextView clearsum = ViewBindings.findChildViewById(rootView, id);
      if (clearsum == null) {
        break missingId;
      }

      id = R.id.cuowubtn;
      Button cuowubtn = ViewBindings.findChildViewById(rootView, id);
      if (cuowubtn == null) {
        break missingId;
      }

      id = R.id.errorbtn;
      Button errorbtn = ViewBindings.findChildViewById(rootView, id);
      if (errorbtn == null) {
        break missingId;
      }

      // The layout id keeps its underscore form, ib_data_choose, while the field uses the
      // camelCase ibDataChoose.
      id = R.id.ib_data_choose;
      ImageButton ibDataChoose = ViewBindings.findChildViewById(rootView, id);
      if (ibDataChoose == null) {
        break missingId;
      }

      id = R.id.imv1;
      ImageView imv1 = ViewBindings.findChildViewById(rootView, id);
      if (imv1 == null) {
        break missingId;
      }

      id = R.id.imv2;
      ImageView imv2 = ViewBindings.findChildViewById(rootView, id);
      if (imv2 == null) {
        break missingId;
      }

      id = R.id.imv3;
      ImageView imv3 = ViewBindings.findChildViewById(rootView, id);
      if (imv3 == null) {
        break missingId;
      }

      id = R.id.imv4;
      ImageView imv4 = ViewBindings.findChildViewById(rootView, id);
      if (imv4 == null) {
        break missingId;
      }

      id = R.id.imv5;
      ImageView imv5 = ViewBindings.findChildViewById(rootView, id);
      if (imv5 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.name4;
      TextView name4 = ViewBindings.findChildViewById(rootView, id);
      if (name4 == null) {
        break missingId;
      }

      id = R.id.name5;
      TextView name5 = ViewBindings.findChildViewById(rootView, id);
      if (name5 == null) {
        break missingId;
      }

      id = R.id.piechar;
      PieChart piechar = ViewBindings.findChildViewById(rootView, id);
      if (piechar == null) {
        break missingId;
      }

      id = R.id.plant1;
      TextView plant1 = ViewBindings.findChildViewById(rootView, id);
      if (plant1 == null) {
        break missingId;
      }

      id = R.id.plant2;
      TextView plant2 = ViewBindings.findChildViewById(rootView, id);
      if (plant2 == null) {
        break missingId;
      }

      id = R.id.plant3;
      TextView plant3 = ViewBindings.findChildViewById(rootView, id);
      if (plant3 == null) {
        break missingId;
      }

      id = R.id.plant4;
      TextView plant4 = ViewBindings.findChildViewById(rootView, id);
      if (plant4 == null) {
        break missingId;
      }

      id = R.id.plant5;
      TextView plant5 = ViewBindings.findChildViewById(rootView, id);
      if (plant5 == null) {
        break missingId;
      }

      id = R.id.pn1;
      TextView pn1 = ViewBindings.findChildViewById(rootView, id);
      if (pn1 == null) {
        break missingId;
      }

      id = R.id.pn2;
      TextView pn2 = ViewBindings.findChildViewById(rootView, id);
      if (pn2 == null) {
        break missingId;
      }

      id = R.id.pn3;
      TextView pn3 = ViewBindings.findChildViewById(rootView, id);
      if (pn3 == null) {
        break missingId;
      }

      id = R.id.pn4;
      TextView pn4 = ViewBindings.findChildViewById(rootView, id);
      if (pn4 == null) {
        break missingId;
      }

      id = R.id.pn5;
      TextView pn5 = ViewBindings.findChildViewById(rootView, id);
      if (pn5 == null) {
        break missingId;
      }

      id = R.id.rank_layout1;
      RelativeLayout rankLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout1 == null) {
        break missingId;
      }

      id = R.id.rank_layout2;
      RelativeLayout rankLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout2 == null) {
        break missingId;
      }

      id = R.id.rank_layout3;
      RelativeLayout rankLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout3 == null) {
        break missingId;
      }

      id = R.id.rank_layout4;
      RelativeLayout rankLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout4 == null) {
        break missingId;
      }

      id = R.id.rank_layout5;
      RelativeLayout rankLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout5 == null) {
        break missingId;
      }

      id = R.id.sums;
      TextView sums = ViewBindings.findChildViewById(rootView, id);
      if (sums == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.times2;
      TextView times2 = ViewBindings.findChildViewById(rootView, id);
      if (times2 == null) {
        break missingId;
      }

      id = R.id.times3;
      TextView times3 = ViewBindings.findChildViewById(rootView, id);
      if (times3 == null) {
        break missingId;
      }

      id = R.id.times4;
      TextView times4 = ViewBindings.findChildViewById(rootView, id);
      if (times4 == null) {
        break missingId;
      }

      id = R.id.times5;
      TextView times5 = ViewBindings.findChildViewById(rootView, id);
      if (times5 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_data_choose;
      TextView tvDataChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvDataChoose == null) {
        break missingId;
      }

      id = R.id.unclearbi;
      TextView unclearbi = ViewBindings.findChildViewById(rootView, id);
      if (unclearbi == null) {
        break missingId;
      }

      id = R.id.unclearsum;
      TextView unclearsum = ViewBindings.findChildViewById(rootView, id);
      if (unclearsum == null) {
        break missingId;
      }

      // Reached only if all lookups returned a view. The cast throws ClassCastException when
      // rootView is not a LinearLayout, so a tree with another root type fails here even with all
      // ids present.
      return new MonthalarmMainBinding((LinearLayout) rootView, alarmbtn, backLay, chartlin,
          clearbi, clearsum, cuowubtn, errorbtn, ibDataChoose, imv1, imv2, imv3, imv4, imv5, name1,
          name2, name3, name4, name5, piechar, plant1, plant2, plant3, plant4, plant5, pn1, pn2,
          pn3, pn4, pn5, rankLayout1, rankLayout2, rankLayout3, rankLayout4, rankLayout5, sums,
          times, times2, times3, times4, times5, titleLayout, tvDataChoose, unclearbi, unclearsum);
    }
    // Control gets here only through a break, because the block ends in a return; getResourceName
    // turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a resource exception, so a caller
    // catching failures from bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
