/*
 * Public err, desc and dat; nominalPower stays text as sent, is null when the reply lacks it, and
 * must be parsed before any arithmetic.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of queryPlantsNominalPower: the installed capacity of all plants, in kW.
 */
public class PlantsNormalPowerBeanRsp {

    public String desc;
    public DatBean dat;
    public int err;

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        private String nominalPower;

        public String getNominalPower() {
            return nominalPower;
        }
    }
}
