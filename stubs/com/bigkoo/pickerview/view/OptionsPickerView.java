/*
 * Replacement for Android-PickerView's options picker (com.bigkoo.pickerview, not served), with the members
 * the app calls: a dialog with a title and one to three linked wheels (the second lists the options under
 * the first's pick, the third those under the second's), and Cancel / OK; OK hands the three indexes to the
 * listener. An option shows its getPickerViewText() when it has one, else its text.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, int titleBgColor,
                             int textColorCenter, int contentTextSize) {
        dialog = new Dialog(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setBackgroundColor(titleBgColor);
        title.setTextColor(textColorCenter);
        box.addView(title);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            wheels[i].setTextColor(textColorCenter);
            wheels[i].setVisibility(LinearLayout.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((p, o, n) -> fill(1));
        wheels[1].setOnValueChangedListener((p, o, n) -> fill(2));
        box.addView(row);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(buttons);
        dialog.setContentView(box);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(0);
    }

    /** Sets the wheel at level (and those after it) to the options under the picks before it. */
    private void fill(int level) {
        for (int i = level; i < 3; i++) {
            List<?> items = null;
            if (i == 0) {
                items = options1;
            } else if (i == 1 && options2 != null && wheels[0].getValue() < options2.size()) {
                items = options2.get(wheels[0].getValue());
            } else if (i == 2 && options3 != null && wheels[0].getValue() < options3.size()
                    && wheels[1].getValue() < options3.get(wheels[0].getValue()).size()) {
                items = options3.get(wheels[0].getValue()).get(wheels[1].getValue());
            }
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(items == null ? LinearLayout.GONE : LinearLayout.VISIBLE);
            if (items != null && !items.isEmpty()) {
                String[] texts = new String[items.size()];
                for (int k = 0; k < texts.length; k++) texts[k] = text(items.get(k));
                wheel.setMaxValue(texts.length - 1);
                wheel.setDisplayedValues(texts);
            }
        }
    }

    private static String text(Object item) {
        try {
            // Here any item whose class has a public getPickerViewText() is labelled by it, found
            // by reflection; Android-PickerView calls it only on items that implement its
            // IPickerViewData interface and uses toString() for everything else.
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    public void show() {
        dialog.show();
    }
}
