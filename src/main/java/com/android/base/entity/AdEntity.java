/*
 * Serializable holder for one advertisement record: an int id and five strings, each exposed
 * through a plain getter and setter with no validation. With no explicit serialVersionUID, the JVM
 * derives one from the class shape, so changing fields breaks reading earlier serialized
 * instances.
 */
package com.android.base.entity;

import java.io.Serializable;

public class AdEntity implements Serializable{
	private String ad_name;
	private int id;
	private String img_url;
	/**
	 * jump, out_url and wap_url are independent strings; nothing checks their format.
	 */
	private String jump;
	private String out_url;
	private String wap_url;
	public String getAd_name() {
		return ad_name;
	}
	public int getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getJump() {
		return jump;
	}
	public String getOut_url() {
		return out_url;
	}
	public String getWap_url() {
		return wap_url;
	}
	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setJump(String jump) {
		this.jump = jump;
	}
	public void setOut_url(String out_url) {
		this.out_url = out_url;
	}
	public void setWap_url(String wap_url) {
		this.wap_url = wap_url;
	}
}
