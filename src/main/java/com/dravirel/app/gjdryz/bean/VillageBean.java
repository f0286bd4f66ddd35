/*
 * An estate's id and display name; VillageAdapter shows only the name.
 */
package com.dravirel.app.gjdryz.bean;

/**
 * An estate.
 */
public class VillageBean {
    private String id;
    private String villageName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
