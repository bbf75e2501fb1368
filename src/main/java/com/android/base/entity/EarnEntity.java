/*
 * Serializable holder for one record with thirty fields. They include text such as
 * article_content, introduce and outline, int amounts and counts, string time windows, and a group
 * of zb_ fields. Every field has a plain getter and setter that stores or returns the value
 * unchanged. No totals, status transitions or time order are computed or checked here.
 */
package com.android.base.entity;

import java.io.Serializable;

public class EarnEntity implements Serializable{
	
	private String article_content;
	/**
	 * bm_charge, charge, plate_charge and shang_charge are four separate ints. None is derived
	 * from the others, so any sum or split must be computed by the caller.
	 */
	private int bm_charge;
	/**
	 * bm_num, comment_num, shang_num and view_num are independent int counters; nothing here
	 * increments them or rejects negatives.
	 */
	private int bm_num;
	private int charge;
	private int comment_num;
	private String create_time;
	/**
	 * front_img holds one image reference string, stored without checks.
	 */
	private String front_img;
	private int id;
	private String introduce;
	/**
	 * is_online is an int and is not limited to 0 or 1.
	 */
	private int is_online;
	/**
	 * join_start_time and join_end_time are unparsed strings, so nothing ensures the start comes
	 * before the end. The same holds for zb_start_time and zb_end_time.
	 */
	private String join_end_time;
	private String join_start_time;
	private String outline;
	private int plate_charge;
	private int shang_charge;
	private int shang_num;
	/**
	 * status and zb_status are distinct fields; updating one leaves the other unchanged.
	 */
	private int status;
	/**
	 * stream_url is stored as given, with no format check.
	 */
	private String stream_url;
	/**
	 * teacher is a display string and zb_teachar_id is a separate numeric id; the two are not
	 * linked or cross-checked here.
	 */
	private String teacher;
	private String update_time;
	private int view_num;
	private String zb_city;
	private String zb_end_time;
	private String zb_location;
	private String zb_note;
	private String zb_start_time;
	private int zb_status;
	private int zb_teachar_id;
	private String zb_title;
	/**
	 * zb_type_id is a plain int, not checked against any list of types here.
	 */
	private int zb_type_id;
	
	public String getArticle_content() {
		return article_content;
	}
	public int getBm_charge() {
		return bm_charge;
	}
	public int getBm_num() {
		return bm_num;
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
	public String getOutline() {
		return outline;
	}
	public int getPlate_charge() {
		return plate_charge;
	}
	public int getShang_charge() {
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
	public String getUpdate_time() {
		return update_time;
	}
	public int getView_num() {
		return view_num;
	}
	public String getZb_city() {
		return zb_city;
	}
	public String getZb_end_time() {
		return zb_end_time;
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
	public int getZb_teachar_id() {
		return zb_teachar_id;
	}
	public String getZb_title() {
		return zb_title;
	}
	public int getZb_type_id() {
		return zb_type_id;
	}
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}
	public void setBm_charge(int bm_charge) {
		this.bm_charge = bm_charge;
	}
	public void setBm_num(int bm_num) {
		this.bm_num = bm_num;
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
	public void setOutline(String outline) {
		this.outline = outline;
	}
	public void setPlate_charge(int plate_charge) {
		this.plate_charge = plate_charge;
	}
	public void setShang_charge(int shang_charge) {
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
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setView_num(int view_num) {
		this.view_num = view_num;
	}
	public void setZb_city(String zb_city) {
		this.zb_city = zb_city;
	}
	public void setZb_end_time(String zb_end_time) {
		this.zb_end_time = zb_end_time;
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
	public void setZb_teachar_id(int zb_teachar_id) {
		this.zb_teachar_id = zb_teachar_id;
	}
	public void setZb_title(String zb_title) {
		this.zb_title = zb_title;
	}
	public void setZb_type_id(int zb_type_id) {
		this.zb_type_id = zb_type_id;
	}
}
