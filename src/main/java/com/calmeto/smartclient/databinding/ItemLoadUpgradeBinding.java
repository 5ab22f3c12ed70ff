/*
 * Binds the item_load_upgrade layout: a ConstraintLayout root holding the iv_collector image view
 * and sixteen text views, most of them named as a value view with a matching _title view. inflate
 * inflates the layout and hands the root to bind, which resolves all seventeen children one at a
 * time in declaration order and only then calls the private constructor. Any absent id aborts the
 * whole bind with a NullPointerException naming that id, so every public field is non-null on any
 * instance returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ItemLoadUpgradeBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollector;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvAliasTitle;

  @NonNull
  public final TextView tvCollectorStatus;

  @NonNull
  public final TextView tvCollectorStatusTitle;

  @NonNull
  public final TextView tvCurrentTapeLoad;

  @NonNull
  public final TextView tvCurrentTapeLoadTitle;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvMethodTitle;

  @NonNull
  public final TextView tvPlant;

  @NonNull
  public final TextView tvPlantTitle;

  @NonNull
  public final TextView tvPlatafor;

  @NonNull
  public final TextView tvPlataforTitle;

  @NonNull
  public final TextView tvPnTitle;

  @NonNull
  public final TextView tvSizeLoad;

  @NonNull
  public final TextView tvSizeLoadTitle;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Every parameter after the first is a TextView, so the call in bind must list them in exactly
   * this order; a misordered argument still compiles and binds a view to the wrong field without
   * any error.
   */
  private ItemLoadUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollector, @NonNull TextView tvAlias, @NonNull TextView tvAliasTitle,
      @NonNull TextView tvCollectorStatus, @NonNull TextView tvCollectorStatusTitle,
      @NonNull TextView tvCurrentTapeLoad, @NonNull TextView tvCurrentTapeLoadTitle,
      @NonNull TextView tvMethod, @NonNull TextView tvMethodTitle, @NonNull TextView tvPlant,
      @NonNull TextView tvPlantTitle, @NonNull TextView tvPlatafor,
      @NonNull TextView tvPlataforTitle, @NonNull TextView tvPnTitle, @NonNull TextView tvSizeLoad,
      @NonNull TextView tvSizeLoadTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.ivCollector = ivCollector;
    this.tvAlias = tvAlias;
    this.tvAliasTitle = tvAliasTitle;
    this.tvCollectorStatus = tvCollectorStatus;
    this.tvCollectorStatusTitle = tvCollectorStatusTitle;
    this.tvCurrentTapeLoad = tvCurrentTapeLoad;
    this.tvCurrentTapeLoadTitle = tvCurrentTapeLoadTitle;
    this.tvMethod = tvMethod;
    this.tvMethodTitle = tvMethodTitle;
    this.tvPlant = tvPlant;
    this.tvPlantTitle = tvPlantTitle;
    this.tvPlatafor = tvPlatafor;
    this.tvPlataforTitle = tvPlataforTitle;
    this.tvPnTitle = tvPnTitle;
    this.tvSizeLoad = tvSizeLoad;
    this.tvSizeLoadTitle = tvSizeLoadTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the returned root has no layout params
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs. Attaching is done by hand below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_load_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // Seventeen lookups follow, each with the same three steps: set id, find the view under
      // rootView, break on null. Adding a view to the layout means adding a field, a step here, a
      // constructor parameter and an argument in the final call.
      id = R.id.iv_collector;
      ImageView ivCollector = ViewBindings.findChildViewById(rootView, id);
      if (ivCollector == null) {
        break missingId;
      }

      id = R.id.tv_alias;
      TextView tvAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvAlias == null) {
        break missingId;
      }

      id = R.id.tv_alias_title;
      TextView tvAliasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAliasTitle == null) {
        break missingId;
      }

      id = R.id.tv_collector_status;
      TextView tvCollectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorStatus == null) {
        break missingId;
      }

      id = R.id.tv_collector_status_title;
      TextView tvCollectorStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectorStatusTitle == null) {
        break missingId;
      }

      // To see how missing views are reported: if tv_current_tape_load and tv_upgrade are both
      // absent, the block is left here with id set to tv_current_tape_load, and tv_upgrade is
      // never searched.
      id = R.id.tv_current_tape_load;
      TextView tvCurrentTapeLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTapeLoad == null) {
        break missingId;
      }

      id = R.id.tv_current_tape_load_title;
      TextView tvCurrentTapeLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTapeLoadTitle == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_method_title;
      TextView tvMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_plant;
      TextView tvPlant = ViewBindings.findChildViewById(rootView, id);
      if (tvPlant == null) {
        break missingId;
      }

      id = R.id.tv_plant_title;
      TextView tvPlantTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantTitle == null) {
        break missingId;
      }

      id = R.id.tv_platafor;
      TextView tvPlatafor = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatafor == null) {
        break missingId;
      }

      id = R.id.tv_platafor_title;
      TextView tvPlataforTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlataforTitle == null) {
        break missingId;
      }

      id = R.id.tv_pn_title;
      TextView tvPnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnTitle == null) {
        break missingId;
      }

      id = R.id.tv_size_load;
      TextView tvSizeLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLoad == null) {
        break missingId;
      }

      id = R.id.tv_size_load_title;
      TextView tvSizeLoadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeLoadTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast is the last check and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemLoadUpgradeBinding((ConstraintLayout) rootView, ivCollector, tvAlias,
          tvAliasTitle, tvCollectorStatus, tvCollectorStatusTitle, tvCurrentTapeLoad,
          tvCurrentTapeLoadTitle, tvMethod, tvMethodTitle, tvPlant, tvPlantTitle, tvPlatafor,
          tvPlataforTitle, tvPnTitle, tvSizeLoad, tvSizeLoadTitle, tvUpgrade);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the exact
    // id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
