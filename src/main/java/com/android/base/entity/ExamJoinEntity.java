/*
 * Serializable holder for one result record. It holds user_id, catalog_id and excise_id, a score
 * kept as text, a boolean pass, exam_str, int status and type, and string timestamps, each with a
 * plain accessor.
 */
package com.android.base.entity;

import java.io.Serializable;

public class ExamJoinEntity implements Serializable{
	private int catalog_id;
	private String create_time;
	/**
	 * exam_str is opaque text that this class neither parses nor validates.
	 */
	private String exam_str;
	private int excise_id;
	private int id;
	/**
	 * pass is stored as given, not computed from score. Its getter is isPass, following JavaBeans
	 * boolean naming, and it defaults to false.
	 */
	private boolean pass;
	/**
	 * score is a String, so numeric comparisons need parsing by the caller.
	 */
	private String score;
	private int status;
	private int type;
	private String update_time;
	private int user_id;

	public int getCatalog_id() {
		return catalog_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getExam_str() {
		return exam_str;
	}

	public int getExcise_id() {
		return excise_id;
	}

	public int getId() {
		return id;
	}

	public String getScore() {
		return score;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public int getUser_id() {
		return user_id;
	}

	public boolean isPass() {
		return pass;
	}

	public void setCatalog_id(int catalog_id) {
		this.catalog_id = catalog_id;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setExam_str(String exam_str) {
		this.exam_str = exam_str;
	}

	public void setExcise_id(int excise_id) {
		this.excise_id = excise_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPass(boolean pass) {
		this.pass = pass;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
}
