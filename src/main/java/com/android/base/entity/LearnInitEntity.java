/*
 * Serializable holder for one group: an id, img_url and type_name, plus a lessons list of
 * ClassEntity objects, as the sample above shows.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

/*
 * 	type_name:"足球教学", 
	id:906 
	img_url: "",
	lessons : 列表[ClassEntity]
 */
public class LearnInitEntity implements Serializable{
	private int id;
	private String img_url;
	/**
	 * lessons is null until set and is stored and returned by reference, so caller edits show
	 * through this entity; serializing it also serializes each ClassEntity.
	 */
	private List<ClassEntity> lessons;
	private String type_name;
	
	public int getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public List<ClassEntity> getLessons() {
		return lessons;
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
	public void setLessons(List<ClassEntity> lessons) {
		this.lessons = lessons;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
