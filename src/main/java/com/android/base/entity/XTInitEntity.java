/*
 * Holds one record with a catalog id, three counters, an index, a user id and a version string,
 * exposed through plain getters and setters. Nothing ties the counters together, so total_cnt is
 * never checked against correct_cnt plus incorrect_cnt, and no value is kept inside a range.
 */
package com.android.base.entity;

import java.io.Serializable;

public class XTInitEntity implements Serializable{

	public int getCatalog_id() {
		return catalog_id;
	}

	public int getCorrect_cnt() {
		return correct_cnt;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	public int getIncorrect_cnt() {
		return incorrect_cnt;
	}

	/**
	 * indexs is stored as given, and nothing here says whether it counts from 0 or 1.
	 */
	public int getIndexs() {
		return indexs;
	}

	public int getTotal_cnt() {
		return total_cnt;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getVersion() {
		return version;
	}

	public void setCatalog_id(int catalog_id) {
		this.catalog_id = catalog_id;
	}

	public void setCorrect_cnt(int correct_cnt) {
		this.correct_cnt = correct_cnt;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIncorrect_cnt(int incorrect_cnt) {
		this.incorrect_cnt = incorrect_cnt;
	}

	public void setIndexs(int indexs) {
		this.indexs = indexs;
	}

	public void setTotal_cnt(int total_cnt) {
		this.total_cnt = total_cnt;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The fields sit below their accessors, and Java allows that order.
	 */
	private int catalog_id;
	private int correct_cnt;
	private String create_time;
	private int id;
	private int incorrect_cnt;
	private int indexs;
	private int total_cnt;
	private int user_id;
	private String version;
}
