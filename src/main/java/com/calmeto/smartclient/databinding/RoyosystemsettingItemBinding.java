/*
 * Binds the royosystemsetting_item layout, a LinearLayout root holding 15 descendants found by id,
 * into final typed fields. The fields form a One group and a Two group with matching names
 * (tvNameOne/tvNameTwo, tvDuquOne/tvDuquTwo, tvXiafaOne/tvXiafaTwo, llDuquXiafaOne/llDuquXiafaTwo,
 * llOne/llTwo), plus rlTabOne, llTabTwo and unit. Instances are created only by bind, which checks
 * every id in a fixed order and throws naming the first missing one, so a returned binding has all
 * fields set.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class RoyosystemsettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, while its counterpart etShuruTwo is an EditText, so only the Two field
   * offers EditText calls such as getText returning an Editable. A layout that puts an EditText
   * here still binds, since EditText extends TextView.
   */
  @NonNull
  public final TextView etShuruOne;

  @NonNull
  public final EditText etShuruTwo;

  @NonNull
  public final LinearLayout llDuquXiafaOne;

  @NonNull
  public final LinearLayout llDuquXiafaTwo;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTabTwo;

  @NonNull
  public final LinearLayout llTwo;

  /**
   * The two groups do not share container types: rlTabOne is a RelativeLayout while llTabTwo is a
   * LinearLayout. Code that handles the pair alike must use a common supertype such as ViewGroup.
   */
  @NonNull
  public final RelativeLayout rlTabOne;

  @NonNull
  public final TextView tvDuquOne;

  @NonNull
  public final TextView tvDuquTwo;

  @NonNull
  public final TextView tvNameOne;

  @NonNull
  public final TextView tvNameTwo;

  @NonNull
  public final TextView tvXiafaOne;

  @NonNull
  public final TextView tvXiafaTwo;

  /**
   * A single TextView with no One/Two counterpart.
   */
  @NonNull
  public final TextView unit;

  /**
   * Takes the root plus the 15 views in field order. Several arguments share the TextView or
   * LinearLayout type, so swapped positions would compile yet wire the wrong view to a field.
   */
  private RoyosystemsettingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView etShuruOne,
      @NonNull EditText etShuruTwo, @NonNull LinearLayout llDuquXiafaOne,
      @NonNull LinearLayout llDuquXiafaTwo, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTabTwo, @NonNull LinearLayout llTwo,
      @NonNull RelativeLayout rlTabOne, @NonNull TextView tvDuquOne, @NonNull TextView tvDuquTwo,
      @NonNull TextView tvNameOne, @NonNull TextView tvNameTwo, @NonNull TextView tvXiafaOne,
      @NonNull TextView tvXiafaTwo, @NonNull TextView unit) {
    this.rootView = rootView;
    this.etShuruOne = etShuruOne;
    this.etShuruTwo = etShuruTwo;
    this.llDuquXiafaOne = llDuquXiafaOne;
    this.llDuquXiafaTwo = llDuquXiafaTwo;
    this.llOne = llOne;
    this.llTabTwo = llTabTwo;
    this.llTwo = llTwo;
    this.rlTabOne = rlTabOne;
    this.tvDuquOne = tvDuquOne;
    this.tvDuquTwo = tvDuquTwo;
    this.tvNameOne = tvNameOne;
    this.tvNameTwo = tvNameTwo;
    this.tvXiafaOne = tvXiafaOne;
    this.tvXiafaTwo = tvXiafaTwo;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoyosystemsettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoyosystemsettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so LayoutParams match parent's type while root
    // stays the item's own LinearLayout. Inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.royosystemsetting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoyosystemsettingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before its lookup, so a break leaves id at the view that failed.
    // Lookups run in field order, and the first absent id ends the block. For example, if
    // tv_duqu_one is the only one missing, the first eight lookups succeed, the ninth breaks, and
    // the message names tv_duqu_one.
    missingId: {
      id = R.id.et_shuru_one;
      // findChildViewById skips rootView itself and searches its descendants. The generic result
      // is cast to TextView at this assignment.
      TextView etShuruOne = ViewBindings.findChildViewById(rootView, id);
      if (etShuruOne == null) {
        break missingId;
      }

      id = R.id.et_shuru_two;
      EditText etShuruTwo = ViewBindings.findChildViewById(rootView, id);
      if (etShuruTwo == null) {
        break missingId;
      }

      id = R.id.ll_duqu_xiafa_one;
      LinearLayout llDuquXiafaOne = ViewBindings.findChildViewById(rootView, id);
      if (llDuquXiafaOne == null) {
        break missingId;
      }

      id = R.id.ll_duqu_xiafa_two;
      LinearLayout llDuquXiafaTwo = ViewBindings.findChildViewById(rootView, id);
      if (llDuquXiafaTwo == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_tab_two;
      LinearLayout llTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTabTwo == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rl_tab_one;
      RelativeLayout rlTabOne = ViewBindings.findChildViewById(rootView, id);
      if (rlTabOne == null) {
        break missingId;
      }

      id = R.id.tv_duqu_one;
      TextView tvDuquOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDuquOne == null) {
        break missingId;
      }

      id = R.id.tv_duqu_two;
      TextView tvDuquTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDuquTwo == null) {
        break missingId;
      }

      id = R.id.tv_name_one;
      TextView tvNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOne == null) {
        break missingId;
      }

      id = R.id.tv_name_two;
      TextView tvNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTwo == null) {
        break missingId;
      }

      id = R.id.tv_xiafa_one;
      TextView tvXiafaOne = ViewBindings.findChildViewById(rootView, id);
      if (tvXiafaOne == null) {
        break missingId;
      }

      id = R.id.tv_xiafa_two;
      TextView tvXiafaTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvXiafaTwo == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new RoyosystemsettingItemBinding((LinearLayout) rootView, etShuruOne, etShuruTwo,
          llDuquXiafaOne, llDuquXiafaTwo, llOne, llTabTwo, llTwo, rlTabOne, tvDuquOne, tvDuquTwo,
          tvNameOne, tvNameTwo, tvXiafaOne, tvXiafaTwo, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
