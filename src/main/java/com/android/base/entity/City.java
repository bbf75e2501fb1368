/*
 * Serializable holder for one named record: an int id plus a separate string idS, first_letter,
 * p_name, string timestamps, and int is_collect and status, all with plain getters and setters.
 */
package com.android.base.entity;

import java.io.Serializable;

public class City implements Serializable{
	/**
	 * Timestamps stay unparsed strings.
	 */
	private String create_time;
	private String first_letter;
	/**
	 * id and idS are independent. Setting one never updates the other, so callers must keep them
	 * consistent.
	 */
	private int id;
	private String idS;
	/**
	 * is_collect and status are ints with no range check; both default to 0 before any setter
	 * runs.
	 */
	private int is_collect;
	private String p_name;
	private int status;
	private String update_time;
	public String getCreate_time() {
		return create_time;
	}
	public String getFirst_letter() {
		return first_letter;
	}
	public int getId() {
		return id;
	}
	public String getIdS() {
		return idS;
	}
	public int getIs_collect() {
		return is_collect;
	}
	public String getP_name() {
		return p_name;
	}
	public int getStatus() {
		return status;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setFirst_letter(String first_letter) {
		this.first_letter = first_letter;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIdS(String idS) {
		this.idS = idS;
	}
	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
