/*
 * Turns a detail response into pages of entries, each with a title, value, unit and display flag,
 * keyed by page index as a string. The constructor reads the titles once and reverses the rows in
 * place, so the last row becomes page 0. It then pairs each row's fields with the titles by
 * position. getDailyPageData looks up a page by its index.
 */
package com.calmeto.smartclient.bean;

import com.calmeto.smartclient.bean.DataDetailBeanRsp.DatBean.RowBean;
import com.calmeto.smartclient.bean.DataDetailBeanRsp.DatBean.TitleBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataDetailHistoryBean {


    private Map<String, List<DataDetail>> pageMap = new HashMap<>();

    public DataDetailHistoryBean(DataDetailBeanRsp.DatBean datBean) {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<String> unitList = new ArrayList<>();
        ArrayList<Integer> isDisplayList = new ArrayList<>();
        List<RowBean> rowList = null;
        // With a null datBean, rowList stays null and no pages are made, so getPageTotal returns
        // 0.
        if (datBean != null) {
            List<TitleBean> title = datBean.getTitle();
            rowList = datBean.getRow();
            for (int i = 0; i < title.size(); i++) {
                TitleBean titleBean = title.get(i);
                titleList.add(titleBean.getTitle());
                unitList.add(titleBean.getUnit());
                isDisplayList.add(titleBean.getIsDisplay());
            }
        }

        if (rowList != null) { //有每一页的数据
            if (rowList.size() > 0) {
                // Reverses the list returned by getRow in place. For example, rows A, B, C become
                // page 0 = C, page 1 = B and page 2 = A.
                Collections.reverse(rowList);
                for (int i = 0; i < rowList.size(); i++) {
                    ArrayList<DataDetailHistoryBean.DataDetail> dataDetails = new ArrayList<>();
                    List<String> field = rowList.get(i).getField();
                    // Field i1 takes the title, unit and display flag at the same position, so a
                    // row with more fields than there are titles makes get throw.
                    for (int i1 = 0; i1 < field.size(); i1++) {
                        DataDetailHistoryBean.DataDetail dataDetail = new DataDetailHistoryBean.DataDetail(titleList.get(i1), field.get(i1), unitList.get(i1), isDisplayList.get(i1));
                        dataDetails.add(dataDetail);
                    }
                    pageMap.put(String.valueOf(i), dataDetails);
                }
            }
        }
    }

    public DataDetailHistoryBean(DataDetailBeanRsp dataDetailBeanRsp) {
        this(dataDetailBeanRsp.getDat());
    }

    public int getPageTotal() {
        return pageMap.size();
    }

    /**
     * Returns null for an index that has no page, including negative or past-the-end indices and
     * the case where the map is empty.
     */
    public List<DataDetail> getDailyPageData(int index) {
        List<DataDetail> dataDetailList = null;
        if (pageMap != null && pageMap.size() > 0) {
            dataDetailList = pageMap.get(String.valueOf(index));
        }
        return dataDetailList;
    }

    public class DataDetail {
        public DataDetail(String title, String value, String unit, int isDisplay) {
            this.title = title;
            this.value = value;
            this.unit = unit;
            this.isDisplay = isDisplay;
        }

        String title;
        String value;
        String unit;
        private int isDisplay;

        public String getTitle() {
            return title;
        }

        /**
         * Appends the unit directly to the value and drops a unit that is null or the literal text
         * "null". For example, value 12.5 with unit kWh gives "12.5kWh".
         */
        public String getValue() {
            String shownUnit = unit;
            if (shownUnit == null || shownUnit.equals("null")) {
                shownUnit = "";
            }
            return value + shownUnit;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(int isDisplay) {
            this.isDisplay = isDisplay;
        }

        @Override
        public String toString() {
            // Shows the raw unit, including null, unlike getValue.
            return String.format("data detail ,title:%s,value:%s,unit:%s", title, value, unit);
        }
    }
}
