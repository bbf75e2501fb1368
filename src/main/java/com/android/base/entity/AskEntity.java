/*
 * Serializable value holder for one posted entry. It holds text content, author fields such as
 * user_id, nick_name, head_icon and phone, timestamps kept as strings, and int counters and flags
 * such as is_zan and zan_num. Each of the thirteen fields has a plain getter and setter that
 * stores or returns the value unchanged.
 */
package com.android.base.entity;

import java.io.Serializable;

public class AskEntity implements Serializable{
	private String content;
	/**
	 * create_time and update_time are unparsed strings; nothing here checks their format or order.
	 */
	private String create_time;
	/**
	 * foreign_id and obj_type are stored as given and are not checked against each other.
	 */
	private int foreign_id;
	private String head_icon;
	private int id;
	/**
	 * is_zan is an int and is not limited to 0 or 1. zan_num is a separate counter that setting
	 * is_zan does not change.
	 */
	private int is_zan;
	private String nick_name;
	private int obj_type;
	private String phone;
	private int status;
	private String update_time;
	private int user_id;
	private int zan_num;
	
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public int getForeign_id() {
		return foreign_id;
	}
	public String getHead_icon() {
		return head_icon;
	}
	public int getId() {
		return id;
	}
	public int getIs_zan() {
		return is_zan;
	}
	public String getNick_name() {
		return nick_name;
	}
	public int getObj_type() {
		return obj_type;
	}
	public String getPhone() {
		return phone;
	}
	public int getStatus() {
		return status;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public int getUser_id() {
		return user_id;
	}
	public int getZan_num() {
		return zan_num;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setForeign_id(int foreign_id) {
		this.foreign_id = foreign_id;
	}
	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIs_zan(int is_zan) {
		this.is_zan = is_zan;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setObj_type(int obj_type) {
		this.obj_type = obj_type;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public void setZan_num(int zan_num) {
		this.zan_num = zan_num;
	}
}
