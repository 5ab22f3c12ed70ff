/*
 * Holds the server node's URL prefixes and the email pattern as static fields, all set once when
 * the class loads. The base host is cut from Network_Node.
 */
package com.calmeto.smartclient.utils;

/**
 * The cloud server's addresses and the input patterns. The base host is the chosen server node
 * (Utils.updateBaseUrl); the system property smartclient.server.url (".../public/") points the app
 * at another server.
 */
public class WapConstant {
    private static final String DEFAULT_NODE = "http://api.monitor.example/public/";
    /**
     * Read from the system property only once, at class load. The next field drops the last seven
     * characters, so the value must end in "public/". A value shorter than that makes class
     * initialization throw.
     */
    public static String Network_Node = System.getProperty("smartclient.server.url", DEFAULT_NODE);
    /** The node's host, with its trailing "/", as the node list names it. */
    public static String API_SHINEMONITOR_BASE_HOST = Network_Node.substring(0, Network_Node.length() - "public/".length());
    /**
     * Starts out equal to Network_Node, but it is a separate field, so reassigning one leaves the
     * other unchanged.
     */
    public static String NodeURLPREFIX = Network_Node;
    /** Where the H5 pages are served. */
    public static String URL_SHINEMONITOR_PREFIX = "https://h5.monitor-app.example/shinemonitor/";
    public static final String Pattern_Email = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
}
