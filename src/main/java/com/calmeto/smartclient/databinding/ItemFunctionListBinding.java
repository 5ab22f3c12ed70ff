/*
 * Binds item_function_list, a RelativeLayout row with seven required descendants: an ImageView, a
 * LinearLayout, three TextViews and two plain Views. inflate creates the tree and passes its root
 * to bind; bind checks the seven ids in turn, returns a binding only when all are found, and
 * otherwise throws naming the first missing one. The public final fields give callers direct,
 * typed access without repeating findViewById.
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

public final class ItemFunctionListBinding implements ViewBinding {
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

  /**
   * Typed as plain View, so only View methods such as setVisibility or setBackgroundColor are
   * available without a cast.
   */
  @NonNull
  public final View paramListItemViewEditflag;

  @NonNull
  public final View paramListItemViewLine;

  /**
   * The parameter order mirrors the field order, and bind passes the views in that same order;
   * three adjacent TextView parameters mean a reordering here would compile silently.
   */
  private ItemFunctionListBinding(@NonNull RelativeLayout rootView,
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
  public static ItemFunctionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root even though nothing is attached here;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_function_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionListBinding bind(@NonNull View rootView) {
    // Leaves the labeled block at the first missing view and reports its id.
    int id;
    // Each step reassigns id before searching, so after a break id names the failing view; with
    // all seven present the block returns and the error path below is not reached.
    missingId: {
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
      // findChildViewById is generic, so the result type follows the variable; a View variable
      // accepts whatever widget carries this id without a cast failure.
      View paramListItemViewEditflag = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemViewEditflag == null) {
        break missingId;
      }

      id = R.id.param_list_item_view_line;
      View paramListItemViewLine = ViewBindings.findChildViewById(rootView, id);
      if (paramListItemViewLine == null) {
        break missingId;
      }

      // The root cast is unconditional; a root other than a RelativeLayout throws
      // ClassCastException here, after all seven children were found.
      return new ItemFunctionListBinding((RelativeLayout) rootView, paramListItemImageviewToright,
          paramListItemLinearlayout, paramListItemTextviewParamdescription,
          paramListItemTextviewParamname, paramListItemTextviewParamvalue,
          paramListItemViewEditflag, paramListItemViewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
