/*
 * Binds the map screen's views to GMapActivity fields and sends clicks from four views to its
 * single onClickListener(View) handler. Each clickable view is also saved in a private field here
 * so that unbind can detach its listener; the sure and cancel views are saved only here and never
 * on the activity. unbind nulls the activity fields, then clears the listeners and the saved
 * references, and throws if it is called twice.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class GMapActivity_ViewBinding implements Unbinder {
  private GMapActivity target;

  /**
   * These are kept solely so unbind can reach the views and remove their listeners; each one is
   * null after unbind.
   */
  private View backIvView;
  private View searchEtView;
  private View sureTvView;
  private View cancelTvView;

  public GMapActivity_ViewBinding(GMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GMapActivity_ViewBinding(final GMapActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, so the same instance serves as both
    // the activity field and the listener holder.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'backIv' and method 'onClickListener'");
    target.backIv = Utils.castView(view, R.id.title_left_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so rapid taps reach onClickListener only once. The handler receives the
    // clicked view and must tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_center_title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_search_et, "field 'searchEt' and method 'onClickListener'");
    // castView accepts any TextView subclass at this id, so an EditText in the layout also passes.
    target.searchEt = Utils.castView(view, R.id.map_search_et, "field 'searchEt'", TextView.class);
    searchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The layout must hold an EditText, or a subclass of it, at map_address_tv, or this lookup
    // throws.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.map_address_tv, "field 'addressTv'", EditText.class);
    target.titleTipsTv = Utils.findRequiredViewAsType(source, R.id.map_collector_title_tv, "field 'titleTipsTv'", TextView.class);
    // Bound only for its click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.map_sure_tv, "method 'onClickListener'");
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_cancel_tv, "method 'onClickListener'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.searchEt = null;
    target.addressTv = null;
    target.titleTipsTv = null;

    // Removing the listeners drops the anonymous listener objects, each of which captures the
    // target activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    searchEtView.setOnClickListener(null);
    searchEtView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
