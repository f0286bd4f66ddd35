package com.dravirel.app.gjdryz.bean;

/**
 * A picture in the viewer; state true means it is kept.
 */
public class PicBean {
    private String picPath;
    private boolean state;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
