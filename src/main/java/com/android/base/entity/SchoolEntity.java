/*
 * Holds one school for the selector: two ids, a display name and the letter it is grouped under,
 * all stored as set.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A school in the school selector, grouped by first_letter.
 */
public class SchoolEntity implements Serializable {

    /**
     * Two ids are kept, id as text and sc_id as int; they are separate fields and nothing keeps
     * them equal.
     */
    private String id;
    private int sc_id;
    private String sc_name;
    /**
     * Stored as a String, so grouping compares the letter as text and is case-sensitive.
     */
    private String first_letter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSc_id() {
        return sc_id;
    }

    public void setSc_id(int sc_id) {
        this.sc_id = sc_id;
    }

    public String getSc_name() {
        return sc_name;
    }

    public void setSc_name(String sc_name) {
        this.sc_name = sc_name;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }
}
