/*
 * Plain entry of a chapter's document list. Its public fields are set directly.
 */
package com.calmeto.smartclient.feedBack.bean;

/**
 * A document of a chapter (document/list): its title and the link DocLinkActivity opens.
 */
public class DocChildBean {
    public int id;
    public String title;
    public String url;
}
