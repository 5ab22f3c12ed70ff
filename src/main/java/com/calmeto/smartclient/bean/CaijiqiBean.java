/*
 * Holds one collector's details as private fields, each with a getter and setter. It defines
 * equality by PN, so collections that rely on equals and hashCode treat two beans with the same
 * non-null PN as one item. A bean whose PN is null is equal to nothing, not even itself.
 */
package com.calmeto.smartclient.bean;

public class CaijiqiBean {
    private String pn;
    private String name;
    private String alias;
    private String gujianbanben;
    private String git;
    private int heartbeat;
    private String lts;
    private int dat_fetch;
    private int deviceaddar;
    private int decvicecode;
    private String inline;
    private String unline;
    private String total;
    private String sn;
    private int status;
    private String collectorPicture;

    public int getDeviceaddar() {
        return deviceaddar;
    }

    public void setDeviceaddar(int deviceaddar) {
        this.deviceaddar = deviceaddar;
    }

    public int getDecvicecode() {
        return decvicecode;
    }

    public void setDecvicecode(int decvicecode) {
        this.decvicecode = decvicecode;
    }

    public int getDat_fetch() {
        return dat_fetch;
    }

    public void setDat_fetch(int dat_fetch) {
        this.dat_fetch = dat_fetch;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public String getLts() {
        return lts;
    }

    public void setLts(String lts) {
        this.lts = lts;
    }

    public String getGit() {
        return git;
    }

    public void setGit(String git) {
        this.git = git;
    }

    public String getGujianbanben() {
        return gujianbanben;
    }

    public void setGujianbanben(String gujianbanben) {
        this.gujianbanben = gujianbanben;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getInline() {
        return inline;
    }

    public void setInline(String inline) {
        this.inline = inline;
    }

    public String getUnline() {
        return unline;
    }

    public void setUnline(String unline) {
        this.unline = unline;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Two beans are equal only when this bean's PN is non-null and equals the other bean's PN.
     * With a null PN, equals returns false even when the bean is compared with itself, so lookups
     * that call this bean's equals, such as ArrayList.contains, cannot find it.
     */
    @Override
    public boolean equals(Object obj) {
        // Any subclass instance can pass this check, since only instanceof is tested.
        if (obj == null || !(obj instanceof CaijiqiBean)) {
            return false;
        }
        // For example, two beans with PN "A1" are equal, but a bean with a null PN and one with
        // "A1" are not, whichever side holds the null.
        if (pn == null){
            return false;
        }else {
            return pn.equals(((CaijiqiBean) obj).getPn());
        }
    }

    /**
     * Hashes the PN so that equal beans share a hash. A null PN falls back to identity hashing,
     * which is consistent with equals never matching such a bean to another.
     */
    @Override
    public int hashCode() {
        if (pn == null){
            return super.hashCode();
        }else {
            return pn.hashCode();
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCollectorPicture() {
        return collectorPicture;
    }
     public void setCollectorPicture(String collectorPicture) {
        this.collectorPicture = collectorPicture;
    }
}
