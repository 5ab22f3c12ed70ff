/*
 * Gives a screen typed access to the subadmin_main resource. inflate builds the tree, and bind
 * finds eighteen views beneath the LinearLayout root by id: image views, text views, edit fields,
 * two nested LinearLayouts and a ListView. bind then passes all of them to the private
 * constructor. Every field is final and non-null once an instance exists, because bind throws
 * before construction if any lookup fails.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SubadminMainBinding implements ViewBinding {
  /**
   * getRoot returns this, and every public field is a view found beneath it when bind ran.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addbtn;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView back2;

  @NonNull
  public final TextView finish;

  @NonNull
  public final ImageView imv;

  /**
   * infoEd, nameEd, passEd, shoujiEd and youjianEd are the five EditText fields; reading or
   * setting their text goes through these references into this one tree.
   */
  @NonNull
  public final EditText infoEd;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final ListView lv;

  @NonNull
  public final EditText nameEd;

  @NonNull
  public final EditText passEd;

  @NonNull
  public final EditText shoujiEd;

  @NonNull
  public final TextView sumstv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final EditText youjianEd;

  /**
   * Private and assignment-only, so the only way to get an instance is through bind, after all
   * eighteen lookups have succeeded.
   */
  private SubadminMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView addbtn,
      @NonNull ImageView back, @NonNull ImageView back2, @NonNull TextView finish,
      @NonNull ImageView imv, @NonNull EditText infoEd, @NonNull LinearLayout lay1,
      @NonNull LinearLayout lay2, @NonNull ListView lv, @NonNull EditText nameEd,
      @NonNull EditText passEd, @NonNull EditText shoujiEd, @NonNull TextView sumstv,
      @NonNull TextView tv, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull EditText youjianEd) {
    this.rootView = rootView;
    this.addbtn = addbtn;
    this.back = back;
    this.back2 = back2;
    this.finish = finish;
    this.imv = imv;
    this.infoEd = infoEd;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lv = lv;
    this.nameEd = nameEd;
    this.passEd = passEd;
    this.shoujiEd = shoujiEd;
    this.sumstv = sumstv;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.youjianEd = youjianEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubadminMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubadminMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView below attaches when asked,
    // and fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.subadmin_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubadminMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order of the fields, which is alphabetical by id. Each one sets id first,
    // so a break leaves id naming the view that failed and skips every later lookup.
    missingId: {
      id = R.id.addbtn;
      ImageView addbtn = ViewBindings.findChildViewById(rootView, id);
      if (addbtn == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back2;
      ImageView back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.finish;
      // findChildViewById is generic, so the view with id finish must be a TextView or a subclass.
      // Any other type fails with ClassCastException at this assignment.
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.imv;
      ImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      id = R.id.info_ed;
      EditText infoEd = ViewBindings.findChildViewById(rootView, id);
      if (infoEd == null) {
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
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.name_ed;
      EditText nameEd = ViewBindings.findChildViewById(rootView, id);
      if (nameEd == null) {
        break missingId;
      }

      id = R.id.pass_ed;
      EditText passEd = ViewBindings.findChildViewById(rootView, id);
      if (passEd == null) {
        break missingId;
      }

      id = R.id.shouji_ed;
      EditText shoujiEd = ViewBindings.findChildViewById(rootView, id);
      if (shoujiEd == null) {
        break missingId;
      }

      id = R.id.sumstv;
      TextView sumstv = ViewBindings.findChildViewById(rootView, id);
      if (sumstv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.youjian_ed;
      // youjian_ed is the last lookup, so reaching the constructor below means all eighteen views
      // were found.
      EditText youjianEd = ViewBindings.findChildViewById(rootView, id);
      if (youjianEd == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new SubadminMainBinding((LinearLayout) rootView, addbtn, back, back2, finish, imv,
          infoEd, lay1, lay2, lv, nameEd, passEd, shoujiEd, sumstv, tv, tv1, tv2, tv3, youjianEd);
    }
    // Example: if lay1 and tv3 are both absent, the lookups stop at lay1. The message then ends
    // with a resource name of the form package:id/lay1, and tv3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
