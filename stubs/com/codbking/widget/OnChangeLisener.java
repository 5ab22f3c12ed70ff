// Replacement for the codbking date picker (com.codbking.widget, not served): told each date while picking.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
