/*
 * Holds one shop's detail as text fields plus a list of NavService entries, each with its own id,
 * title and image. Only getters and setters are defined, with no checks on any value.
 */
package com.dravirel.app.gjdryz.bean;

import java.util.ArrayList;

/**
 * One nearby shop: yhxx its offer, yysj its opening hours, tzbdhList its services.
 */
public class PerimeterNavDetailBean {
    private String image;
    private String title;
    private String yhxx;
    private String yysj;
    private String address;
    private String phone;
    /**
     * Coordinates are kept as text; nothing here parses or range-checks them, so a reader that
     * needs numbers must handle null or bad text.
     */
    private String lat;
    private String lng;
    /**
     * This stays null until it is set. The getter hands out this same list, so changes made
     * through it change the bean.
     */
    private ArrayList<NavService> tzbdhList;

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

    public String getYhxx() {
        return yhxx;
    }

    public void setYhxx(String yhxx) {
        this.yhxx = yhxx;
    }

    public String getYysj() {
        return yysj;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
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

    public ArrayList<NavService> getTzbdhList() {
        return tzbdhList;
    }

    public void setTzbdhList(ArrayList<NavService> tzbdhList) {
        this.tzbdhList = tzbdhList;
    }

    /**
     * A service the shop offers.
     */
    public static class NavService {
        /**
         * NavService is static, so an instance is made without any enclosing
         * PerimeterNavDetailBean.
         */
        private String id;
        private String title;
        private String image;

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
    }
}
