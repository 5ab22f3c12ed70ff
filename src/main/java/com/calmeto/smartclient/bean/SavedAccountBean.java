/*
 * Pairs an account name, fixed at construction, with a password that setAccountPwd can replace.
 */
package com.calmeto.smartclient.bean;

/**
 * An account remembered on the login screen: its name and password.
 */
public class SavedAccountBean {
    /**
     * Has no setter, so a saved entry keeps its name; a different name needs a new bean.
     */
    private String accountName;
    private String accountPwd;

    public SavedAccountBean(String accountName, String accountPwd) {
        this.accountName = accountName;
        this.accountPwd = accountPwd;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountPwd() {
        return accountPwd;
    }

    public void setAccountPwd(String accountPwd) {
        this.accountPwd = accountPwd;
    }
}
