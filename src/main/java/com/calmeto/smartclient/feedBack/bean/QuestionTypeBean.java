/*
 * Group of the expandable list. The adapter's questions (child count, child by index, whether the
 * group can open) are all answered from chidList.
 */
package com.calmeto.smartclient.feedBack.bean;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A document type (chapter) of documentType/listpage, a group of the expandable advisory list.
 */
public class QuestionTypeBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<DocChildBean> {
    public int id;
    public String typeName;
    private List<DocChildBean> chidList = new ArrayList<>();

    public List<DocChildBean> getChidList() {
        return chidList;
    }

    public void setChidList(List<DocChildBean> chidList) {
        // A null list is replaced by an empty one, so getChildCount and isExpandable never meet
        // null.
        this.chidList = chidList == null ? new ArrayList<>() : chidList;
    }

    @Override
    public int getChildCount() {
        return chidList.size();
    }

    @Override
    public DocChildBean getChildAt(int childIndex) {
        return chidList.get(childIndex);
    }

    @Override
    public boolean isExpandable() {
        // A chapter without documents cannot be expanded.
        return getChildCount() > 0;
    }
}
