/*
 * Replacement for the codbking date picker dialog (com.codbking.widget, not served), with the members the
 * app calls: a dialog with a title, the picked date shown in the message format, wheels for year, month
 * and day (as many as the DateType asks for, years this year +/- the year limit), and Cancel / OK; OK hands
 * the picked date to the OnSureLisener.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    private final Calendar picked = Calendar.getInstance();
    private CharSequence title;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private int yearLimit = 10;
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private TextView message;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        message = new TextView(context);
        box.addView(titleView);
        box.addView(message);
        LinearLayout wheels = new LinearLayout(context);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        NumberPicker days = wheel(context, 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH, null);
        wheels.addView(wheel(context, year - yearLimit, year + yearLimit, Calendar.YEAR, days));
        if (type != DateType.TYPE_Y) {
            wheels.addView(wheel(context, 1, 12, Calendar.MONTH, days));
        }
        if (type == DateType.TYPE_YMD) {
            wheels.addView(days);
        }
        box.addView(wheels);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dismiss();
            if (onSureLisener != null) onSureLisener.onSure(picked.getTime());
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(buttons);
        setContentView(box);
        showPicked();
        super.show();
    }

    /** A wheel for one calendar field (months shown 1-12); a year or month change bounds the day wheel. */
    private NumberPicker wheel(Context context, int min, int max, int field, NumberPicker days) {
        int offset = field == Calendar.MONTH ? 1 : 0;
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, picked.get(field) + offset)));
        picker.setOnValueChangedListener((p, oldValue, newValue) -> {
            if (field == Calendar.DAY_OF_MONTH) {
                picked.set(field, newValue);
            } else {
                picked.set(Calendar.DAY_OF_MONTH, 1);
                picked.set(field, newValue - offset);
                days.setMaxValue(picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                picked.set(Calendar.DAY_OF_MONTH, days.getValue());
            }
            showPicked();
            if (onChangeLisener != null) onChangeLisener.onChanged(picked.getTime());
        });
        return picker;
    }

    private void showPicked() {
        message.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(picked.getTime()));
    }
}
