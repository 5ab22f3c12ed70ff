/*
 * Gives typed access to the fragment_dialog_select_local layout: a LinearLayout root holding a
 * list view and a text view for a parameter name. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * checks the list view first and then the text view before building the instance.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentDialogSelectLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView fragmentDialogSelectListview;

  @NonNull
  public final TextView fragmentDialogSelectTextviewParamname;

  private FragmentDialogSelectLocalBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fragmentDialogSelectListview,
      @NonNull TextView fragmentDialogSelectTextviewParamname) {
    this.rootView = rootView;
    this.fragmentDialogSelectListview = fragmentDialogSelectListview;
    this.fragmentDialogSelectTextviewParamname = fragmentDialogSelectTextviewParamname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is created without a
    // container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use it for the root's layout parameters, while attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_dialog_select_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSelectLocalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id for the error.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, carrying
    // the id that was being searched; reaching the return means both views were found.
    missingId: {
      id = R.id.fragment_dialog_select_listview;
      ListView fragmentDialogSelectListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogSelectListview == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_select_textview_paramname;
      TextView fragmentDialogSelectTextviewParamname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogSelectTextviewParamname == null) {
        break missingId;
      }

      return new FragmentDialogSelectLocalBinding((LinearLayout) rootView,
          fragmentDialogSelectListview, fragmentDialogSelectTextviewParamname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
