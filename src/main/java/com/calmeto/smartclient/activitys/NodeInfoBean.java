/*
 * Holds one server node entry as parsed from a queryDomainList reply.
 */
package com.calmeto.smartclient.activitys;

/**
 * A server node of queryDomainList: its name and its base URL.
 */
public class NodeInfoBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
