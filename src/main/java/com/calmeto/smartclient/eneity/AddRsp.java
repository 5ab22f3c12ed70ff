/*
 * Response holder whose dat is a Double; toString labels the output as Rsp and prints a null dat
 * as "null".
 */
package com.calmeto.smartclient.eneity;

public class AddRsp {
    public int  err;
    public String desc;
    public Double dat;

    @Override
    public String toString() {
        return "Rsp [err=" + err + ", desc=" + desc + ", dat=" + dat + "]";
    }
}
