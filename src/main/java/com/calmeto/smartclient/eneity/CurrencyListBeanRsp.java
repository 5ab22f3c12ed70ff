/*
 * Holds only a list of Kv entries under dat, with no err or desc.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.Kv;

import java.util.List;

public class CurrencyListBeanRsp {
    public List<Kv> dat;
}
