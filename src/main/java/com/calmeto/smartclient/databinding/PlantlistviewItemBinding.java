/*
 * Wraps the plantlistview_item layout, whose root is a ConstraintLayout, by looking up fourteen
 * required children once and keeping them in final fields. Both inflate overloads end in bind,
 * which checks the IDs in a fixed order and returns a binding only when every lookup succeeded. A
 * missing child makes bind throw with that child's resource name. The binding holds references
 * only and sets no text or images itself, so callers fill the fields after binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class PlantlistviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPowerTitleTv;

  @NonNull
  public final TextView dailyPowerTitleTv;

  @NonNull
  public final TextView daySum;

  @NonNull
  public final TextView daytv;

  @NonNull
  public final TextView fullHourTitleTv;

  @NonNull
  public final TextView fullHourTv;

  @NonNull
  public final Guideline itemHelpLine;

  @NonNull
  public final TextView leijiSum;

  @NonNull
  public final ImageView plantiv;

  @NonNull
  public final TextView plantname;

  @NonNull
  public final TextView powerGeneration;

  @NonNull
  public final TextView simplegvSum;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView totalPowerTitleTv;

  /**
   * Private, so every instance comes from bind with all fourteen references already checked
   * non-null.
   */
  private PlantlistviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPowerTitleTv, @NonNull TextView dailyPowerTitleTv,
      @NonNull TextView daySum, @NonNull TextView daytv, @NonNull TextView fullHourTitleTv,
      @NonNull TextView fullHourTv, @NonNull Guideline itemHelpLine, @NonNull TextView leijiSum,
      @NonNull ImageView plantiv, @NonNull TextView plantname, @NonNull TextView powerGeneration,
      @NonNull TextView simplegvSum, @NonNull ImageView status, @NonNull TextView totalPowerTitleTv) {
    this.rootView = rootView;
    this.currentPowerTitleTv = currentPowerTitleTv;
    this.dailyPowerTitleTv = dailyPowerTitleTv;
    this.daySum = daySum;
    this.daytv = daytv;
    this.fullHourTitleTv = fullHourTitleTv;
    this.fullHourTv = fullHourTv;
    this.itemHelpLine = itemHelpLine;
    this.leijiSum = leijiSum;
    this.plantiv = plantiv;
    this.plantname = plantname;
    this.powerGeneration = powerGeneration;
    this.simplegvSum = simplegvSum;
    this.status = status;
    this.totalPowerTitleTv = totalPowerTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantlistviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved into layout
    // params; pass the parent to the three-argument form to keep them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantlistviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so inflate returns the item root instead of the parent; attaching, when
    // requested, is done separately below. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.plantlistview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantlistviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID before searching, so a break leaves the missing ID in id for the
    // message. Checks run in the listed order and stop at the first gap; if daySum and status are
    // both absent, only daySum is named.
    missingId: {
      id = R.id.current_power_title_tv;
      TextView currentPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPowerTitleTv == null) {
        break missingId;
      }

      id = R.id.daily_power_title_tv;
      TextView dailyPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dailyPowerTitleTv == null) {
        break missingId;
      }

      id = R.id.day_sum;
      TextView daySum = ViewBindings.findChildViewById(rootView, id);
      if (daySum == null) {
        break missingId;
      }

      id = R.id.daytv;
      TextView daytv = ViewBindings.findChildViewById(rootView, id);
      if (daytv == null) {
        break missingId;
      }

      id = R.id.full_hour_title_tv;
      TextView fullHourTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fullHourTitleTv == null) {
        break missingId;
      }

      id = R.id.full_hour_tv;
      TextView fullHourTv = ViewBindings.findChildViewById(rootView, id);
      if (fullHourTv == null) {
        break missingId;
      }

      id = R.id.item_help_line;
      // Found by ID like any other child view; the Guideline type in the assignment must match the
      // layout's element.
      Guideline itemHelpLine = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpLine == null) {
        break missingId;
      }

      id = R.id.leiji_sum;
      TextView leijiSum = ViewBindings.findChildViewById(rootView, id);
      if (leijiSum == null) {
        break missingId;
      }

      id = R.id.plantiv;
      ImageView plantiv = ViewBindings.findChildViewById(rootView, id);
      if (plantiv == null) {
        break missingId;
      }

      id = R.id.plantname;
      TextView plantname = ViewBindings.findChildViewById(rootView, id);
      if (plantname == null) {
        break missingId;
      }

      id = R.id.power_generation;
      TextView powerGeneration = ViewBindings.findChildViewById(rootView, id);
      if (powerGeneration == null) {
        break missingId;
      }

      id = R.id.simplegv_sum;
      TextView simplegvSum = ViewBindings.findChildViewById(rootView, id);
      if (simplegvSum == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.total_power_title_tv;
      TextView totalPowerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPowerTitleTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new PlantlistviewItemBinding((ConstraintLayout) rootView, currentPowerTitleTv,
          dailyPowerTitleTv, daySum, daytv, fullHourTitleTv, fullHourTv, itemHelpLine, leijiSum,
          plantiv, plantname, powerGeneration, simplegvSum, status, totalPowerTitleTv);
    }
    // getResourceName yields the full name, for example com.calmeto.smartclient:id/leiji_sum when
    // leiji_sum is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
