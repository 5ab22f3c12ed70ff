/*
 * Holds a PV module's latest readings: err and desc give the outcome, and dat, a SingleComponent,
 * carries the module's snid and a par list. Each Component entry is a parameter name (par) with
 * its value and unit, all text, so the list can be shown as rows without knowing the parameters in
 * advance.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * Reply of a PV module's latest readings: its sn and parameters.
 */
public class SingleComponentBean {

    public int err;
    public String desc;

    private SingleComponent dat;

    public SingleComponent getDat() {
        return dat;
    }

    public void setDat(SingleComponent dat) {
        this.dat = dat;
    }

    public static class SingleComponent {
        private String snid;
        private List<Component> par;

        public String getSnid() {
            return snid;
        }

        public void setSnid(String snid) {
            this.snid = snid;
        }

        public List<Component> getPar() {
            return par;
        }

        public void setPar(List<Component> par) {
            this.par = par;
        }

    }

    /**
     * Nested in the outer class, not in SingleComponent, though only SingleComponent.par uses it.
     */
    public static class Component {
        /**
         * Two different fields share the name par: the list in SingleComponent and this entry's
         * parameter label.
         */
        private String par;
        private String val;
        private String unit;

        public String getPar() {
            return par;
        }

        public void setPar(String par) {
            this.par = par;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }

    public int getErr() {
        return err;
    }
}
