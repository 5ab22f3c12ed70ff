/*
 * Full-width popup offering seven date-range presets: today, yesterday, this week, this month,
 * this year, total and a custom range. Every button shares the click listener supplied by the
 * caller, who then calls refreshBtnState to highlight the chosen one. The popup is focusable and
 * sits over a translucent black backdrop. Releasing a touch on the backdrop above the main panel
 * dismisses it.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calmeto.smartclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择日期的浮层
 */
public class DateSelectPopWindow extends PopupWindow {

    private View contentView;
    private Button todayBtn;
    private Button yesterdayBtn;
    private Button weekBtn;
    private Button monthBtn;
    private Button yearBtn;
    private Button totalBtn;
    private Button dateRangeBtn;
    private Context context;
    private View.OnClickListener listener;
    /**
     * The order here is the order in which buttons are added in initViews, and both initListener
     * and refreshBtnState walk this list.
     */
    private List<Button> btns = new ArrayList<>();

    public DateSelectPopWindow(Context context, View.OnClickListener listener) {
        this.context = context;
        contentView = View.inflate(context, R.layout.pop_date_select, null);
        this.listener = listener;

        initViews();
        // Must run after initViews, since it iterates the list that initViews fills.
        initListener();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is the main panel's top edge inside its parent, and the touch y is taken
                // inside the content view. A release above that edge, for example y 120 with the
                // panel top at 300, dismisses the popup and consumes the event.
                int height = contentView.findViewById(R.id.ll_pop_main).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        return true;
                    }
                }
                // Touches on or below the panel, and any action other than a release, are not
                // consumed, so they reach the panel's views normally.
                return false;
            }
        });
    }

    private void initViews() {
        todayBtn = (Button) contentView.findViewById(R.id.btn_today);
        yesterdayBtn = (Button) contentView.findViewById(R.id.btn_yesterday);
        weekBtn = (Button) contentView.findViewById(R.id.btn_this_week);
        monthBtn = (Button) contentView.findViewById(R.id.btn_this_month);
        yearBtn = (Button) contentView.findViewById(R.id.btn_this_year);
        totalBtn = (Button) contentView.findViewById(R.id.btn_total);
        dateRangeBtn = (Button) contentView.findViewById(R.id.btn_date_range);
        btns.add(todayBtn);
        btns.add(yesterdayBtn);
        btns.add(weekBtn);
        btns.add(monthBtn);
        btns.add(yearBtn);
        btns.add(totalBtn);
        btns.add(dateRangeBtn);
    }

    private void initListener() {
        for (Button btn : btns) {
            btn.setOnClickListener(listener);
        }
    }

    /**
     * The button identical to v gets the selected background and green text, and every other
     * button gets the unselected look; a view that is not in the list leaves all buttons
     * unselected.
     */
    public void refreshBtnState(View v) {
        for (Button btn : btns) {
            btn.setBackgroundResource(v == btn ? R.drawable.bg_btn_date_selected : R.drawable.bg_btn_date_unselected);
            btn.setTextColor(v == btn ? v.getResources().getColor(R.color.green) : v.getResources().getColor(R.color.text_color));
        }
    }
}
