/*
 * Response holder whose DatBean groups four lists of Vt values (permonth, perday, peryear and
 * outputPower); each list stays null unless it is assigned.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.Vt;

import java.util.List;

public class PlantActiveOutPutPowerRsp {

    public String desc;
    public DatBean dat;
    public int err;

    public static class DatBean {
        public List<Vt> permonth;
        public List<Vt> perday;
        public List<Vt> peryear;
        public List<Vt> outputPower;
    }
}
