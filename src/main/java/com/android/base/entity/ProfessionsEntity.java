/*
 * Holds one entry of a filter list, with an id and two name fields. Nothing here enforces which
 * name field is filled, so a reader checks both for null.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A profession (p_name) or material type (type_name) in a filter list.
 */
public class ProfessionsEntity implements Serializable {

    /**
     * The id is a String, so comparing two entries needs equals rather than ==.
     */
    private String id;
    private String p_name;
    private String type_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
