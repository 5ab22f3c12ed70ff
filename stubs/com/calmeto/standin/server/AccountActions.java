/*
 * Stand-in for the app's cloud server: the account actions (sign-in, register, password reset and
 * change, server nodes, profile and its plant and device counts, phone and e-mail binding, push switch,
 * account deletion).
 */
package com.calmeto.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class AccountActions implements Actions {

    /** The fields of an account that only the server sees. */
    private static final String[] PRIVATE = {"pwd", "logout", "push", "deviceToken", "parent"};

    @Override
    public void register(Map<String, Action> t) {
        t.put("auth", this::auth);
        t.put("logoutVerifiction", c -> {
            if (!bool(c.account(), "logout")) {
                throw new Fail(ERR_NO_RECORD, "ERR_NO_RECORD");
            }
            return null;
        });
        t.put("webQueryUsrMessageOpenStatus", c -> {
            JsonObject a = c.account();
            JsonObject dat = new JsonObject();
            dat.add("uid", a.get("uid"));
            dat.addProperty("open", !a.has("push") || a.get("push").getAsBoolean());
            return dat;
        });
        t.put("editUsrMessageToken", c -> {
            c.account().addProperty("deviceToken", c.get("deviceToken"));
            return null;
        });
        t.put("editUsrMessageTokenOpen", c -> {
            c.account().addProperty("push", Boolean.parseBoolean(c.get("open")));
            return null;
        });
        t.put("webDelUsrMessageToken", c -> {
            c.account().remove("deviceToken");
            return null;
        });
        t.put("queryHtmlSwitch", c -> c.server.value("htmlSwitch"));
        // 0 shows the splash advertisement; the stand-in has none.
        t.put("queryAdStatus", c -> c.server.value("adStatus"));
        t.put("queryDomainList", c -> c.server.list("domains"));

        // register
        t.put("sendSmsCodeNoLogin", c -> sendTo(c, c.get("mobile")));
        t.put("sendEmailNoLogin", c -> sendTo(c, c.get("email")));
        t.put("regAddPlantUsuallyNew", this::register);

        // forgotten password
        t.put("sendSmsCode", this::sendResetCode);
        t.put("sendEmailCodeAMinute", this::sendResetCode);
        t.put("confirmSmsCode", c -> {
            c.open();
            checkCode(c, resetAccount(c));
            return null;
        });
        t.put("confirmSmsCodeAMinute", c -> {
            c.open();
            checkCode(c, resetAccount(c));
            return null;
        });
        t.put("smsCodeUpdatePassword", this::resetPassword);
        t.put("smsCodeUpdatePwdAMinute", this::resetPassword);

        // profile and security
        t.put("queryAccountInfo", c -> view(c.account()));
        // the "Me" header's counts of the account's own plants and devices (a vender's are in VenderActions)
        t.put("queryPlantCount", c -> count(c, "plants"));
        t.put("queryDeviceCount", c -> count(c, "devices"));
        t.put("editAccount", c -> {
            JsonObject a = c.account();
            for (String f : new String[]{"qname", "photo"}) {
                if (c.params.containsKey(f)) {
                    a.addProperty(f, c.params.get(f));
                }
            }
            return null;
        });
        t.put("updatePassword", c -> {
            JsonObject a = c.account();
            String hash = CloudServer.unwrapPwd(a.get("pwd").getAsString(), c.get("newpwd"));
            if (!hash.matches("[0-9a-f]{40}")) {
                throw new Fail(ERR_PASSWORD_VERIF_FAIL, "ERR_PASSWORD_VERIF_FAIL");
            }
            a.addProperty("pwd", hash);
            return null;
        });
        t.put("queryUsrBindMobileStatus", c -> {
            JsonObject dat = new JsonObject();
            dat.addProperty("status", !str(c.account(), "mobile").isEmpty());
            return dat;
        });
        t.put("sendSmsCodeLogin", c -> {
            String mobile = c.get("mobile");
            JsonObject other = c.server.find("accounts", "mobile", mobile);
            if (other != null && other != c.account()) {
                throw new Fail(ERR_MOBILE_REGISTERED, "ERR_MOBILE_REGISTERED");
            }
            return sendTo(c, mobile);
        });
        t.put("bindUsrMobile", c -> {
            JsonObject a = c.account();
            String mobile = c.get("mobile");
            c.server.checkCode(mobile, c.get("smsCode"));
            c.server.useCode(mobile);
            a.addProperty("mobile", mobile);
            a.addProperty("mobileAccr", true);
            return null;
        });
        t.put("editUsrBindMobileStatus", c -> {
            JsonObject a = c.account();
            if (!c.get("mobile").equals(str(a, "mobile"))) {
                throw new Fail(ERR_MOBILE_NOT_MATCH, "ERR_MOBILE_NOT_MATCH");
            }
            a.addProperty("mobile", "");
            a.addProperty("mobileAccr", false);
            return null;
        });
        t.put("bindingEmail", c -> {
            String email = c.get("email");
            JsonObject other = c.server.find("accounts", "email", email);
            if (other != null && other != c.account() && bool(other, "emailAccr")) {
                throw new Fail(ERR_EMAIL_BINDED, "ERR_EMAIL_BINDED");
            }
            return sendTo(c, email);
        });
        t.put("bindingEmailStatus", c -> {
            JsonObject a = c.account();
            String email = c.get("email");
            c.server.checkCode(email, c.get("smsCode"));
            c.server.useCode(email);
            a.addProperty("email", email);
            a.addProperty("emailAccr", true);
            return null;
        });
        t.put("unbindingEmail", c -> {
            c.account().addProperty("emailAccr", false);
            return null;
        });

        // account deletion
        t.put("userSubmitLogout", c -> {
            JsonObject a = c.account();
            String uid = a.get("uid").getAsString();
            JsonObject dat = new JsonObject();
            dat.addProperty("plant", c.server.find("plants", "uid", uid) != null);
            dat.addProperty("device", c.server.find("devices", "uid", uid) != null);
            dat.addProperty("usr", c.server.find("accounts", "parent", uid) != null);
            return dat;
        });
        t.put("sendPasswordLogout", c -> {
            JsonObject a = c.account();
            if (!c.get("pwd").equals(a.get("pwd").getAsString())) {
                throw new Fail(ERR_PASSWORD_VERIF_FAIL, "ERR_PASSWORD_VERIF_FAIL");
            }
            a.addProperty("logout", true);
            return null;
        });
        t.put("userCancelLogout", c -> {
            c.account().addProperty("logout", false);
            return null;
        });
    }

    /** Sign-in: the sign is made with the SHA-1 of the password, so it proves the password. */
    private Object auth(Call c) throws Fail {
        String usr = c.get("usr");
        JsonObject a = c.server.account(usr);
        if (a == null) {
            a = c.server.find("accounts", "mobile", usr);
        }
        if (a == null) {
            a = c.server.find("accounts", "email", usr);
        }
        if (a == null) {
            throw new Fail(ERR_NOT_FOUND_USR, "ERR_NOT_FOUND_USR");
        }
        if (!c.signedWith(a.get("pwd").getAsString())) {
            throw new Fail(ERR_PASSWORD_VERIF_FAIL, "ERR_PASSWORD_VERIF_FAIL");
        }
        CloudServer.Session s = c.server.login(a);
        JsonObject dat = new JsonObject();
        dat.add("uid", a.get("uid"));
        dat.addProperty("token", s.token);
        dat.addProperty("secret", s.secret);
        dat.addProperty("expire", 7 * 24 * 3600);
        dat.add("role", a.get("role"));
        return dat;
    }

    /**
     * Registers an owner with the datalogger pn: the password hash comes RC4-wrapped under the
     * SHA-1 of the user name, and the phone code (or the e-mail sign) proves the address.
     */
    private Object register(Call c) throws Fail {
        String usr = c.get("usr");
        String mobile = c.opt("mobile", "");
        String email = c.opt("email", "");
        if (c.server.account(usr) != null) {
            throw new Fail(ERR_USR_REPEATED, "ERR_USR_REPEATED");
        }
        if (!mobile.isEmpty() && c.server.find("accounts", "mobile", mobile) != null) {
            throw new Fail(ERR_MOBILE_REGISTERED, "ERR_MOBILE_REGISTERED");
        }
        String hash = CloudServer.unwrapPwd(CloudServer.sha1(usr), c.get("pwd"));
        if (!c.signedWith(hash)) {
            throw new Fail(ERR_SIGN, "ERR_SIGN");
        }
        if (c.params.containsKey("smsCode")) {
            c.server.checkCode(mobile.isEmpty() ? email : mobile, c.get("smsCode"));
        } else if (!c.get("emailSign").equals(CloudServer.sha1(c.salt + encode(usr) + email))) {
            throw new Fail(ERR_SIGN, "ERR_SIGN");
        }
        JsonObject a = new JsonObject();
        int uid = c.server.nextId("accounts", "uid");
        a.addProperty("uid", uid);
        a.addProperty("usr", usr);
        a.addProperty("pwd", hash);
        a.addProperty("role", 0);
        a.addProperty("qname", usr);
        a.addProperty("mobile", mobile);
        a.addProperty("email", email);
        a.addProperty("mobileAccr", !mobile.isEmpty());
        a.addProperty("emailAccr", !email.isEmpty());
        c.server.list("accounts").add(a);
        // The datalogger the user typed starts the user's first plant.
        JsonObject plant = new JsonObject();
        plant.addProperty("pid", c.server.nextId("plants", "pid"));
        plant.addProperty("uid", uid);
        plant.addProperty("name", usr);
        plant.addProperty("pn", c.get("pn"));
        c.server.list("plants").add(plant);
        c.server.useCode(mobile.isEmpty() ? email : mobile);
        return null;
    }

    /** Sends a password-reset code to the phone or e-mail of the account named (or found by that address). */
    private Object sendResetCode(Call c) throws Fail {
        c.open();
        JsonObject a = resetAccount(c);
        String field = c.params.containsKey("mobile") ? "mobile" : "email";
        String address = c.get(field);
        if (str(a, field).isEmpty()) {
            throw new Fail(ERR_MOBILE_UNBINDED, "ERR_MOBILE_UNBINDED");
        }
        if (!address.equals(str(a, field))) {
            throw new Fail(ERR_MOBILE_NOT_MATCH, "ERR_MOBILE_NOT_MATCH");
        }
        return sendTo(c, address);
    }

    /** Sets the password from a reset code; the new hash comes RC4-wrapped under the phone or e-mail. */
    private Object resetPassword(Call c) throws Fail {
        c.open();
        JsonObject a = resetAccount(c);
        String address = c.params.containsKey("mobile") ? c.get("mobile") : c.get("email");
        checkCode(c, a);
        String hash = CloudServer.unwrapPwd(address, c.get("pwd"));
        if (!hash.matches("[0-9a-f]{40}")) {
            throw new Fail(ERR_FORMAT_ERROR, "ERR_FORMAT_ERROR");
        }
        a.addProperty("pwd", hash);
        c.server.useCode(str(a, "mobile"));
        c.server.useCode(str(a, "email"));
        c.server.logoutAll(a);
        return null;
    }

    /** The account a reset request names by user name, else by its phone or e-mail. */
    private static JsonObject resetAccount(Call c) throws Fail {
        JsonObject a = null;
        if (c.params.containsKey("usr")) {
            a = c.server.account(c.params.get("usr"));
        } else if (c.params.containsKey("mobile")) {
            a = c.server.find("accounts", "mobile", c.params.get("mobile"));
        } else if (c.params.containsKey("email")) {
            a = c.server.find("accounts", "email", c.params.get("email"));
        }
        if (a == null) {
            throw new Fail(ERR_NOT_FOUND_USR, "ERR_NOT_FOUND_USR");
        }
        return a;
    }

    /** The code typed must be the one sent to the account's phone or e-mail. */
    private static void checkCode(Call c, JsonObject a) throws Fail {
        String code = c.get("smsCode");
        String mobile = str(a, "mobile");
        if (!mobile.isEmpty() && code.equals(c.server.codeSentTo(mobile))) {
            return;
        }
        c.server.checkCode(str(a, "email"), code);
    }

    /** {count}: how many items of a list belong to the signed-in account. */
    private static JsonObject count(Call c, String list) throws Fail {
        String uid = c.account().get("uid").getAsString();
        int n = 0;
        for (JsonElement e : c.server.list(list)) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                n++;
            }
        }
        JsonObject dat = new JsonObject();
        dat.addProperty("count", n);
        return dat;
    }

    private static Object sendTo(Call c, String address) throws Fail {
        if (c.session == null) {
            c.open();
        }
        c.server.sendCode(address);
        return null;
    }

    /** An account as the app reads it (bean/UserBean), without the server's own fields. */
    private static JsonObject view(JsonObject a) {
        JsonObject v = a.deepCopy();
        for (String f : PRIVATE) {
            v.remove(f);
        }
        return v;
    }

    private static boolean bool(JsonObject o, String f) {
        return o.has(f) && o.get(f).getAsBoolean();
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
