/*
 * Holds an account reply: an error code, a description and, in the nested beans, the user's
 * profile fields and two lists of distribution codes.
 */
package com.calmeto.smartclient.bean;

import java.util.List;

public class AccountInfo {

    public int err;
    public String desc;
    public DatBean dat;


    public static class DatBean {

        public int role;
        public String ctel;
        public String usr;
        public boolean enable;
        public String gts;
        public String wx;
        public String email;
        public String cname;
        public String qq;
        public int uid;
        public boolean bomb;
        public String qname;
        public String caddr;
        public String lastAtuhAddr;
        public String lastAtuhTs;
        public String mobile;
        public String photo;
        public DistBean dist;


        public static class DistBean {

            /**
             * The element type is left open as a wildcard, while vcode is typed as a list of
             * strings.
             */
            public List<?> devcode;
            public List<String> vcode;
        }
    }
}
