/*
 * Plain Serializable holder of a shop lesson's id, title, point cost and image url, with no logic
 * of its own.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A lesson in the cool shop that can be exchanged for point cool values.
 */
public class CoolEntity implements Serializable {

    private String id;
    private String title;
    /**
     * A whole number, 0 until set; unlike CoolSortEntity.cool, it needs no parsing to be compared.
     */
    private int point;
    private String img_url;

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
