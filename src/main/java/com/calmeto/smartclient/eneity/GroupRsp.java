/*
 * One public list, group, bound by name from dat; it stays null when dat has no group array.
 */
package com.calmeto.smartclient.eneity;

import com.calmeto.smartclient.bean.GroupBean;

import java.util.List;

/**
 * dat of queryAccountGroup: the vender's account groups.
 */
public class GroupRsp {
    public List<GroupBean> group;
}
