/*
 * Collector write request. Its constructor swaps in a LinkModBusHeader and stores the parameter
 * code and its value string.
 */
package com.calmeto.smartclient.link.modbus.wrapper;

import com.calmeto.modbus.SetCollectorReq;

/**
 * Sets collector parameter par (see CollectorParam) to dat, with the link's header.
 */
public class LinkSetCollectorReq extends SetCollectorReq {

    public LinkSetCollectorReq(byte par, String dat) {
        header = new LinkModBusHeader();
        this.par = par;
        this.dat = dat;
    }
}
