/*
 * A single public list bound by name from the reply's tariffPackage array; null if the array is
 * absent.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.GPRSTariffPackageBean;

import java.util.List;

/**
 * The tariff packages offered for the chosen GPRS dataloggers.
 */
public class GPRSTariffPackageRsp {
    public List<GPRSTariffPackageBean> tariffPackage;
}
