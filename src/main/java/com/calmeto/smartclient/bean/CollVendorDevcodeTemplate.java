/*
 * Holds a display template for one vcode and devcode. The template is a map from field id to a
 * field entry, and each entry records whether the field is visible, its order and whether it is
 * shown to distributors.
 */
package com.calmeto.smartclient.bean;

import java.util.Date;
import java.util.HashMap;

public class CollVendorDevcodeTemplate{
    /**
     * vcode : 000001
     * devcode : 0
     * gts : null
     * field : {"PV1Energy":{"id":"PV1Energy","visable":true,"order":4},"Op_PV1-Voltage":{"id":"Op_PV1-Voltage","visable":true,"order":1},"Temperature":{"id":"Temperature","visable":true,"order":13},"V5_Voltage":{"id":"V5_Voltage","visable":true,"order":10},"Ov_V4_Voltage":{"id":"Ov_V4_Voltage","visable":true,"order":8},"Ov_V1_Voltage":{"id":"Ov_V1_Voltage","visable":true,"order":7},"Ov_V3_Voltage":{"id":"Ov_V3_Voltage","visable":true,"order":12},"Op_Amperere":{"id":"Op_Amperere","visable":true,"order":2},"Fault_Message":{"id":"Fault_Message","visable":true,"order":0},"Op_Voltage":{"id":"Op_Voltage","visable":true,"order":3},"Ov_V2_Voltage":{"id":"Ov_V2_Voltage","visable":true,"order":11},"Ov_V6_Voltage":{"id":"Ov_V6_Voltage","visable":true,"order":6},"Ov_V5_Voltage":{"id":"Ov_V5_Voltage","visable":true,"order":9},"Daily_Energy":{"id":"Daily_Energy","visable":true,"order":5}}
     */

    public HashMap<String,CollVendorDevcodeTemplateField> field = new HashMap<>();

    public String vcode;
    public int devcode;
    public Date gts;

    /**
     * One field entry. In the sample above, each map key equals its entry's id.
     */
    public static class CollVendorDevcodeTemplateField{
        /**
         * id : PV1Energy
         * visable : true
         * order : 4
         */

        public String id;
        public boolean visable;
        public int order;
        /**
         * 是否显示给分销商权限
         */
        public boolean distributorPermissionFlag = true;

        /**
         * The no-argument constructor leaves id null, visable false, order 0 and
         * distributorPermissionFlag true.
         */
        public CollVendorDevcodeTemplateField(){}

        /**
         * Leaves distributorPermissionFlag at its default of true. The arguments come in the order
         * id, order, visable, which differs from the order of the field declarations.
         */
        public CollVendorDevcodeTemplateField(String id, int order, boolean visable){
            this.id = id;
            this.visable = visable;
            this.order = order;
        }


        /**
         * Works like the three-argument form but also sets distributorPermissionFlag, so passing
         * false clears the distributor flag for this field.
         */
        public CollVendorDevcodeTemplateField(String id, int order, boolean visable,boolean distributorPermissionFlag){
            this.id = id;
            this.visable = visable;
            this.order = order;
            this.distributorPermissionFlag = distributorPermissionFlag;
        }

    }
}
