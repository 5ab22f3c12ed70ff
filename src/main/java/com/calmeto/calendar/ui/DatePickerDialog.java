/*
 * Shows a centered dialog with two date pickers for choosing a start and an end date. The caller
 * passes in the starting calendars and, optionally, a click listener. onCreate loads the layout
 * and sizes the window to 80% of the screen. It then looks up the views and sets up the pickers,
 * with both capped at the current time. The confirm and cancel buttons only forward clicks to the
 * listener, and neither one closes the dialog. The caller reads the chosen dates back through
 * getStartCal and getEndCal.
 */
package com.calmeto.calendar.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calmeto.calendar.R;

import java.util.Calendar;

/**
 * Description : 自定义日期选择器
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    /**
     * 起始时间标题
     */
    private int titleResId;

    /**
     * 终止时间标题
     */
    private int tipResId;

    /**
     * Used only for screen-size lookups. setDialogSize skips resizing when this is null.
     */
    private Context context;

    private DatePicker startDatePicker, endDatePicker;

    private TextView startTv, endTv;

    private Button positiveBtn, negativeBtn;

    /**
     * Read once in initData to set the pickers' first dates. Both must be non-null before the
     * dialog is first shown.
     */
    private Calendar startCal, endCal;

    /**
     * May be null. onClick checks it, so button clicks do nothing until a listener is set.
     */
    private OnDateDialogClickListener btnClickListener;

    /**
     * Applies the dialog style. Both public constructors chain here before storing their
     * arguments.
     */
    private DatePickerDialog(Context context) {
        super(context, R.style.CalendarDialogStyle);
    }

    public DatePickerDialog(Context context, Calendar startCal, Calendar endCal, OnDateDialogClickListener btnClickListener) {
        this(context);
        this.context = context;
        this.startCal = startCal;
        this.endCal = endCal;
        this.btnClickListener = btnClickListener;
    }

    /**
     * With this constructor no listener is set, so setOnBtnClickListener must be called for the
     * buttons to report clicks.
     */
    public DatePickerDialog(Context context, Calendar startCal, Calendar endCal) {
        this(context);
        this.context = context;
        this.startCal = startCal;
        this.endCal = endCal;
    }

    /**
     * 设置按钮点击监听事件
     */
    public void setOnBtnClickListener(OnDateDialogClickListener listener) {
        this.btnClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_dialog_date_picker);
        setCancelable(true);
        // Order matters: initView needs the content set above, and initData uses the views that
        // initView finds.
        setDialogSize();
        initView();
        initData();
    }

    /**
     * 设置 dialog 的宽高
     */
    private void setDialogSize() {
        if (context == null) return;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The cast truncates, so a 1080-pixel-wide screen gives 864 pixels.
            lp.width = (int) (DatePickerUtils.getScreenWidth(context) * 0.8);
            lp.height = (int) (DatePickerUtils.getScreenHeight(context) * 0.8);
            dialogWindow.setAttributes(lp);
        }
    }

    private void initData() {
        if (titleResId != 0) startTv.setText(titleResId);
        if (tipResId != 0) endTv.setText(tipResId);
        positiveBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        // Capping both pickers at now keeps any future day from being picked.
        long nowMillis = Calendar.getInstance().getTimeInMillis();
        startDatePicker.setMaxDate(nowMillis);
        endDatePicker.setMaxDate(nowMillis);
        // Calendar months are zero-based, as DatePicker expects, so the values pass through
        // unchanged. init also registers this class as the change listener.
        startDatePicker.init(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH), this);
        endDatePicker.init(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH), this);
    }

    private void initView() {
        endTv = findViewById(R.id.tv_end);
        startTv = findViewById(R.id.tv_start);
        startDatePicker = findViewById(R.id.dp_start);
        endDatePicker = findViewById(R.id.dp_end);
        positiveBtn = findViewById(R.id.btn_confirm);
        negativeBtn = findViewById(R.id.btn_cancel);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity. Neither branch dismisses the dialog, so the listener
        // decides what happens next.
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
    public void dismiss() {
        Window window = getWindow();
        if (window != null) {
            // Resets the window to fully opaque before the dialog is dismissed.
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1f;
            window.setAttributes(params);
        }
        super.dismiss();
    }

    /**
     * Intentionally empty. Dates are read from the pickers only when the caller asks for them.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    public Calendar getStartCal() {
        return getCalByDatePicker(startDatePicker);
    }

    public Calendar getEndCal() {
        return getCalByDatePicker(endDatePicker);
    }

    /**
     * Starts from the current instant and replaces only year, month and day, so the hour, minute,
     * second and millisecond keep the time of the call. The pickers exist only after onCreate, so
     * call this only once the dialog has been shown.
     */
    private Calendar getCalByDatePicker(DatePicker datePicker) {
        int year = datePicker.getYear();
        int month = datePicker.getMonth();
        int day = datePicker.getDayOfMonth();
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        return cal;
    }

    /**
     * 日期选择器按钮点击回调接口
     */
    public interface OnDateDialogClickListener {

        void onPositiveBtnClicked(View v);

        void onNegativeBtnClicked(View v);

    }

}
