/*
 * Holds typed references to the views of the usermanagement layout so callers can reach them
 * without repeated id lookups. An instance comes either from inflate, which inflates
 * R.layout.usermanagement and hands the root to bind, or from calling bind directly on an already
 * inflated view. bind searches for twenty child ids in a fixed order and throws a
 * NullPointerException naming the first absent one. If every view is found, bind passes them all
 * to the private constructor. The fields are final, so a binding keeps pointing at the same views
 * for its whole life.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.chart.Morlineview;

public final class UsermanagementBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed only through getRoot, which returns it
   * already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLay;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Button fourthday;

  @NonNull
  public final TextView huoyudutv;

  /**
   * linchar1 through linchar4 are four separate Morlineview ids, and bind requires each of them to
   * be present.
   */
  @NonNull
  public final Morlineview linchar1;

  @NonNull
  public final Morlineview linchar2;

  @NonNull
  public final Morlineview linchar3;

  @NonNull
  public final Morlineview linchar4;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final Button onemonth;

  @NonNull
  public final TextView peoleSum;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Button sevenday;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final LinearLayout visitLay;

  @NonNull
  public final TextView visitSum;

  @NonNull
  public final Button year;

  @NonNull
  public final TextView yponghuzztv;

  @NonNull
  public final TextView zzsum;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null before calling here.
   */
  private UsermanagementBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLay,
      @NonNull TextView descTv, @NonNull Button fourthday, @NonNull TextView huoyudutv,
      @NonNull Morlineview linchar1, @NonNull Morlineview linchar2, @NonNull Morlineview linchar3,
      @NonNull Morlineview linchar4, @NonNull LinearLayout linear1, @NonNull Button onemonth,
      @NonNull TextView peoleSum, @NonNull ScrollView scrollview, @NonNull Button sevenday,
      @NonNull View view1, @NonNull View view2, @NonNull LinearLayout visitLay,
      @NonNull TextView visitSum, @NonNull Button year, @NonNull TextView yponghuzztv,
      @NonNull TextView zzsum) {
    this.rootView = rootView;
    this.backLay = backLay;
    this.descTv = descTv;
    this.fourthday = fourthday;
    this.huoyudutv = huoyudutv;
    this.linchar1 = linchar1;
    this.linchar2 = linchar2;
    this.linchar3 = linchar3;
    this.linchar4 = linchar4;
    this.linear1 = linear1;
    this.onemonth = onemonth;
    this.peoleSum = peoleSum;
    this.scrollview = scrollview;
    this.sevenday = sevenday;
    this.view1 = view1;
    this.view2 = view2;
    this.visitLay = visitLay;
    this.visitSum = visitSum;
    this.year = year;
    this.yponghuzztv = yponghuzztv;
    this.zzsum = zzsum;
  }

  /**
   * Returns the exact view passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached anywhere nor given layout parameters by a
   * container.
   */
  @NonNull
  public static UsermanagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsermanagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself; a non-null parent only
    // supplies layout parameters, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.usermanagement, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsermanagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if back_lay is found but desc_tv is not, the break leaves id equal to R.id.desc_tv,
    // and the remaining ids are never searched. Reaching the return inside the block means all
    // twenty lookups succeeded.
    missingId: {
      id = R.id.back_lay;
      RelativeLayout backLay = ViewBindings.findChildViewById(rootView, id);
      if (backLay == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.fourthday;
      Button fourthday = ViewBindings.findChildViewById(rootView, id);
      if (fourthday == null) {
        break missingId;
      }

      id = R.id.huoyudutv;
      TextView huoyudutv = ViewBindings.findChildViewById(rootView, id);
      if (huoyudutv == null) {
        break missingId;
      }

      id = R.id.linchar1;
      Morlineview linchar1 = ViewBindings.findChildViewById(rootView, id);
      if (linchar1 == null) {
        break missingId;
      }

      id = R.id.linchar2;
      Morlineview linchar2 = ViewBindings.findChildViewById(rootView, id);
      if (linchar2 == null) {
        break missingId;
      }

      id = R.id.linchar3;
      Morlineview linchar3 = ViewBindings.findChildViewById(rootView, id);
      if (linchar3 == null) {
        break missingId;
      }

      id = R.id.linchar4;
      Morlineview linchar4 = ViewBindings.findChildViewById(rootView, id);
      if (linchar4 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.onemonth;
      Button onemonth = ViewBindings.findChildViewById(rootView, id);
      if (onemonth == null) {
        break missingId;
      }

      id = R.id.peole_sum;
      TextView peoleSum = ViewBindings.findChildViewById(rootView, id);
      if (peoleSum == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sevenday;
      Button sevenday = ViewBindings.findChildViewById(rootView, id);
      if (sevenday == null) {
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

      id = R.id.visit_lay;
      LinearLayout visitLay = ViewBindings.findChildViewById(rootView, id);
      if (visitLay == null) {
        break missingId;
      }

      id = R.id.visit_sum;
      TextView visitSum = ViewBindings.findChildViewById(rootView, id);
      if (visitSum == null) {
        break missingId;
      }

      id = R.id.year;
      Button year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.yponghuzztv;
      TextView yponghuzztv = ViewBindings.findChildViewById(rootView, id);
      if (yponghuzztv == null) {
        break missingId;
      }

      id = R.id.zzsum;
      TextView zzsum = ViewBindings.findChildViewById(rootView, id);
      if (zzsum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here, after all the lookups have passed.
      return new UsermanagementBinding((LinearLayout) rootView, backLay, descTv, fourthday,
          huoyudutv, linchar1, linchar2, linchar3, linchar4, linear1, onemonth, peoleSum,
          scrollview, sevenday, view1, view2, visitLay, visitSum, year, yponghuzztv, zzsum);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the message
    // names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
