/*
 * Holds a user's profile and study counters. UserSession keeps one instance in memory and saves it
 * to SharedPreferences as fastjson text, which it parses back on load. Fastjson finds the
 * properties through the getter and setter names, so each getX_y/setX_y pair here decides a key in
 * that saved text.
 */
package com.android.base.entity;

import java.io.Serializable;

public class UserEntity implements Serializable{
	private String c_name;
	private String c_position;
	/**
	 * exp_time stays a raw String, and nothing in this class parses it or compares it with the
	 * clock.
	 */
	private String exp_time;

	/**
	 * 用户昵称
	 * @return
	 */
	public String getNick_name() {
		return nick_name;
	}

	public String getC_name() {
		return c_name;
	}

	public String getC_position() {
		return c_position;
	}

	public String getExp_time() {
		return exp_time;
	}

	public String getPhone() {
		return phone;
	}

	public int getRead_article_cnt() {
		return read_article_cnt;
	}

	public int getStudy_minutes() {
		return study_minutes;
	}

	public int getStudy_times() {
		return study_times;
	}

	public String getUrl() {
		return url;
	}

	public String getUser_name() {
		return user_name;
	}

	/**
	 * vip is an int rather than a boolean, and it reads 0 until setVip runs.
	 */
	public int getVip() {
		return vip;
	}

	/**
	 * vip_fee is a String rather than a number, so any arithmetic on it needs a parse first.
	 */
	public String getVip_fee() {
		return vip_fee;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public void setC_position(String c_position) {
		this.c_position = c_position;
	}

	public void setExp_time(String exp_time) {
		this.exp_time = exp_time;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRead_article_cnt(int read_article_cnt) {
		this.read_article_cnt = read_article_cnt;
	}

	public void setStudy_minutes(int study_minutes) {
		this.study_minutes = study_minutes;
	}

	public void setStudy_times(int study_times) {
		this.study_times = study_times;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setVip_fee(String vip_fee) {
		this.vip_fee = vip_fee;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	/**
	 * Declared after the accessors that use them, and Java allows that order.
	 */
	private String nick_name;
	private String phone;
	private int read_article_cnt;
	private int study_minutes;
	private int study_times;
	private String url;
	private String user_name;
	private int vip;
	private String vip_fee;
}
