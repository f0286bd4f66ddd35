/*
 * Holds the fields of one service's detail view as plain text with getters and setters. Unlike
 * LifeServicesBean it is not Serializable, so it cannot go into an Intent extra as it is.
 */
package com.dravirel.app.gjdryz.bean;

/**
 * One life service; content is HTML, lat and lng are decimal degrees as text.
 */
public class LifeServicesDetailBean {
    private String image;
    private String title;
    private String area;
    private String address;
    private String phone;
    /**
     * Since this is HTML, showing it as formatted text needs an HTML-aware view or parser.
     */
    private String content;
    private String price;
    /**
     * Kept as text, and nothing here parses or range-checks it. Any conversion to a number, and
     * its failure on null or bad text, falls to the reader.
     */
    private String lat;
    private String lng;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
