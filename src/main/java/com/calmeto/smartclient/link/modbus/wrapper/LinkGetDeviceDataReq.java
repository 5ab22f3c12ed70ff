/*
 * Collector query request that swaps in a LinkModBusHeader and keeps the given parameter codes in
 * pars.
 */
package com.calmeto.smartclient.link.modbus.wrapper;

import com.calmeto.modbus.QueryCollectorReq;

/**
 * Queries the collector parameters pars (see CollectorParam), with the link's header.
 */
public class LinkGetDeviceDataReq extends QueryCollectorReq {

    public LinkGetDeviceDataReq(byte[] pars) {
        header = new LinkModBusHeader();
        this.pars = pars;
    }
}
