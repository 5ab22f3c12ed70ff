/*
 * Stand-in for the app's cloud server: one request as its handler sees it (parameters, signature,
 * session, and the server's state).
 */
package com.calmeto.standin.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class Call {

    public final CloudServer server;
    public final Map<String, String> params;
    final String salt;
    final String sign;
    /** The query after sign, salt and token: the part the app signs, perhaps followed by unsigned parameters. */
    final String tail;
    final CloudServer.Session session;

    Call(CloudServer server, Map<String, String> params, String salt, String sign, String tail, CloudServer.Session session) {
        this.server = server;
        this.params = params;
        this.salt = salt;
        this.sign = sign;
        this.tail = tail;
        this.session = session;
    }

    /** A parameter the action needs. */
    public String get(String name) throws Actions.Fail {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new Actions.Fail(Actions.ERR_MISSING_PARAMETER, "ERR_MISSING_PARAMETER");
        }
        return v;
    }

    public String opt(String name, String dflt) {
        String v = params.get(name);
        return v == null ? dflt : v;
    }

    /** The signed-in account of a request that carries a valid token. */
    public JsonObject account() throws Actions.Fail {
        if (session == null) {
            throw new Actions.Fail(Actions.ERR_NO_AUTH, "ERR_NO_AUTH");
        }
        return session.account;
    }

    /**
     * Whether sign is the lowercase SHA-1 of salt + key + the signed part of the query. The app
     * appends some parameters (language, app id) after signing, so each leading run of the
     * query's parameters is tried.
     */
    public boolean signedWith(String key) {
        if (sign == null || salt == null) {
            return false;
        }
        for (int i = tail.length(); i >= 0; i = tail.lastIndexOf('&', i - 1)) {
            if (sign.equals(CloudServer.sha1(salt + key + tail.substring(0, i)))) {
                return true;
            }
            if (i == 0) {
                break;
            }
        }
        return false;
    }

    /** Checks the sign of a request made without an account (salt + query). */
    public void open() throws Actions.Fail {
        if (!signedWith("")) {
            throw new Actions.Fail(Actions.ERR_SIGN, "ERR_SIGN");
        }
    }
}
