/*
 * Holds the reply to an administrator's user listing: err and desc carry the outcome, and
 * dat.users lists each account with its role as a plain int.
 */
package com.calmeto.smartclient.eneity;

import java.util.List;

/**
 * An administrator's user query: each account with its role.
 */
public class AdminQueryUserRsp {

    public int err;
    public String desc;
    public DatBean dat;

    public static class DatBean {
        public List<UsersBean> users;

        public static class UsersBean {
            private String usr;
            private int role;

            public String getUsr() {
                return usr;
            }

            public int getRole() {
                return role;
            }
        }
    }
}
