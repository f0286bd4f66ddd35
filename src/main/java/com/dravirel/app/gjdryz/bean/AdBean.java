/*
 * Holds one ad as plain text fields with getters and setters. Nothing here checks that type is "1"
 * or "2", or that the field that type relies on is set.
 */
package com.dravirel.app.gjdryz.bean;

/**
 * An ad. type "2": a link in linkaddress; type "1": HTML in description.
 */
public class AdBean {
    private String id;
    private String title;
    private String titleimg;
    /**
     * Kept as text, so callers compare it with the strings "1" and "2", not with numbers.
     */
    private String type;
    private String linkaddress;
    private String description;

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

    public String getTitleimg() {
        return titleimg;
    }

    public void setTitleimg(String titleimg) {
        this.titleimg = titleimg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLinkaddress() {
        return linkaddress;
    }

    public void setLinkaddress(String linkaddress) {
        this.linkaddress = linkaddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
