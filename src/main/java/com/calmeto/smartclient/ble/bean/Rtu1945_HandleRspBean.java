package com.calmeto.smartclient.ble.bean;

/**
 * Only code and protocol are kept; the message shown in the sample is not stored.
 */
public class Rtu1945_HandleRspBean {
     /**
     * code : 200
     * message : PR9
     * protocol : {"type":"97","prName":"PR9G10","devcode":4416,"devaddr":1,"devaddrMax":2,"baud":"19200","devtype":0,"devbrand":"99","devtemp":"PR9G10","version":"V1.01","adaption":false,"adaptionUrl":...}
     */



        /**
         * type : 97
         * prName : PR9G10
         * devcode : 4416
         * devaddr : 1
         * devaddrMax : 2
         * baud : 19200
         * devtype : 0
         * devbrand : 99
         * devtemp : PR9G10
         * version : V1.01
         * adaption : false
         * adaptionUrl : ...

         */

        private int code;
        /**
         * Declared as Object because the protocol body is left unparsed; callers must cast or
         * convert it before use.
         */
        private Object protocol;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getProtocol() {
            return protocol;
        }

        public void setProtocol(Object protocol) {
            this.protocol = protocol;
        }


}
