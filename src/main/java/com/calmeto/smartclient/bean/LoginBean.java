/*
 * Holds a reply with err, desc and a dat object carrying uid, token, secret, expire and role.
 */
package com.calmeto.smartclient.bean;

public class LoginBean {

    public int err;
    public String desc;
    public LoginDataBean dat;

    /**
     * Non-static inner class, so a standalone instance needs an enclosing LoginBean.
     */
    public class LoginDataBean {

        public int uid;
        public String token;
        public String secret;
        public int expire;
        public int role;

    }
}
