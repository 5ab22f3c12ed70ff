/*
 * Holds a server reply made of an error code, a description and download data.
 */
package com.calmeto.smartclient.bean;

import com.selrivia.datalibrary.AbleDownLoadInfo;

public class AbleNewDownLoadInfo {

    public int err;
    public String desc;
    public AbleDownLoadInfo dat;
}
