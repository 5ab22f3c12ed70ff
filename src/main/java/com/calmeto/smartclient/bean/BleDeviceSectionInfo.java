/*
 * Adapts an RtuBean into a sectioned list entry whose header flag is fixed when the object is
 * built.
 */
package com.calmeto.smartclient.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.selrivia.datalibrary.DeviceBean.RtuBean;

public class BleDeviceSectionInfo extends JSectionEntity {
    private boolean isHeader;
    private RtuBean rtuBean;

    public BleDeviceSectionInfo(boolean isHeader, RtuBean rtuBean) {
        this.isHeader = isHeader;
        this.rtuBean = rtuBean;
    }

    public RtuBean getRtuBean() {
        return rtuBean;
    }

    /**
     * Returns the flag given to the constructor, so an entry never switches between header and
     * item.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
