/*
 * Describes one app version record, with a download URL, version strings, a description and an
 * update_force code, each reached through a plain getter and setter with no comparison logic.
 * version and version_code are both Strings, so ordering them needs a parse, because comparing
 * them as text puts "10" before "9".
 */
package com.android.base.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable{

	private String app_download_url;
	private String create_time;
	private int id;
	private String status;
	/**
	 * update_force is an int code, and the class does not limit it to 0 or 1.
	 */
	private int update_force;
	private String version;

	public String getApp_download_url() {
		return app_download_url;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public int getUpdate_force() {
		return update_force;
	}

	public String getVersion() {
		return version;
	}

	public String getVersion_code() {
		return version_code;
	}

	public String getVersion_desc() {
		return version_desc;
	}

	public String getVersion_type() {
		return version_type;
	}

	public void setApp_download_url(String app_download_url) {
		this.app_download_url = app_download_url;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdate_force(int update_force) {
		this.update_force = update_force;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}

	public void setVersion_desc(String version_desc) {
		this.version_desc = version_desc;
	}

	public void setVersion_type(String version_type) {
		this.version_type = version_type;
	}

	/**
	 * These fields are declared after the accessors that return them, and Java allows that order.
	 */
	private String version_code;
	private String version_desc;
	private String version_type;
}
