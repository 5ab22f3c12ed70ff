/*
 * Holds the typed values of one register tab as plain strings with getters and setters, so
 * switching tabs can save one form's entries and restore them later. Nothing here checks that
 * password and confirmPassword match or that any field is filled in.
 */
package com.calmeto.smartclient.bean;

/**
 * What the user typed on one tab (phone or e-mail) of the register form, kept while the other tab shows.
 */
public class ResignActInfo {

    private String userName;
    /**
     * A phone number or an e-mail address, depending on which tab the values came from.
     */
    private String userIdentifier;
    private String verificationCode;
    private String password;
    private String confirmPassword;
    /**
     * Null until setPn runs.
     */
    private String pn;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
