/*
 * Plain Serializable holder of one news comment row, with getters and setters and no logic; fields
 * stay null or 0 until set.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A comment on a news article or a reply to one. self is 1 when the logged-in user wrote it.
 */
public class NewCommentEntity implements Serializable {

    private String id;
    private String nick_name;
    private String phone;
    /**
     * Holds two separate url fields, head_url and url; the class does not say which one a caller
     * should show, and either may be null.
     */
    private String head_url;
    private String url;
    private String create_time;
    private String comment;
    /**
     * Counts kept as ints, 0 until set; nothing in this class changes them.
     */
    private int thumb_cnt;
    private int comment_cnt;
    /**
     * Defaults to 0, so only a row set to 1 marks the user's own comment; LearnCommentEntity names
     * the same flag isSelf.
     */
    private int self;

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

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getThumb_cnt() {
        return thumb_cnt;
    }

    public void setThumb_cnt(int thumb_cnt) {
        this.thumb_cnt = thumb_cnt;
    }

    public int getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(int comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public int getSelf() {
        return self;
    }

    public void setSelf(int self) {
        this.self = self;
    }
}
