/*
 * Wraps the pop_date_select layout, whose root is a LinearLayout, by resolving seven required
 * buttons and the root into final fields. Both inflate overloads end in bind. bind looks up the
 * buttons in a fixed order and stops at the first one that is missing, throwing with that button's
 * resource name. When every button is found, it builds the binding. llPopMain refers to the same
 * object as getRoot.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class PopDateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDateRange;

  @NonNull
  public final Button btnThisMonth;

  @NonNull
  public final Button btnThisWeek;

  @NonNull
  public final Button btnThisYear;

  @NonNull
  public final Button btnToday;

  @NonNull
  public final Button btnTotal;

  @NonNull
  public final Button btnYesterday;

  /**
   * The same object as rootView; bind assigns it from the root by cast, not by searching.
   */
  @NonNull
  public final LinearLayout llPopMain;

  /**
   * Private, so bind is the only way to build an instance, with every reference already checked.
   */
  private PopDateSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnDateRange,
      @NonNull Button btnThisMonth, @NonNull Button btnThisWeek, @NonNull Button btnThisYear,
      @NonNull Button btnToday, @NonNull Button btnTotal, @NonNull Button btnYesterday,
      @NonNull LinearLayout llPopMain) {
    this.rootView = rootView;
    this.btnDateRange = btnDateRange;
    this.btnThisMonth = btnThisMonth;
    this.btnThisWeek = btnThisWeek;
    this.btnThisYear = btnThisYear;
    this.btnToday = btnToday;
    this.btnTotal = btnTotal;
    this.btnYesterday = btnYesterday;
    this.llPopMain = llPopMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value. When attachToParent is true, the parent is
    // added to manually and must be non-null.
    View root = inflater.inflate(R.layout.pop_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDateSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so it names the failing button on break. If both btn_today
    // and btn_total are absent, only btn_today is reported, because it is checked first.
    missingId: {
      id = R.id.btn_date_range;
      Button btnDateRange = ViewBindings.findChildViewById(rootView, id);
      if (btnDateRange == null) {
        break missingId;
      }

      id = R.id.btn_this_month;
      Button btnThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnThisMonth == null) {
        break missingId;
      }

      id = R.id.btn_this_week;
      Button btnThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnThisWeek == null) {
        break missingId;
      }

      id = R.id.btn_this_year;
      Button btnThisYear = ViewBindings.findChildViewById(rootView, id);
      if (btnThisYear == null) {
        break missingId;
      }

      id = R.id.btn_today;
      Button btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btn_total;
      Button btnTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnTotal == null) {
        break missingId;
      }

      id = R.id.btn_yesterday;
      Button btnYesterday = ViewBindings.findChildViewById(rootView, id);
      if (btnYesterday == null) {
        break missingId;
      }

      // The root is cast here only after all seven buttons were found, so a wrong root type
      // surfaces as ClassCastException after the lookups.
      LinearLayout llPopMain = (LinearLayout) rootView;

      // The root is cast a second time for rootView; both casts yield the same object.
      return new PopDateSelectBinding((LinearLayout) rootView, btnDateRange, btnThisMonth,
          btnThisWeek, btnThisYear, btnToday, btnTotal, btnYesterday, llPopMain);
    }
    // Example: with btn_yesterday absent, the message names
    // com.calmeto.smartclient:id/btn_yesterday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
