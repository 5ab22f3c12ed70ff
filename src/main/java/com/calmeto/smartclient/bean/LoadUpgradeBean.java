/*
 * Plain public-field holder for one record's ids, pn, alias, load, status, maxLoad and flags.
 * Every numeric and boolean field is boxed, so any of them may be null.
 */
package com.calmeto.smartclient.bean;

public class LoadUpgradeBean {
    public Integer pid;
    public Integer uid;
    public String pn;
    public String alias;
    public Integer type;
    public Integer load;
    public Integer status;
    public Integer maxLoad;
    public String usr;
    public String plant;
    public String collectorType;
    public Boolean flag;
    public Boolean statusFlag;
    public Integer datFetch;
    /**
     * timezone is private and has no accessor in this class, so it cannot be read or set from
     * outside.
     */
    private Integer timezone;

}
