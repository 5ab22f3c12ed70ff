/*
 * Holds one saved account as a name and password pair, built empty and filled through setters or
 * given both values at once; nothing checks either value, so null or blank text is kept as given.
 */
package com.selrivia.frame10.bean;

/** An account saved on the phone for quick sign-in: its name and password. */
public class SavedAccountBean {
    private String accountName;
    /**
     * Held exactly as passed in; this class does not encode or hide it.
     */
    private String accountPwd;

    public SavedAccountBean() {
    }

    public SavedAccountBean(String accountName, String accountPwd) {
        this.accountName = accountName;
        this.accountPwd = accountPwd;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountPwd() {
        return accountPwd;
    }

    public void setAccountPwd(String accountPwd) {
        this.accountPwd = accountPwd;
    }
}
