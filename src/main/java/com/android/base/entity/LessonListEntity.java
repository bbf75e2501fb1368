/*
 * Carries one entry of a lesson list as a plain mutable bean. Each private field has one getter
 * and one setter that read or overwrite it directly, with no checks, conversion or derived state.
 * Unset int fields read as 0 and unset String fields as null, so a caller cannot tell a real 0
 * from a value never set. The class is Serializable and declares no serialVersionUID, so changing
 * its fields changes the computed identifier and stops earlier serialized forms from reading back.
 */
package com.android.base.entity;

import java.io.Serializable;

public class LessonListEntity implements Serializable {

    /**
     * All times, such as update_time, join_start_time and zb_end_time, are Strings stored as
     * given, so any date handling belongs to callers.
     */
    private String update_time;
    private String zb_city;
    private String join_end_time;
    /**
     * status, zb_status and is_online are separate ints, and nothing here ties one to another or
     * restricts their range.
     */
    private int status;
    /**
     * teacher_id (int) and teacher (String) are stored independently; setting one does not update
     * the other.
     */
    private int teacher_id;
    private int comment_num;
    private String teacher;
    private String create_time;
    private String zb_note;
    private int id;
    /**
     * The three zb_limit_* values are Strings while hasLimit is an int. This class keeps them
     * independent, so setting hasLimit leaves them unchanged and vice versa.
     */
    private String zb_limit_phone;
    private String zb_limit_people;
    private String zb_location;
    private String join_start_time;
    private String zb_end_time;
    /**
     * charge is an int here but shang_charge is a String. LessonZBDetailEntity keeps both as ints,
     * so copying between the two classes needs a parse for shang_charge.
     */
    private int charge;
    private String zb_limit_account;
    private int zb_type_id;
    private int article_id;
    private String zb_title;
    private String introduce;
    private int zb_status;
    private int is_online;
    private String front_img;
    private String zb_start_time;
    private String shang_charge;
    /**
     * shang_num is an int with no bound enforced, so a negative value set here is stored as is.
     */
    private int shang_num;
    /**
     * stream_url is kept as a plain String; this class does not check that it is a usable address.
     */
    private String stream_url;
    private int hasLimit;

    /**
     * Accessors are grouped alphabetically rather than in field order, and each pair still maps to
     * exactly one field.
     */
    public int getArticle_id() {
        return article_id;
    }

    public int getCharge() {
        return charge;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFront_img() {
        return front_img;
    }

    public int getHasLimit() {
        return hasLimit;
    }

    public int getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIs_online() {
        return is_online;
    }

    public String getJoin_end_time() {
        return join_end_time;
    }

    public String getJoin_start_time() {
        return join_start_time;
    }

    public String getShang_charge() {
        return shang_charge;
    }

    public int getShang_num() {
        return shang_num;
    }

    public int getStatus() {
        return status;
    }

    public String getStream_url() {
        return stream_url;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getZb_city() {
        return zb_city;
    }

    public String getZb_end_time() {
        return zb_end_time;
    }

    public String getZb_limit_account() {
        return zb_limit_account;
    }

    public String getZb_limit_people() {
        return zb_limit_people;
    }

    public String getZb_limit_phone() {
        return zb_limit_phone;
    }

    public String getZb_location() {
        return zb_location;
    }

    public String getZb_note() {
        return zb_note;
    }

    public String getZb_start_time() {
        return zb_start_time;
    }

    public int getZb_status() {
        return zb_status;
    }

    public String getZb_title() {
        return zb_title;
    }

    public int getZb_type_id() {
        return zb_type_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFront_img(String front_img) {
        this.front_img = front_img;
    }

    public void setHasLimit(int hasLimit) {
        this.hasLimit = hasLimit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setJoin_end_time(String join_end_time) {
        this.join_end_time = join_end_time;
    }

    public void setJoin_start_time(String join_start_time) {
        this.join_start_time = join_start_time;
    }

    public void setShang_charge(String shang_charge) {
        this.shang_charge = shang_charge;
    }

    public void setShang_num(int shang_num) {
        this.shang_num = shang_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setZb_city(String zb_city) {
        this.zb_city = zb_city;
    }

    public void setZb_end_time(String zb_end_time) {
        this.zb_end_time = zb_end_time;
    }

    public void setZb_limit_account(String zb_limit_account) {
        this.zb_limit_account = zb_limit_account;
    }

    public void setZb_limit_people(String zb_limit_people) {
        this.zb_limit_people = zb_limit_people;
    }

    public void setZb_limit_phone(String zb_limit_phone) {
        this.zb_limit_phone = zb_limit_phone;
    }

    public void setZb_location(String zb_location) {
        this.zb_location = zb_location;
    }

    public void setZb_note(String zb_note) {
        this.zb_note = zb_note;
    }

    public void setZb_start_time(String zb_start_time) {
        this.zb_start_time = zb_start_time;
    }

    public void setZb_status(int zb_status) {
        this.zb_status = zb_status;
    }

    public void setZb_title(String zb_title) {
        this.zb_title = zb_title;
    }

    public void setZb_type_id(int zb_type_id) {
        this.zb_type_id = zb_type_id;
    }
}
