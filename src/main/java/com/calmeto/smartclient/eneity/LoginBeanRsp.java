/*
 * Holds a sign-in reply; from outside only dat is reachable, giving token and secret, while err,
 * desc, expire, role and uid are filled but have no getter.
 */
package com.calmeto.smartclient.eneity;

import com.google.gson.Gson;

/**
 * Reply of a sign-in or of applyBrowsePermission (a vender browsing an account of its own): the
 * session's token and secret; the dat object's text is kept as the "dat" preference.
 */
public class LoginBeanRsp {

    private int err;
    private String desc;
    private DatBean dat;

    public DatBean getDat() {
        return dat;
    }

    public static class DatBean {
        private String token;
        private String secret;
        private int expire;
        private int role;
        private int uid;

        public String getToken() {
            return token;
        }

        public String getSecret() {
            return secret;
        }

        /** The dat object as JSON, as the server sent it. */
        @Override
        public String toString() {
            // Builds a new Gson on each call and serializes the five declared fields; a number the
            // reply lacked comes out as 0, and a null string is left out, since Gson skips nulls
            // by default.
            return new Gson().toJson(this);
        }
    }
}
