/*
 * Connects ChargerActivity to its layout by finding sixteen required views under a root view and
 * giving each a debounced click listener. Only tv_data_param is also kept in an activity field,
 * paramType, and its click calls paramTypeOnclick with no argument. The other fifteen clicks all
 * go to onClickListener, which receives the clicked view and must tell them apart by it. The
 * binder keeps all sixteen views so that unbind can detach their listeners. unbind clears
 * paramType and may run only once.
 */
package com.calmeto.smartclient.activitys.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ChargerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind so a repeated call throws.
     */
    private ChargerActivity target;

    /**
     * view1 to view16 follow the binding order below: tv_data_param first, then canshu,
     * lianjieshbei, left_chart, back_lay, right_chart, leftview, rightview, set_lay, sure_tv,
     * last, next, time, copyIv, setParamLl and timetv.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view14;
    private View view15;
    private View view16;

    /**
     * Looks views up in the window's decor view, so the content layout must already be set. Any of
     * the sixteen ids missing there makes findRequiredView throw, and the binding is left half
     * done.
     */
    public ChargerActivity_ViewBinding(ChargerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargerActivity_ViewBinding(final ChargerActivity target, View source) {
        this.target = target;

        View view;
        // The description string names only the method, but the same view is also cast to TextView
        // and assigned to paramType. A layout where this id is not a TextView fails in castView.
        view = Utils.findRequiredView(source, R.id.tv_data_param, "method 'paramTypeOnclick'");
        target.paramType = Utils.castView(view, R.id.tv_data_param, "field 'paramType'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, this one gets no view argument.
                target.paramTypeOnclick();
            }
        });
        // From here on every listener calls the same onClickListener with the clicked view. Adding
        // a clickable view therefore needs a new field, a block like this one and a matching
        // detach in unbind.
        view = Utils.findRequiredView(source, R.id.canshu, "method 'onClickListener'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lianjieshbei, "method 'onClickListener'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // left_chart and right_chart, and leftview and rightview further down, are separate ids.
        // Each gets its own listener even though all of them reach the same handler.
        view = Utils.findRequiredView(source, R.id.left_chart, "method 'onClickListener'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_lay, "method 'onClickListener'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_chart, "method 'onClickListener'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftview, "method 'onClickListener'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightview, "method 'onClickListener'");
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_lay, "method 'onClickListener'");
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onClickListener'");
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // last and next are bound in turn; the debounce applies per listener, so a fast tap on
        // last and then next can still deliver both.
        view = Utils.findRequiredView(source, R.id.last, "method 'onClickListener'");
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onClickListener'");
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // time and timetv are distinct ids and each is bound here with its own listener.
        view = Utils.findRequiredView(source, R.id.time, "method 'onClickListener'");
        view13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copyIv, "method 'onClickListener'");
        view14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setParamLl, "method 'onClickListener'");
        view15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.timetv, "method 'onClickListener'");
        view16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Only paramType was assigned on the activity, so it is the only field to clear.
        ChargerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paramType = null;

        // Each of the sixteen listeners is removed so the views stop holding the captured
        // activity. Any view field added above has to be released here too, or its listener keeps
        // the activity reachable.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
        view15.setOnClickListener(null);
        view15 = null;
        view16.setOnClickListener(null);
        view16 = null;
    }
}
