/*
 * Binds the title bar, the three device images, the three text rows and the re-diagnosis control
 * of WifiDiagnosisActivity. Two views, the title finish image and the re-diagnosis text, get
 * debounced click listeners that both call onViewClicked(View). unbind() nulls every bound field
 * and detaches both listeners, and it throws if the bindings were already cleared.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class WifiDiagnosisActivity_ViewBinding implements Unbinder {
  private WifiDiagnosisActivity target;

  private View titleFinishClickView;
  private View reDiagnosisClickView;

  public WifiDiagnosisActivity_ViewBinding(WifiDiagnosisActivity target) {
    // The decor view is the search root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WifiDiagnosisActivity_ViewBinding(final WifiDiagnosisActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method; it appears only in the exception
    // thrown when title_finish is missing.
    view = Utils.findRequiredView(source, R.id.title_finish, "field 'titleFinish' and method 'onViewClicked'");
    target.titleFinish = Utils.castView(view, R.id.title_finish, "field 'titleFinish'", ImageView.class);
    titleFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners share onViewClicked, so the activity distinguishes the back action from a
        // re-diagnosis by the passed view.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The three device images and the three text rows are bound as separate fields with no
    // listeners; each id must exist or construction fails.
    target.deviceFirst = Utils.findRequiredViewAsType(source, R.id.device_first, "field 'deviceFirst'", ImageView.class);
    target.deviceSecond = Utils.findRequiredViewAsType(source, R.id.device_second, "field 'deviceSecond'", ImageView.class);
    target.deviceThird = Utils.findRequiredViewAsType(source, R.id.device_third, "field 'deviceThird'", ImageView.class);
    // The text rows are checked as LinearLayout, not TextView, so these fields must hold a layout
    // type.
    target.textFirst = Utils.findRequiredViewAsType(source, R.id.text_first, "field 'textFirst'", LinearLayout.class);
    target.textSecond = Utils.findRequiredViewAsType(source, R.id.text_second, "field 'textSecond'", LinearLayout.class);
    target.textThird = Utils.findRequiredViewAsType(source, R.id.text_third, "field 'textThird'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.re_diagnosis, "field 'reDiagnosis' and method 'onViewClicked'");
    target.reDiagnosis = Utils.castView(view, R.id.re_diagnosis, "field 'reDiagnosis'", TextView.class);
    reDiagnosisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiDiagnosisActivity target = this.target;
    // Nulling target first turns a repeated unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFinish = null;
    target.titleText = null;
    target.deviceFirst = null;
    target.deviceSecond = null;
    target.deviceThird = null;
    target.textFirst = null;
    target.textSecond = null;
    target.textThird = null;
    target.reDiagnosis = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    titleFinishClickView.setOnClickListener(null);
    titleFinishClickView = null;
    reDiagnosisClickView.setOnClickListener(null);
    reDiagnosisClickView = null;
  }
}
