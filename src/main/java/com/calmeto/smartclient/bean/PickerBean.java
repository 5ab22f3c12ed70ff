/*
 * Plain holder; getPickerViewText gives the picker its label.
 */
package com.calmeto.smartclient.bean;

/**
 * choice in a picker: its number, name and description.
 */
public class PickerBean {
    /**
     * A boxed Integer, so it is null until setNum runs, and unboxing it before then throws.
     */
    private Integer num;
    private String name;
    private String desc;

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns name unchanged, so the picker's label is the same text that getName returns.
     */
    public String getPickerViewText() {
        return name;
    }
}
