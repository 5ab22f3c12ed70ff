/*
 * Stand-in for the app's cloud server: the dispatch table's part. Each part of the app adds its
 * actions in its own class (AccountActions, OwnerActions, ...) listed in CloudServer.parts().
 */
package com.calmeto.standin.server;

import java.util.Map;

public interface Actions {

    /** Puts this part's handlers in the table, under the name of the action they answer. */
    void register(Map<String, Action> table);

    /** Answers one request: returns what goes under "dat" (null for none) or throws Fail. */
    interface Action {
        Object answer(Call c) throws Fail;

        /** The desc of a successful reply, as the action's callers read it. */
        default String successDesc() {
            return "ERR_NONE";
        }
    }

    /** The action a, answering its successes with desc (a few callers read "WS_ERR_NONE"). */
    static Action succeedingWith(String desc, Action a) {
        return new Action() {
            @Override
            public Object answer(Call c) throws Fail {
                return a.answer(c);
            }

            @Override
            public String successDesc() {
                return desc;
            }
        };
    }

    /** A reply with a non-zero err: the code and the desc the app reads. */
    class Fail extends Exception {
        public final int err;

        public Fail(int err, String desc) {
            super(desc);
            this.err = err;
        }
    }

    // The error codes, as the app's constant/DicConstants tells them to the user.
    int ERR_NONE = 0;
    int ERR_FAIL = 1;
    int ERR_SIGN = 4;
    int ERR_FORMAT_ERROR = 6;
    int ERR_MISSING_PARAMETER = 7;
    int ERR_FORBIDDEN = 8;
    int ERR_UNSUPPORTED = 9;
    int ERR_NO_AUTH = 10;
    int ERR_NO_PERMISSION = 11;
    int ERR_NO_RECORD = 12;
    int ERR_PASSWORD_VERIF_FAIL = 0x10;
    int ERR_MOBILE_REGISTERED = 0x12;
    int ERR_USR_REPEATED = 0x18;
    int ERR_EMAIL_BINDED = 0x1A;
    int ERR_NOT_FOUND_USR = 0x105;
    int ERR_SMSCODE_DISMATCH = 0x200;
    int ERR_SMSCODE_OVERTIME = 0x201;
    int ERR_MOBILE_UNBINDED = 0x202;
    int ERR_MOBILE_NOT_MATCH = 0x203;
    int ERR_USR_HAS_COLLECTOR = 0x205;
    int ERR_USR_HAS_SUBUSR = 0x206;
}
