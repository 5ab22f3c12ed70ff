// Replacement for the codbking date picker (com.codbking.widget, not served): which fields the dialog picks.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMD, TYPE_YM, TYPE_Y
}
