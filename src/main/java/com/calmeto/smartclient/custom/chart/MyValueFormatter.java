/*
 * Turns chart values and axis labels into text: both callbacks pass the float's string form to
 * Utils.decimalDeal together with count, which stays 2 unless a constructor is given a
 * non-negative number. When isBackEmpty is set, a result that parses to zero is shown as an empty
 * string instead.
 */
package com.calmeto.smartclient.custom.chart;

import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class MyValueFormatter extends ValueFormatter {

    private int count = 2;
    private boolean isBackEmpty = false;

    public MyValueFormatter() {
    }
    public MyValueFormatter(int num) {
        if (num < 0){
            count = 2;
        }else{
            count = num;
        }
    }

    public MyValueFormatter(int num, boolean isBackEmpty) {
        if (num < 0){
            count = 2;
        }else{
            count = num;
        }
        this.isBackEmpty = isBackEmpty;
    }

    public MyValueFormatter(boolean istrue){
        isBackEmpty = istrue;
    }

    @Override
    public String getFormattedValue(float value) {
        return getVal(value);
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getVal(value);
    }
    /**
     * A result that is not a valid float has its stack trace printed and is returned unchanged; a
     * result such as "0.00" becomes "" only when isBackEmpty is true.
     */
    private String getVal(float value){
        String key = Utils.decimalDeal(String.valueOf(value), count);
        if (isBackEmpty){
            try {
                float k = Float.parseFloat(key);
                return k == 0 ? "" : key;
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return key;
    }
}
