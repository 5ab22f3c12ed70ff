/*
 * Gives typed access to the fourteen child views of the alarm_item layout, whose root must be a
 * RelativeLayout. A caller inflates the layout through inflate, which ends in bind, or passes an
 * existing root to bind directly. bind resolves every view by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Only when all fourteen are found does it
 * build an instance, so no public field is ever null.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class AlarmItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView belongPlantTv;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView devciceTypletv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final LinearLayout lay4;

  @NonNull
  public final LinearLayout lay5;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pnTv;

  @NonNull
  public final TextView starttimeTv;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView typle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private AlarmItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView belongPlantTv,
      @NonNull TextView code, @NonNull TextView devciceTypletv, @NonNull TextView infoTv,
      @NonNull LinearLayout lay1, @NonNull LinearLayout lay2, @NonNull LinearLayout lay3,
      @NonNull LinearLayout lay4, @NonNull LinearLayout lay5, @NonNull TextView name,
      @NonNull TextView pnTv, @NonNull TextView starttimeTv, @NonNull TextView status,
      @NonNull ImageView typle) {
    this.rootView = rootView;
    this.belongPlantTv = belongPlantTv;
    this.code = code;
    this.devciceTypletv = devciceTypletv;
    this.infoTv = infoTv;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.lay5 = lay5;
    this.name = name;
    this.pnTv = pnTv;
    this.starttimeTv = starttimeTv;
    this.status = status;
    this.typle = typle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrower than the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container-supplied
    // layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; a non-null parent is used only to build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.alarm_item, parent, false);
    // Attaching happens here and only here, and needs a non-null parent, since addView on a null
    // parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // belong_plant_tv is checked first; if it and status were both absent, the error would name
      // belong_plant_tv and status would never be looked up.
      id = R.id.belong_plant_tv;
      TextView belongPlantTv = ViewBindings.findChildViewById(rootView, id);
      if (belongPlantTv == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.devcice_typletv;
      TextView devciceTypletv = ViewBindings.findChildViewById(rootView, id);
      if (devciceTypletv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.lay1;
      // The generic lookup is cast to LinearLayout on assignment, so a view with this id of
      // another class throws ClassCastException rather than breaking out.
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay4;
      LinearLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.lay5;
      LinearLayout lay5 = ViewBindings.findChildViewById(rootView, id);
      if (lay5 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pn_tv;
      TextView pnTv = ViewBindings.findChildViewById(rootView, id);
      if (pnTv == null) {
        break missingId;
      }

      id = R.id.starttime_tv;
      TextView starttimeTv = ViewBindings.findChildViewById(rootView, id);
      if (starttimeTv == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.typle;
      ImageView typle = ViewBindings.findChildViewById(rootView, id);
      if (typle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast of rootView throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new AlarmItemBinding((RelativeLayout) rootView, belongPlantTv, code, devciceTypletv,
          infoTv, lay1, lay2, lay3, lay4, lay5, name, pnTv, starttimeTv, status, typle);
    }
    // The int id left by the failed lookup becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
