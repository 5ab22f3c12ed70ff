/*
 * Holds a reply whose data is a list of integers, as in the sample above.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

public class CollectorLoadBean {

    /**
     * err : 0
     * desc : 操作成功
     * dat : [5,12,33,0,0,0,0,0,0,0]
     */

    public int err;
    public String desc;
    public List<Integer> dat;
}
