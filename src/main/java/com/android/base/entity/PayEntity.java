/*
 * Holds one payment or money record as plain display fields: title, time, picture, two amounts, a
 * short description and a review status. Nothing here converts amounts or checks the status range.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A payment or money record. fee is in cents, charge in cents or, for exchanges, cool values;
 * status 0 waits for review, 1 passed, 2 refused.
 */
public class PayEntity implements Serializable {

    private String title;
    private String create_time;
    private String img_url;
    /**
     * charge is text while fee is an int, so the two amounts need different handling; a fee of
     * 1250 cents shows as 12.50.
     */
    private String charge;
    private int fee;
    private String simple_desc;
    /**
     * An unset status is 0, which reads the same as waiting for review.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public void setSimple_desc(String simple_desc) {
        this.simple_desc = simple_desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
