/*
 * Public err, desc and dat; energy is text as sent, so a caller parses it and handles null when
 * dat or the field is missing.
 */
package com.calmeto.smartclient.eneity;

/**
 * Reply of queryPlantsEnergyDay/Month/Year/Total: the energy of all plants in the period, in kWh.
 */
public class PlantEnergyDataBeanRsp {

    public String desc;
    public DatBean dat;
    public int err;

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        private String energy;

        public String getEnergy() {
            return energy;
        }
    }
}
