/*
 * Describes one control or parameter item. It holds an id, name, unit and hint; packet, order and
 * packetname; visibility flags; data and date type codes; a minimum/maximum range; a spacing step;
 * a list of key/value options; and a read/write mode string. Values are set all at once through
 * the constructor or one at a time through setters, and getters return them unchanged. Every field
 * is a boxed or reference type, so any of them may be null. The option list is stored and returned
 * by reference, so changes made through getItem() show up in this object.
 */
package com.calmeto.smartclient.ble.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, so it can be passed as a whole; the nested Options class implements
 * Serializable too.
 */
public class ControlItemGroupingInfo implements Serializable {
    /**
     * id : P00
     * name : 电池类型
     * unit : null
     * hint : null
     * packet : 0
     * order : 0
     * packetname : 通用信息
     * num : 0
     * visable : true
     * visableDist : false
     * viewable : true
     * datatype : 0
     * minimum : 0
     * maximum : 380
     * dateType : 0
     * spacing : 1
     * item : [{"key":"0","val":"无电池"}]
     * readwrite : rw
     */
    /**
     * id : P017
     * name : 131
     * unit : A
     * hint : 未启用
     * packet : 0
     * order : 0
     * packetname : mppt
     * num : 1
     * visable : true
     * visableDist : true
     * viewable : false
     * datatype : 0
     * minimum : 0
     * maximum : 9
     * dateType : 10
     * spacing : 0.1
     * readwrite : r
     * item : [{"key":"单设备","val":"单设備"},{"key":"主设备","val":"主设备"},{"key":"副设备","val":"副设备"}]
     */

    private String id;
    private String name;
    private String unit;
    private String hint;
    private Integer packet;
    private Integer order;
    private String packetname;
    private Integer num;
    /**
     * Three separate Boolean flags follow. Each can be true, false or null, and nothing here links
     * their values.
     */
    private Boolean visable;
    private Boolean visableDist;
    private Boolean viewable;
    private Integer datatype;
    /**
     * minimum is an Integer but maximum is a Long, so a maximum beyond the int range can be stored
     * while a minimum cannot. Compare the two as long values.
     */
    private Integer minimum;
    private Long maximum;
    private Integer dateType;
    private Integer spacing;
    /**
     * Every field type here (String, Integer, Long, Boolean, and an ArrayList of Options) is
     * serializable, which Java serialization of this class needs. A new field of a
     * non-serializable type would make writeObject throw NotSerializableException.
     */
    private ArrayList<Options> item;
    /**
     * Access mode string; the samples above use "rw" and "r".
     */
    private String readwrite;

    /**
     * Assigns all eighteen arguments as given, with no null or range checks, and keeps the list
     * itself rather than a copy. Because it is the only constructor, the class has no implicit
     * no-argument constructor.
     */
    public ControlItemGroupingInfo(String id, String name, String unit, String hint, Integer packet, Integer order, String packetname, Integer num, Boolean visable, Boolean visableDist, Boolean viewable, Integer datatype, Integer minimum, Long maximum, Integer dateType, Integer spacing, ArrayList<Options> item, String readwrite) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.hint = hint;
        this.packet = packet;
        this.order = order;
        this.packetname = packetname;
        this.num = num;
        this.visable = visable;
        this.visableDist = visableDist;
        this.viewable = viewable;
        this.datatype = datatype;
        this.minimum = minimum;
        this.maximum = maximum;
        this.dateType = dateType;
        this.spacing = spacing;
        this.item = item;
        this.readwrite = readwrite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Integer getPacket() {
        return packet;
    }

    public void setPacket(Integer packet) {
        this.packet = packet;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getPacketname() {
        return packetname;
    }

    public void setPacketname(String packetname) {
        this.packetname = packetname;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Boolean getVisable() {
        return visable;
    }

    public void setVisable(Boolean visable) {
        this.visable = visable;
    }

    public Boolean getVisableDist() {
        return visableDist;
    }

    public void setVisableDist(Boolean visableDist) {
        this.visableDist = visableDist;
    }

    public Boolean getViewable() {
        return viewable;
    }

    public void setViewable(Boolean viewable) {
        this.viewable = viewable;
    }

    public Integer getDatatype() {
        return datatype;
    }

    public void setDatatype(Integer datatype) {
        this.datatype = datatype;
    }

    public Integer getMinimum() {
        return minimum;
    }

    public void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    public Long getMaximum() {
        return maximum;
    }

    public void setMaximum(Long maximum) {
        this.maximum = maximum;
    }

    public Integer getDateType() {
        return dateType;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public Integer getSpacing() {
        return spacing;
    }

    public void setSpacing(Integer spacing) {
        this.spacing = spacing;
    }

    /**
     * Returns the stored list itself, which is null if the constructor or setItem received null.
     */
    public ArrayList<Options> getItem() {
        return item;
    }

    public void setItem(ArrayList<Options> item) {
        this.item = item;
    }

    public String getReadwrite() {
        return readwrite;
    }

    public void setReadwrite(String readwrite) {
        this.readwrite = readwrite;
    }


    /**
     * Key/value choice for an item. It is static nested, so it can be created and serialized
     * without an outer ControlItemGroupingInfo instance. It has only the implicit no-argument
     * constructor plus setters.
     */
    public static class Options implements Serializable {
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
