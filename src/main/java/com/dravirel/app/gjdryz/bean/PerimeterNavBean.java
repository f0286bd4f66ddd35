/*
 * A shop row as plain text fields. Unlike LifeServicesBean it is not Serializable, so it cannot go
 * whole into an Intent extra.
 */
package com.dravirel.app.gjdryz.bean;

/**
 * A nearby shop in a list; yhxx is its offer.
 */
public class PerimeterNavBean {
    private String id;
    private String title;
    private String image;
    private String address;
    /**
     * The offer is plain text, shown as received.
     */
    private String yhxx;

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

    public String getYhxx() {
        return yhxx;
    }

    public void setYhxx(String yhxx) {
        this.yhxx = yhxx;
    }
}
