/*
 * Dialog for choosing a date range with two DatePickers, one for the start and one for the end.
 * onCreate sets the layout, finds the views through the overridable init methods, then fills the
 * pickers from the start and end calendars and caps both at the current time. The button listener
 * receives the confirm and cancel clicks, after which the caller reads the chosen dates through
 * getStartCal and getEndCal. startCal and endCal must be set, through the three-argument
 * constructor, before the dialog is shown, because initData reads both.
 */
package com.calmeto.smartclient.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calmeto.smartclient.R;

import java.util.Calendar;

/**
 * 选择时段对话框
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {
    private int titleResId;
    private Button negativeBtn;
    private Button positiveBtn;
    private TextView endTv;
    private TextView startTv;
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;
    private int tipResId;
    private OnDialogButtonClickListener btnClickListener;
    private Calendar startCal, endCal;

    /**
     * Delegates to the one-argument constructor for the dialog style, then stores the calendars
     * that preset the pickers.
     */
    public DatePickerDialog(Context context, Calendar startCal, Calendar endCal) {
        this(context);
        this.startCal = startCal;
        this.endCal = endCal;
    }

    public DatePickerDialog(Context context) {
        super(context, R.style.MessageDialog);
    }


    public void setOnBtnClickListener(OnDialogButtonClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because every find call looks up views
        // inside this layout.
        setContentView(initLayoutResId());

        initView();
        initData();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initData() {
        // A title or tip resource is applied only when its id is nonzero; otherwise the layout's
        // own text stays.
        if (titleResId != 0) {
            startTv.setText(titleResId);
        }

        if (tipResId != 0) {
            endTv.setText(tipResId);
        }

        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);

        // setMaxDate exists only from API 11; using the current moment as the limit blocks any
        // future date in both pickers.
        if (Build.VERSION.SDK_INT >= 11) {
            long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
            startDatePicker.setMaxDate(currentTimeInMillis);
            endDatePicker.setMaxDate(currentTimeInMillis);
        }

        // Calendar.MONTH is zero-based, as DatePicker expects, so the values pass through without
        // adjustment.
        startDatePicker.init(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH), this);
        endDatePicker.init(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH), this);

    }

    private void initView() {
        endTv = initEndTv();
        startTv = initStartTv();
        startDatePicker = (DatePicker) findViewById(R.id.dp_start);
        endDatePicker = (DatePicker) findViewById(R.id.dp_end);
        positiveBtn = initPositiveBtn();
        negativeBtn = initNegativeBtn();
    }

    /**
     * Subclasses can override these init methods, together with initLayoutResId, to use a
     * different layout or view ids.
     */
    protected TextView initStartTv() {
        return (TextView) findViewById(R.id.tv_start);
    }

    protected TextView initEndTv() {
        return (TextView) findViewById(R.id.tv_end);
    }

    protected Button initNegativeBtn() {
        return (Button) findViewById(R.id.btn_cancel);
    }

    protected Button initPositiveBtn() {
        return (Button) findViewById(R.id.btn_confirm);
    }

    protected int initLayoutResId() {
        return R.layout.dialog_date_picker;
    }


    /**
     * Clicks are matched by view identity; if no listener is set, the click is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == positiveBtn) {
            if (btnClickListener != null) {
                btnClickListener.onPositiveBtnClicked(v);
            }
        } else if (v == negativeBtn) {
            if (btnClickListener != null) {
                btnClickListener.onNegativeBtnClicked(v);
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    }

    /**
     * 回调监听
     */
    public interface OnDialogButtonClickListener {
        void onPositiveBtnClicked(View v);

        void onNegativeBtnClicked(View v);
    }

    public Calendar getStartCal() {
        return getCalByDatePicker(startDatePicker);
    }

    public Calendar getEndCal() {
        return getCalByDatePicker(endDatePicker);
    }

    /**
     * The date fields come from the picker, but the hour, minute, second and millisecond stay at
     * the current time, because the calendar starts from Calendar.getInstance and set(year, month,
     * day) leaves them untouched.
     */
    private Calendar getCalByDatePicker(final DatePicker dp) {
        int year = dp.getYear();
        int month = dp.getMonth();
        int day = dp.getDayOfMonth();

        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        return cal;
    }
}
