/*
 * Holds a meter's latest readings: err and desc give the outcome, and dat.parameter holds
 * active_power, apparent_power and active_energy. The snake_case field names match the reply's
 * keys, so binding by name needs no renaming.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of a meter's latest readings.
 */
public class SingleMeterDataRsp {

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
        /**
         * A single object, not a list: one meter per reply.
         */
        private ParameterBean parameter;

        public ParameterBean getParameter() {
            return parameter;
        }

        public void setParameter(ParameterBean parameter) {
            this.parameter = parameter;
        }

        public static class ParameterBean {
            /**
             * All three readings are text as sent; parse them before arithmetic, and expect null
             * for any reading the reply leaves out.
             */
            private String active_power;
            private String apparent_power;
            private String active_energy;

            public String getActive_power() {
                return active_power;
            }

            public void setActive_power(String active_power) {
                this.active_power = active_power;
            }

            public String getApparent_power() {
                return apparent_power;
            }

            public void setApparent_power(String apparent_power) {
                this.apparent_power = apparent_power;
            }

            public String getActive_energy() {
                return active_energy;
            }

            public void setActive_energy(String active_energy) {
                this.active_energy = active_energy;
            }

        }

    }

    public int getErr() {
        return err;
    }
}
