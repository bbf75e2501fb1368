/*
 * Serializable holder for one detail line: an int charge, a create_time string, nick_name, phone
 * and url, each with a plain getter and setter.
 */
package com.android.base.entity;

import java.io.Serializable;

public class EarnDetailEntity implements Serializable{
	/**
	 * charge is an int here, unlike the String charge in ClassEntity, so code moving values
	 * between them must convert explicitly.
	 */
	private int charge;
	private String create_time;
	private String nick_name;
	private String phone;
	private String url;
	public int getCharge() {
		return charge;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getPhone() {
		return phone;
	}
	public String getUrl() {
		return url;
	}
	public void setCharge(int charge) {
		this.charge = charge;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
