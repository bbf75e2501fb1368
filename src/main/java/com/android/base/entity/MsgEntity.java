/*
 * Plain Serializable holder of one message row, with getters and setters and no logic.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A message of the user; status "0" means unread.
 */
public class MsgEntity implements Serializable {

    private String id;
    private String title;
    private String create_time;
    private String url;
    /**
     * A String, so the unread check must use "0".equals(status). A null status, left when it is
     * never set, is not "0" and so does not count as unread.
     */
    private String status;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
