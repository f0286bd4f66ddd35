/*
 * One service in a list, as plain text fields. Being Serializable, it can be passed whole between
 * screens in an Intent extra.
 */
package com.dravirel.app.gjdryz.bean;

import java.io.Serializable;

/**
 * A life service in a list.
 */
public class LifeServicesBean implements Serializable {
    private String id;
    private String title;
    private String image;
    private String address;
    /**
     * The price is text and is shown as received; nothing here parses it as a number.
     */
    private String price;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
