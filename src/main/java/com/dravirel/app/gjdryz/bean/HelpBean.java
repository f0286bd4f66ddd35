/*
 * Carries one help request as plain fields with getters and setters. Being Serializable, it can
 * travel whole in an Intent extra or a Bundle.
 */
package com.dravirel.app.gjdryz.bean;

import java.io.Serializable;

/**
 * A help request. state: 0 waiting, 3 being handled, 1 handled and waiting for a rating, 2 done.
 */
public class HelpBean implements Serializable {
    private String id;
    private String orderNumber;
    private String helpTime;
    private String doTime;
    private String tempContent;
    private String remark;
    /**
     * Stored as given, with no check that it is one of the four values above. 0 is also what a
     * new, unset bean holds, so an unset state reads as waiting.
     */
    private int state;
    /**
     * The score and the times are kept as text; nothing here parses them.
     */
    private String score;
    private String commentTime;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getHelpTime() {
        return helpTime;
    }

    public void setHelpTime(String helpTime) {
        this.helpTime = helpTime;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public String getTempContent() {
        return tempContent;
    }

    public void setTempContent(String tempContent) {
        this.tempContent = tempContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
