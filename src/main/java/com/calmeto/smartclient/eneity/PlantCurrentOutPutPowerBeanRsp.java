/*
 * Public err, desc and dat, plus a getter for dat; outputPower stays a string, so callers parse it
 * and treat null as absent.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of queryPlantsActiveOuputPowerCurrent: the current output power of all plants, in kW.
 */
public class PlantCurrentOutPutPowerBeanRsp {

    public String desc;
    public DatBean dat;
    public int err;

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        private String outputPower;

        public String getOutputPower() {
            return outputPower;
        }
    }
}
