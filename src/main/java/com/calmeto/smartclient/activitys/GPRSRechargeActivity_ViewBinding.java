/*
 * Binds the recharge-list screen's filter and search views to GPRSRechargeActivity fields and
 * sends clicks from ten views to the activity's single onClickListener(View). For each clickable
 * view, the constructor finds it and, where the activity has a field, casts it to that field's
 * type. It then saves the view in a private field and attaches a debounced listener. unbind
 * reverses this by nulling the activity fields, then removing every listener and dropping the
 * saved views. Every lookup is required, so all ids must be present in the layout when binding
 * runs.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class GPRSRechargeActivity_ViewBinding implements Unbinder {
  private GPRSRechargeActivity target;

  /**
   * There is one saved reference per clickable view; each is set in the constructor and cleared
   * only in unbind, which needs it to remove the listener.
   */
  private View cardTypeTvView;
  private View cardTypeIvView;
  private View loadCountTvView;
  private View collectorTypeTvView;
  private View loadCountIvView;
  private View flowStatusTvView;
  private View flowStatusIvView;
  private View collectorTypeIvView;
  private View searchTvView;
  /**
   * clearIv has no activity field, so this is the only reference kept to that view.
   */
  private View clearIvView;

  public GPRSRechargeActivity_ViewBinding(GPRSRechargeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Card type, load count, collector type and flow status each have a text view and an icon view,
   * and all eight send clicks to the same handler. The handler must branch on the id to know which
   * one was tapped. For example, a tap on the card type icon arrives as a View whose getId()
   * equals R.id.card_type_iv.
   */
  public GPRSRechargeActivity_ViewBinding(final GPRSRechargeActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an exception for a missing or
    // mistyped view points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.card_type_tv, "field 'cardTypeTv' and method 'onClickListener'");
    target.cardTypeTv = Utils.castView(view, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
    cardTypeTvView = view;
    // The debounced listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_type_iv, "field 'cardTypeIv' and method 'onClickListener'");
    target.cardTypeIv = Utils.castView(view, R.id.card_type_iv, "field 'cardTypeIv'", ImageView.class);
    cardTypeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_count_tv, "field 'loadCountTv' and method 'onClickListener'");
    target.loadCountTv = Utils.castView(view, R.id.load_count_tv, "field 'loadCountTv'", TextView.class);
    loadCountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collector_type_tv, "field 'collectorTypeTv' and method 'onClickListener'");
    target.collectorTypeTv = Utils.castView(view, R.id.collector_type_tv, "field 'collectorTypeTv'", TextView.class);
    collectorTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_count_iv, "field 'loadCountIv' and method 'onClickListener'");
    target.loadCountIv = Utils.castView(view, R.id.load_count_iv, "field 'loadCountIv'", ImageView.class);
    loadCountIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_status_tv, "field 'flowStatusTv' and method 'onClickListener'");
    target.flowStatusTv = Utils.castView(view, R.id.flow_status_tv, "field 'flowStatusTv'", TextView.class);
    flowStatusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_status_iv, "field 'flowStatusIv' and method 'onClickListener'");
    target.flowStatusIv = Utils.castView(view, R.id.flow_status_iv, "field 'flowStatusIv'", ImageView.class);
    flowStatusIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collector_type_iv, "field 'collectorTypeIv' and method 'onClickListener'");
    target.collectorTypeIv = Utils.castView(view, R.id.collector_type_iv, "field 'collectorTypeIv'", ImageView.class);
    collectorTypeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // These three views carry no listener; view1 is kept untyped, so any View class may sit at
    // that id.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.collectorTypeGroup = Utils.findRequiredViewAsType(source, R.id.collector_type_layout, "field 'collectorTypeGroup'", LinearLayout.class);
    // The search trigger is bound to tv_sousuo and the input to edtext_record; both ids must
    // exist, or binding throws.
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'searchTv' and method 'onClickListener'");
    target.searchTv = Utils.castView(view, R.id.tv_sousuo, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.edtext_record, "field 'searchEt'", EditText.class);
    // iv_clear is only clickable here; the activity receives it solely through onClickListener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onClickListener'");
    clearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken and cleared before the fields are wiped, so a second unbind fails with
    // IllegalStateException.
    GPRSRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must cover all thirteen fields that the constructor assigns on the activity.
    target.cardTypeTv = null;
    target.cardTypeIv = null;
    target.loadCountTv = null;
    target.collectorTypeTv = null;
    target.loadCountIv = null;
    target.flowStatusTv = null;
    target.flowStatusIv = null;
    target.collectorTypeIv = null;
    target.sortLayout = null;
    target.view1 = null;
    target.collectorTypeGroup = null;
    target.searchTv = null;
    target.searchEt = null;

    // Ten listeners are removed, one for each saved view. Each listener captures the target, so
    // detaching them stops the views from holding the activity.
    cardTypeTvView.setOnClickListener(null);
    cardTypeTvView = null;
    cardTypeIvView.setOnClickListener(null);
    cardTypeIvView = null;
    loadCountTvView.setOnClickListener(null);
    loadCountTvView = null;
    collectorTypeTvView.setOnClickListener(null);
    collectorTypeTvView = null;
    loadCountIvView.setOnClickListener(null);
    loadCountIvView = null;
    flowStatusTvView.setOnClickListener(null);
    flowStatusTvView = null;
    flowStatusIvView.setOnClickListener(null);
    flowStatusIvView = null;
    collectorTypeIvView.setOnClickListener(null);
    collectorTypeIvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    clearIvView.setOnClickListener(null);
    clearIvView = null;
  }
}
