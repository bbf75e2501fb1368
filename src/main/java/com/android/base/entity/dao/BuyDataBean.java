/*
 * A greenDAO entity with one row per opened electric data item, keyed by an auto-assigned row id.
 * BuyDataBeanDao maps it to its table.
 */
package com.android.base.entity.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * Marks an electric data item (newId) as opened on this device. newId is unique, so
 * insertOrReplace keeps one row per item.
 */
@Entity
public class BuyDataBean {

    /**
     * Null before the first insert; the DAO writes the new row id back into it.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * An int, so an unset newId is 0, and a plain insert of a second row with the same value fails
     * on the UNIQUE column.
     */
    @Unique
    private int newId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNewId() {
        return newId;
    }

    public void setNewId(int newId) {
        this.newId = newId;
    }
}
