/*
 * Plain Serializable holder shaped like CoolEntity, except that the coupon text takes the place of
 * the title.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * The coupon pinned on top of the cool shop (server key "counpon"); costs point cool values.
 */
public class CounponEntity implements Serializable {

    private String id;
    /**
     * The field and its accessors keep the counpon spelling as it stands.
     */
    private String counpon;
    /**
     * A whole-number cost, 0 until set.
     */
    private int point;
    private String img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCounpon() {
        return counpon;
    }

    public void setCounpon(String counpon) {
        this.counpon = counpon;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
