/*
 * Serializable holder for one menu entry: id, img_url, type_name and an is_lesson marker, with
 * plain getters and setters.
 */
package com.android.base.entity;

import java.io.Serializable;

/*
 * {"id":924, 
 * 	is_lesson":"N", 
 * 	"img_url":"", 
 * 	"type_name":"棒球" }
 */
public class LearnMenuEntity implements Serializable{
	private int id;
	private String img_url;
	/**
	 * is_lesson is a String, such as the sample's "N", not a boolean, so callers must compare
	 * text; no values are rejected.
	 */
	private String is_lesson;
	private String type_name;
	public int getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getIs_lesson() {
		return is_lesson;
	}
	public String getType_name() {
		return type_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setIs_lesson(String is_lesson) {
		this.is_lesson = is_lesson;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
