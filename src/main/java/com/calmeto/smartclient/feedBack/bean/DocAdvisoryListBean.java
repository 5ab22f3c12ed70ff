/*
 * Reply holder with err and desc, plus the chapter's documents as DocChildBean entries.
 */
package com.calmeto.smartclient.feedBack.bean;

import java.util.List;

/**
 * Reply of document/list: the documents of one chapter.
 */
public class DocAdvisoryListBean {
    public int err;
    public String desc;
    public List<DocChildBean> dat;
}
