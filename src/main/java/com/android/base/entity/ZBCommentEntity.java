/*
 * Holds one comment record with its author's display fields and like state, all read and written
 * through plain getters and setters with no logic. Here the fields are declared before their
 * accessors, unlike most entities in this package, but they behave the same. Int fields read 0 and
 * String fields read null until set.
 */
package com.android.base.entity;

import java.io.Serializable;

public class ZBCommentEntity implements Serializable{
    private String content; //评论内容
    private String create_time;
    /**
     * foreign_id and obj_type are plain ints, and the class does not link either of them to
     * another entity type.
     */
    private int foreign_id;
    private String head_icon;
    private int id;
    /**
     * is_zan and zan_num are independent fields, so a setter call on one never updates the other.
     * Code that toggles is_zan must adjust zan_num itself to keep a displayed count consistent.
     */
    private int is_zan;
    private String nick_name;
    private int obj_type;
    /**
     * phone and nick_name are stored exactly as given, with no formatting or masking here.
     */
    private String phone;
    private int status;
    private String update_time;
    private int user_id;
    /**
     * Any int is accepted, including a negative one.
     */
    private int zan_num; //点赞数

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getForeign_id() {
        return foreign_id;
    }

    public void setForeign_id(int foreign_id) {
        this.foreign_id = foreign_id;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }
}
