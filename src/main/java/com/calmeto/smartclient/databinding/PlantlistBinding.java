/*
 * Wraps the plantlist layout, whose root is a LinearLayout, by finding each required child view by
 * ID once and keeping it in a final field so callers do not repeat lookups. Both inflate overloads
 * end in bind, and bind can also be called on a view that is already inflated. bind checks ten
 * children in a fixed order and builds the binding only when every one is found. If one is absent,
 * it throws an exception that names the first missing ID.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.CircleImageView;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

public final class PlantlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton abbbtn;

  @NonNull
  public final CircleImageView fab;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final PullToRefreshSwipeMenuListView lv;

  @NonNull
  public final TextView plant;

  @NonNull
  public final TextView plantSort;

  @NonNull
  public final ImageButton plantXiala;

  @NonNull
  public final ImageButton plantXialaSort;

  @NonNull
  public final EditText queryplantEd;

  /**
   * Private, so bind is the only path to an instance, which guarantees every field was found
   * non-null.
   */
  private PlantlistBinding(@NonNull LinearLayout rootView, @NonNull ImageButton abbbtn,
      @NonNull CircleImageView fab, @NonNull LinearLayout lay1, @NonNull LinearLayout lay2,
      @NonNull PullToRefreshSwipeMenuListView lv, @NonNull TextView plant,
      @NonNull TextView plantSort, @NonNull ImageButton plantXiala,
      @NonNull ImageButton plantXialaSort, @NonNull EditText queryplantEd) {
    this.rootView = rootView;
    this.abbbtn = abbbtn;
    this.fab = fab;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lv = lv;
    this.plant = plant;
    this.plantSort = plantSort;
    this.plantXiala = plantXiala;
    this.plantXialaSort = plantXialaSort;
    this.queryplantEd = queryplantEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlantlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the XML root are not applied to any container's
    // layout params; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlantlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so inflate returns the layout root rather
    // than the parent, while a non-null parent still supplies layout params. A true attachToParent
    // needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.plantlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlantlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block breaks, id still
    // holds the failing ID. Lookups stop at the first null: if both abbbtn and lv are absent, only
    // abbbtn is reported.
    missingId: {
      id = R.id.abbbtn;
      ImageButton abbbtn = ViewBindings.findChildViewById(rootView, id);
      if (abbbtn == null) {
        break missingId;
      }

      id = R.id.fab;
      CircleImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lv;
      PullToRefreshSwipeMenuListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.plant;
      TextView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.plant_sort;
      TextView plantSort = ViewBindings.findChildViewById(rootView, id);
      if (plantSort == null) {
        break missingId;
      }

      id = R.id.plant_xiala;
      ImageButton plantXiala = ViewBindings.findChildViewById(rootView, id);
      if (plantXiala == null) {
        break missingId;
      }

      id = R.id.plant_xiala_sort;
      ImageButton plantXialaSort = ViewBindings.findChildViewById(rootView, id);
      if (plantXialaSort == null) {
        break missingId;
      }

      id = R.id.queryplant_ed;
      EditText queryplantEd = ViewBindings.findChildViewById(rootView, id);
      if (queryplantEd == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new PlantlistBinding((LinearLayout) rootView, abbbtn, fab, lay1, lay2, lv, plant,
          plantSort, plantXiala, plantXialaSort, queryplantEd);
    }
    // Example: if R.id.plant is absent, the message reads Missing required view with ID:
    // com.calmeto.smartclient:id/plant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
