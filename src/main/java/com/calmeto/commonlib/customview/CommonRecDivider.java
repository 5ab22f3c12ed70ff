package com.calmeto.commonlib.customview;

import android.content.Context;

import com.calmeto.smartclient.feedBack.adapter.CommmonRecDivider;

/**
 * The common library's list divider: the app's CommmonRecDivider under the name it imports.
 */
public class CommonRecDivider extends CommmonRecDivider {
    public CommonRecDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public CommonRecDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
