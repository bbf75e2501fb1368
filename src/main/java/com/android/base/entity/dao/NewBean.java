/*
 * A greenDAO entity holding the cached first page of one news channel as JSON text. NewBeanDao
 * maps it to the NEW_BEAN table.
 */
package com.android.base.entity.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * The cached first page of a news channel: key is the channel id, content the page's JSON.
 * key is unique, so insertOrReplace keeps one row per channel.
 */
@Entity
public class NewBean {

    @Id(autoincrement = true)
    private Long id;
    /**
     * An int, so a channel id of 0 is both a real key and the default when unset.
     */
    @Unique
    private int key;
    /**
     * The only nullable column; a null here means no page text was stored, and callers parse it
     * again as JSON.
     */
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
