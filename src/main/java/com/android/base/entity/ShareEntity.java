/*
 * Holds what a share needs: a title, share text and link, plus the user's invite code and the task
 * tied to it. The nested TaskEntity travels with it.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * Share information: link, text and the user's invite code with its task.
 */
public class ShareEntity implements Serializable {

    private String title;
    private String share_content;
    private String url;
    /**
     * The invite code is kept as text exactly as received.
     */
    private String code;
    /**
     * Null when never set; TaskEntity is itself Serializable, which lets a ShareEntity serialize
     * with its task attached.
     */
    private TaskEntity task;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TaskEntity getTask() {
        return task;
    }

    public void setTask(TaskEntity task) {
        this.task = task;
    }
}
