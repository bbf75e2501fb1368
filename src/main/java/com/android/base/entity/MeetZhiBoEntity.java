/*
 * Serializable list row for a meeting show, a smaller cut of MeetDetailEntity with the same field
 * names and types, so the same id and status rules apply to both.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A meeting live show in the list. zb_status: 0 not started, 1 live, 2 over.
 */
public class MeetZhiBoEntity implements Serializable {

    private int id;
    private String zb_titile;
    /**
     * 0 by default, so a row never filled in shows as not started.
     */
    private int zb_status;
    /**
     * 0 by default; this class gives it no meaning of its own.
     */
    private int hasLimit;
    private String front_img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZb_titile() {
        return zb_titile;
    }

    public void setZb_titile(String zb_titile) {
        this.zb_titile = zb_titile;
    }

    public int getZb_status() {
        return zb_status;
    }

    public void setZb_status(int zb_status) {
        this.zb_status = zb_status;
    }

    public int getHasLimit() {
        return hasLimit;
    }

    public void setHasLimit(int hasLimit) {
        this.hasLimit = hasLimit;
    }

    public String getFront_img() {
        return front_img;
    }

    public void setFront_img(String front_img) {
        this.front_img = front_img;
    }
}
