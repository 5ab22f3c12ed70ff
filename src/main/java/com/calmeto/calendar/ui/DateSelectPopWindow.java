/*
 * Shows a full-width popup of preset date-range buttons, plus one button for a custom range. Each
 * preset button passes its click straight to OnDateSelectListener. The custom-range button creates
 * a DatePickerDialog on first use, shows it, and closes the popup. The popup is also the dialog's
 * button listener. On confirm it hands the dialog to onCustomRangeClickListener, so the caller can
 * read the dates, and then closes both windows.
 */
package com.calmeto.calendar.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calmeto.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description : 自定义日期选择器弹窗
 */
public class DateSelectPopWindow extends PopupWindow implements DatePickerDialog.OnDateDialogClickListener {

    private Context context;
    private Button todayBtn, yesterdayBtn, weekBtn, monthBtn, yearBtn, totalBtn, dateRangeBtn;
    /**
     * Filled in initViews in on-screen order. refreshBtnState walks this list to restyle every
     * button.
     */
    private List<Button> btnList = new ArrayList<>();

    private View contentView;

    /**
     * Created once and reused. A Dialog runs onCreate only on its first show, so reopening it
     * keeps the dates last picked instead of resetting to today.
     */
    private DatePickerDialog pickerDialog;

    private OnDateSelectListener listener;

    public DateSelectPopWindow(Context context, OnDateSelectListener listener) {
        this.context = context;
        // A failed inflate is only printed and leaves contentView null.
        try {
            contentView = View.inflate(context, R.layout.calendar_pop_date_select, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null context the constructor stops here, leaving the popup with no content,
        // listener or click handlers.
        if (context == null) return;
        this.listener = listener;
        initViews();
        initListener();
        setContentView(contentView);
        // Only the width is set here. The height stays at the PopupWindow default.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup receive key events such as Back.
        setFocusable(true);
    }

    private void initViews() {
        todayBtn = (Button) contentView.findViewById(R.id.btn_today);
        yesterdayBtn = (Button) contentView.findViewById(R.id.btn_yesterday);
        weekBtn = (Button) contentView.findViewById(R.id.btn_this_week);
        monthBtn = (Button) contentView.findViewById(R.id.btn_this_month);
        yearBtn = (Button) contentView.findViewById(R.id.btn_this_year);
        totalBtn = (Button) contentView.findViewById(R.id.btn_total);
        dateRangeBtn = (Button) contentView.findViewById(R.id.btn_date_range);
        btnList.add(todayBtn);
        btnList.add(yesterdayBtn);
        btnList.add(weekBtn);
        btnList.add(monthBtn);
        btnList.add(yearBtn);
        btnList.add(totalBtn);
        btnList.add(dateRangeBtn);

    }

    private void initListener() {
        todayBtn.setOnClickListener(v -> {
            if (listener != null) listener.onTodayClickListener(v);
        });
        yesterdayBtn.setOnClickListener(v -> {
            if (listener != null) listener.onYesterdayClickListener(v);
        });
        weekBtn.setOnClickListener(v -> {
            if (listener != null) listener.onWeekClickListener(v);
        });
        monthBtn.setOnClickListener(v -> {
            if (listener != null) listener.onMonthClickListener(v);
        });
        yearBtn.setOnClickListener(v -> {
            if (listener != null) listener.onYearClickListener(v);
        });
        totalBtn.setOnClickListener(v -> {
            if (listener != null) listener.onTotalClickListener(v);
        });
        dateRangeBtn.setOnClickListener(view -> {
            // The same instance is passed as both start and end, so both pickers open on today. It
            // is used only when the dialog is first created.
            Calendar cal = Calendar.getInstance();
            if (pickerDialog == null) {
                pickerDialog = new DatePickerDialog(context, cal, cal, this);
            }
            pickerDialog.show();
            // The popup closes while the dialog stays open. The dialog's button clicks come back
            // to onPositiveBtnClicked or onNegativeBtnClicked.
            dismiss();
        });
        // Clicks on the buttons are consumed by their own listeners, so only taps on the
        // surrounding content close the popup.
        contentView.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onPositiveBtnClicked(View v) {
        Log.e("DatePickerDialog", "onPositiveBtnClicked: " + listener);
        // The listener runs before the dialog is dismissed, so it can still call getStartCal and
        // getEndCal on the dialog passed in.
        if (listener != null) listener.onCustomRangeClickListener(pickerDialog, v);
        dismissDialog();
        dismiss();
    }

    @Override
    public void onNegativeBtnClicked(View v) {
        dismissDialog();
        dismiss();
    }


    /**
     * Dismisses only a dialog that is showing, and prints any exception raised while closing it.
     */
    private void dismissDialog() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            try {
                pickerDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnDateSelectListener {
        void onTodayClickListener(View view);

        void onYesterdayClickListener(View view);

        void onWeekClickListener(View view);

        void onMonthClickListener(View view);

        void onYearClickListener(View view);

        void onTotalClickListener(View view);

        void onCustomRangeClickListener(DatePickerDialog dialog, View view);

    }

    /**
     * currBtn must be non-null, because its resources supply the colors. Every listed button gets
     * the unselected style except the matching one. For example, passing weekBtn highlights it and
     * resets the other six. A view not in the list leaves all seven unselected.
     */
    public void refreshBtnState(View currBtn) {
        for (Button btn : btnList) {
            btn.setBackgroundResource(currBtn == btn ? R.drawable.calendar_bg_btn_date_selected : R.drawable.calendar_bg_btn_date_unselected);
            btn.setTextColor(currBtn.getResources().getColor(currBtn == btn ? R.color.calendar_bg_color : R.color.calendar_text_color));
        }
    }

}
