/*
 * Response holder whose non-static inner DatBean carries the picSmall and picBig strings.
 */
package com.calmeto.smartclient.eneity;

public class UploadImageBean {

    public int err;
    public String desc;
    public DatBean dat;


    public class DatBean {

        public String picSmall;
        public String picBig;

    }
}
