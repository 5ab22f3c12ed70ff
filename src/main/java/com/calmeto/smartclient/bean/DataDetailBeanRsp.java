/*
 * Holds a device's data detail as a table: title lists the columns, each with its name, unit and
 * isDisplay flag, and row lists the records, each a list of strings in field. err and desc are
 * public fields while dat goes through its accessors.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

/**
 * Reply of a device's data detail: column titles (with unit and whether shown) and rows.
 */
public class DataDetailBeanRsp {

    public int err;
    public String desc;

    private DatBean dat;

    public DatBean getDat() {
        return dat;
    }

    public void setDat(DatBean dat) {
        this.dat = dat;
    }

    public static class DatBean {
        private List<TitleBean> title;
        private List<RowBean> row;

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        public static class TitleBean {
            private String title;
            private String unit;
            /**
             * An int, not a boolean, kept exactly as the reply gives it; nothing here interprets
             * its value.
             */
            private int isDisplay;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getIsDisplay() {
                return isDisplay;
            }

            public void setIsDisplay(int isDisplay) {
                this.isDisplay = isDisplay;
            }

        }

        public static class RowBean {
            /**
             * One record's values, all held as strings whatever their kind in the device's data.
             */
            private List<String> field;

            public List<String> getField() {
                return field;
            }

            public void setField(List<String> field) {
                this.field = field;
            }

        }

    }

    public int getErr() {
        return err;
    }
}
