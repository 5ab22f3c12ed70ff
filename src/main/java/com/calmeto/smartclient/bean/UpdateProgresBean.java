/*
 * Wraps err, desc and a dat that holds two ints, status and progress, each with a getter and
 * setter.
 */
package com.calmeto.smartclient.bean;

/**
 * Reply of a firmware update's progress.
 */
public class UpdateProgresBean {

    public int err;
    public String desc;

    /**
     * Null until set; check it before reading status or progress.
     */
    private DatBean dat;

    public DatBean getDat() {
        return dat;
    }

    public void setDat(DatBean dat) {
        this.dat = dat;
    }

    public static class DatBean {
        private int status;
        /**
         * A plain int; nothing here clamps or checks its range.
         */
        private int progress;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

    }

    public int getErr() {
        return err;
    }
}
