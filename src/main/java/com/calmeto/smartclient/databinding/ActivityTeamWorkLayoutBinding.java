/*
 * Holds typed references to the views of the activity_team_work_layout resource, whose root is a
 * ConstraintLayout. Callers either call inflate, which inflates the layout and hands the new root
 * to bind, or call bind directly on a root that is already inflated. bind looks up each of the 23
 * child views by id and constructs the object only once all of them are found, so an instance
 * never holds a null field. Every field is final, which ties the binding to one view tree; a fresh
 * inflation needs a fresh binding.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class ActivityTeamWorkLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept private and exposed only through getRoot; every public
   * field below is a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields let callers reach each view directly, and since they are set once in the
   * constructor they keep the same instance for the binding's whole life.
   */
  @NonNull
  public final EditText companyEt;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final EditText demandEt;

  @NonNull
  public final TextView demandSubmitTv;

  @NonNull
  public final TextView descTv1;

  @NonNull
  public final TextView descTv2;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView phoneTv;

  /**
   * The view1 to view4 fields are typed as plain View, so their lookups accept whatever widget
   * class the layout uses for these ids, and callers get only View methods on them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final EditText wechartEt;

  @NonNull
  public final TextView wechartTv;

  /**
   * Private so that instances come only from bind, which supplies non-null views found under
   * rootView; parameter order matches both the field order and the lookup order in bind.
   */
  private ActivityTeamWorkLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText companyEt,
      @NonNull TextView companyTv, @NonNull EditText demandEt, @NonNull TextView demandSubmitTv,
      @NonNull TextView descTv1, @NonNull TextView descTv2, @NonNull EditText emailEt,
      @NonNull TextView emailTv, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull LinearLayout layout5,
      @NonNull EditText nameEt, @NonNull TextView nameTv, @NonNull EditText phoneEt,
      @NonNull TextView phoneTv, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull EditText wechartEt, @NonNull TextView wechartTv) {
    this.rootView = rootView;
    this.companyEt = companyEt;
    this.companyTv = companyTv;
    this.demandEt = demandEt;
    this.demandSubmitTv = demandSubmitTv;
    this.descTv1 = descTv1;
    this.descTv2 = descTv2;
    this.emailEt = emailEt;
    this.emailTv = emailTv;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.nameEt = nameEt;
    this.nameTv = nameTv;
    this.phoneEt = phoneEt;
    this.phoneTv = phoneTv;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.wechartEt = wechartEt;
    this.wechartTv = wechartTv;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which holds because bind casts the
   * root to that type before constructing the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityTeamWorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamWorkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_team_work_layout, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout; each lookup writes its id into the shared local
   * before searching, so when a lookup returns null the break leaves id naming exactly the view
   * that was missing.
   */
  @NonNull
  public static ActivityTeamWorkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every null check jump to the single error path after it with one
    // break instead of repeating the throw.
    missingId: {
      // Views are checked in constructor order; if several are missing, only the first in this
      // order is reported.
      id = R.id.company_et;
      // findChildViewById returns its result typed to the variable it is assigned to, so a view
      // with this id but another class fails here with ClassCastException rather than taking the
      // null branch.
      EditText companyEt = ViewBindings.findChildViewById(rootView, id);
      if (companyEt == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.demand_et;
      EditText demandEt = ViewBindings.findChildViewById(rootView, id);
      if (demandEt == null) {
        break missingId;
      }

      id = R.id.demand_submit_tv;
      TextView demandSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (demandSubmitTv == null) {
        break missingId;
      }

      id = R.id.desc_tv1;
      TextView descTv1 = ViewBindings.findChildViewById(rootView, id);
      if (descTv1 == null) {
        break missingId;
      }

      id = R.id.desc_tv2;
      TextView descTv2 = ViewBindings.findChildViewById(rootView, id);
      if (descTv2 == null) {
        break missingId;
      }

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.wechart_et;
      EditText wechartEt = ViewBindings.findChildViewById(rootView, id);
      if (wechartEt == null) {
        break missingId;
      }

      id = R.id.wechart_tv;
      TextView wechartTv = ViewBindings.findChildViewById(rootView, id);
      if (wechartTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even after all children were found.
      return new ActivityTeamWorkLayoutBinding((ConstraintLayout) rootView, companyEt, companyTv,
          demandEt, demandSubmitTv, descTv1, descTv2, emailEt, emailTv, layout1, layout2, layout3,
          layout4, layout5, nameEt, nameTv, phoneEt, phoneTv, view1, view2, view3, view4, wechartEt,
          wechartTv);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.calmeto.smartclient:id/company_et, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind can never return a binding with a null field, matching the @NonNull
    // annotation on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
