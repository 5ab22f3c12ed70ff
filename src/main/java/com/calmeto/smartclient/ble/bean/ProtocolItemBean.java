/*
 * Plain holder of one parameter's fields with getters and setters; nothing is validated. All
 * fields are objects, so each may be null, including packet.
 */
package com.calmeto.smartclient.ble.bean;

/** One parameter of a device's protocol that the local page shows among the important ones. */
public class ProtocolItemBean {
    private String id;
    private String name;
    private String unit;
    /**
     * Integer rather than int, so an absent packet reads as null; unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer packet;
    private String packetname;
    /**
     * Kept as free text; the class puts no limit on its values.
     */
    private String readwrite;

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

    public Integer getPacket() {
        return packet;
    }

    public void setPacket(Integer packet) {
        this.packet = packet;
    }

    public String getPacketname() {
        return packetname;
    }

    public void setPacketname(String packetname) {
        this.packetname = packetname;
    }

    public String getReadwrite() {
        return readwrite;
    }

    public void setReadwrite(String readwrite) {
        this.readwrite = readwrite;
    }
}
