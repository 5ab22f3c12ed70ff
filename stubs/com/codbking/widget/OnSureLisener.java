// Replacement for the codbking date picker (com.codbking.widget, not served): told the date picked on OK.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
