/*
 * Plain public fields with no methods; memberCount is a long and is 0 when not set.
 */
package com.calmeto.smartclient.bean;

/**
 * An account group of a vender; id is null for the "unclassified" entry the group screen adds.
 */
public class GroupBean {
    public String id;
    public String name;
    public long memberCount;
}
