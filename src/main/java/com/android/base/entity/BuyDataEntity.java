/*
 * Serializable holder of a data item's title, url and collect flag, with plain getters and setters
 * and no logic.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A data item to buy, shown in BuyDataListActivity and opened in BuyDataDetailActivity.
 */
public class BuyDataEntity implements Serializable {

    private String title;
    private String url;
    /**
     * An int that stays 0 until set; the class gives no meaning to any value.
     */
    private int is_collect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
