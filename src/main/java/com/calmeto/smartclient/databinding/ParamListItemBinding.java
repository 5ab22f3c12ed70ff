/*
 * Wraps an inflated param_list_item layout so its seven child views can be reached as typed final
 * fields. Both inflate overloads end in bind, and callers can also pass an existing view to bind
 * directly. bind looks up each child by id in a fixed order and calls the private constructor only
 * once all seven are found, so every field of a returned instance is non-null. A missing child
 * aborts with a NullPointerException naming its resource id.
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

public final class ParamListItemBinding implements ViewBinding {
  /**
   * Holds the view bind was called with, cast to RelativeLayout and returned by getRoot; it is not
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView paramListItemImageviewToright;

  @NonNull
  public final LinearLayout paramListItemLinearlayout;

  @NonNull
  public final TextView paramListItemTextviewParamdescription;

  @NonNull
  public final TextView paramListItemTextviewParamname;

  @NonNull
  public final TextView paramListItemTextviewParamvalue;

  @NonNull
  public final View paramListItemViewEditflag;

  @NonNull
  public final View paramListItemViewLine;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view first.
   */
  private ParamListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView paramListItemImageviewToright,
      @NonNull LinearLayout paramListItemLinearlayout,
      @NonNull TextView paramListItemTextviewParamdescription,
      @NonNull TextView paramListItemTextviewParamname,
      @NonNull TextView paramListItemTextviewParamvalue, @NonNull View paramListItemViewEditflag,
      @NonNull View paramListItemViewLine) {
    this.rootView = rootView;
    this.paramListItemImageviewToright = paramListItemImageviewToright;
    this.paramListItemLinearlayout = paramListItemLinearlayout;
    this.paramListItemTextviewParamdescription = paramListItemTextviewParamdescription;
    this.paramListItemTextviewParamname = paramListItemTextviewParamname;
    this.paramListItemTextviewParamvalue = paramListItemTextviewParamvalue;
    this.paramListItemViewEditflag = paramListItemViewEditflag;
    this.paramListItemViewLine = paramListItemViewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the item's own root rather than the
    // parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.param_list_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and it dereferences parent, so that combination
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent view decides the message: if the image and
      // linear layout are found but param_list_item_textview_paramdescription is not, id still
      // holds that third id when the block is left.
      id = R.id.param_list_item_imageview_toright;
      ImageView paramListItemImageviewToright = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemImageviewToright == null) {
        break missingId;
      }

      id = R.id.param_list_item_linearlayout;
      LinearLayout paramListItemLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemLinearlayout == null) {
        break missingId;
      }

      id = R.id.param_list_item_textview_paramdescription;
      TextView paramListItemTextviewParamdescription = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemTextviewParamdescription == null) {
        break missingId;
      }

      id = R.id.param_list_item_textview_paramname;
      TextView paramListItemTextviewParamname = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemTextviewParamname == null) {
        break missingId;
      }

      id = R.id.param_list_item_textview_paramvalue;
      TextView paramListItemTextviewParamvalue = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemTextviewParamvalue == null) {
        break missingId;
      }

      id = R.id.param_list_item_view_editflag;
      View paramListItemViewEditflag = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemViewEditflag == null) {
        break missingId;
      }

      id = R.id.param_list_item_view_line;
      View paramListItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemViewLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ParamListItemBinding((RelativeLayout) rootView, paramListItemImageviewToright,
          paramListItemLinearlayout, paramListItemTextviewParamdescription,
          paramListItemTextviewParamname, paramListItemTextviewParamvalue, paramListItemViewEditflag,
          paramListItemViewLine);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
