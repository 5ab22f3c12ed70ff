/*
 * Binds the fragment_dialog_input_local layout by finding two buttons, an edit text and two text
 * views under a LinearLayout root and keeping them in final fields. The one-argument inflate
 * passes a null parent and no attach to the full overload, which inflates the layout and passes
 * its root to bind. bind resolves the five children in order and throws a NullPointerException
 * naming the first absent ID. It returns the binding only when every lookup succeeds.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class FragmentDialogInputLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentDialogInputButtonCancel;

  @NonNull
  public final Button fragmentDialogInputButtonOk;

  @NonNull
  public final EditText fragmentDialogInputEdittextParamvalue;

  @NonNull
  public final TextView fragmentDialogInputTextviewParamdescription;

  @NonNull
  public final TextView fragmentDialogInputTextviewParamname;

  private FragmentDialogInputLocalBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentDialogInputButtonCancel,
      @NonNull Button fragmentDialogInputButtonOk,
      @NonNull EditText fragmentDialogInputEdittextParamvalue,
      @NonNull TextView fragmentDialogInputTextviewParamdescription,
      @NonNull TextView fragmentDialogInputTextviewParamname) {
    this.rootView = rootView;
    this.fragmentDialogInputButtonCancel = fragmentDialogInputButtonCancel;
    this.fragmentDialogInputButtonOk = fragmentDialogInputButtonOk;
    this.fragmentDialogInputEdittextParamvalue = fragmentDialogInputEdittextParamvalue;
    this.fragmentDialogInputTextviewParamdescription = fragmentDialogInputTextviewParamdescription;
    this.fragmentDialogInputTextviewParamname = fragmentDialogInputTextviewParamname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogInputLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this overload gives a detached root, so the caller must add getRoot() to a container
    // or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInputLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does it when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_input_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInputLocalBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run cancel button, ok button, edit text, description and name; a break at
    // any one leaves id naming the view that was not found.
    missingId: {
      id = R.id.fragment_dialog_input_button_cancel;
      Button fragmentDialogInputButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogInputButtonCancel == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_input_button_ok;
      Button fragmentDialogInputButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogInputButtonOk == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_input_edittext_paramvalue;
      // The generic lookup is cast to EditText on assignment, so a view with this ID of another
      // type throws ClassCastException before the null check.
      EditText fragmentDialogInputEdittextParamvalue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogInputEdittextParamvalue == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_input_textview_paramdescription;
      TextView fragmentDialogInputTextviewParamdescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogInputTextviewParamdescription == null) {
        break missingId;
      }

      id = R.id.fragment_dialog_input_textview_paramname;
      TextView fragmentDialogInputTextviewParamname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDialogInputTextviewParamname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and the views are passed in lookup order. The two Button
      // parameters and the two TextView parameters each share a type, so swapping either pair
      // would still compile.
      return new FragmentDialogInputLocalBinding((LinearLayout) rootView,
          fragmentDialogInputButtonCancel, fragmentDialogInputButtonOk,
          fragmentDialogInputEdittextParamvalue, fragmentDialogInputTextviewParamdescription,
          fragmentDialogInputTextviewParamname);
    }
    // Converts the failing integer ID into its resource name, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
