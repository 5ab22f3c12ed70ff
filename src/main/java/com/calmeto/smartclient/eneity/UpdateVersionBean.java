/*
 * Holds err, desc, an isPatchOpen int and a Dat with remark texts and Android package, version and
 * patch link strings. Dat is a non-static inner class, so it needs an enclosing UpdateVersionBean
 * instance, and isLarge and isLatest are Strings, not booleans.
 */
package com.calmeto.smartclient.eneity;

public class UpdateVersionBean {

    public Dat dat;
    public String desc;
    public int err;
    public int isPatchOpen;

    public class Dat{
        public int appId;
        public String domainName;

        public String isLarge;
        public String isLatest;
        public String remark;
        public String enUsRemark;
        public String zhCn;
        public String enUs;
        public String notification;

        public String androidPackageLink;
        public String androidVersion;
        public String androidPatchLink;
    }
}
