/*
 * Holds one record of eleven int and String fields as a plain Serializable bean. Each getter
 * returns its field and each setter overwrites it, with no validation. No serialVersionUID is
 * declared, so changing the fields alters the serialized identity.
 */
package com.android.base.entity;

import java.io.Serializable;

public class MNKSTypeEntity implements Serializable {

    private String update_time;
    private int catalog_id;
    private String simple_desc;
    private String paper_name;
    private String create_time;
    private int subject_num;
    private int id;
    /**
     * sids is one String stored as given; this class does not split it or check that its contents
     * agree with subject_num.
     */
    private String sids;
    /**
     * type, order_type and status are bare ints with no allowed range enforced here. getType sits
     * first among the accessors but behaves like the others.
     */
    private int type;
    private int order_type;
    private int status;

    public int getType() {
        return type;
    }

    public int getCatalog_id() {
        return catalog_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public String getSids() {
        return sids;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public int getStatus() {
        return status;
    }

    public int getSubject_num() {
        return subject_num;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCatalog_id(int catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public void setSids(String sids) {
        this.sids = sids;
    }

    public void setSimple_desc(String simple_desc) {
        this.simple_desc = simple_desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject_num(int subject_num) {
        this.subject_num = subject_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
