package com.calmeto.smartclient.bean;

/**
 * A user as the account lists show it: id, name, phone, e-mail, company name and photo.
 */
public class Userinfo {
    private String id;
    private String name;
    private String phone;
    private String emill;
    private String qName;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmill() {
        return emill;
    }

    public void setEmill(String emill) {
        this.emill = emill;
    }

    public String getqName() {
        return qName;
    }

    public void setqName(String qName) {
        this.qName = qName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
