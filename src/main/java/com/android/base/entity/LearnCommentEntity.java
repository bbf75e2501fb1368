/*
 * Plain Serializable holder of one comment row with no logic; every field stays null or 0 until
 * its setter is called.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A comment on a lesson or a reply to one. isSelf is 1 when the logged-in user wrote it.
 */
public class LearnCommentEntity implements Serializable {

    private String id;
    private String nick_name;
    private String phone;
    private String url;
    /**
     * Kept as the text received; nothing here parses or formats it, so any sorting by time has to
     * parse it first.
     */
    private String create_time;
    /**
     * The class holds both content and comment without relating them; which one a row shows is up
     * to the caller, and either may be null.
     */
    private String content;
    private String comment;
    /**
     * An int with no meaning fixed here, 0 until set.
     */
    private int thumb;
    /**
     * Defaults to 0, so a comment never filled in counts as someone else's; only 1 marks the
     * user's own.
     */
    private int isSelf;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }
}
