/*
 * Serializable holder for one lesson record, shaped like the sample above. Instances make up the
 * lessons list of LearnInitEntity. It has fourteen fields of text, ints and string timestamps,
 * each with a plain getter and setter. Nothing is derived or validated, so counts such as play and
 * commentCnt change only through their setters.
 */
package com.android.base.entity;

import java.io.Serializable;

/*
 * 	{"comment":"Kobe Bryant NBA的洛杉矶湖人队的超级球星、小飞侠、Showtime第二代、黑曼巴", 
		"create_time":"2014-08-05 00:00:00", 
		"id":1514, 
		"img_url":"", 
		"lesson_flag":"kb", 
		"play":1018, 
		"teacher":"Kobe Bryant", 
		"thumb ":10, 
		"title":"NBA球星篮球基本功教学", 
		"total_time":"30小时",
		"description":"敬请期待",
		"isThumb": 0,
		"commentCnt": 5,
		"charge():"课程费用"
	}
 */
public class ClassEntity implements Serializable{
	/**
	 * charge is a String here, so amounts come in and go out as text; nothing converts them to a
	 * number.
	 */
	private String charge;
	private String comment;
	/**
	 * commentCnt is stored as given. It is not derived from comment, which holds a single text
	 * value.
	 */
	private int commentCnt;
	private String create_time;
	private String description;
	private int id;
	private String img_url;
	/**
	 * isThumb and thumb are separate fields, a flag and a count in the sample above; neither
	 * setter updates the other.
	 */
	private int isThumb;
	private String lesson_flag;
	private int play;
	private String teacher;
	private int thumb;
	private String title;
	/**
	 * total_time is free text, like the sample's hours string, not a numeric duration.
	 */
	private String total_time;
	
	public String getCharge() {
		return charge;
	}
	public String getComment() {
		return comment;
	}
	public int getCommentCnt() {
		return commentCnt;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public int getIsThumb() {
		return isThumb;
	}
	public String getLesson_flag() {
		return lesson_flag;
	}
	public int getPlay() {
		return play;
	}
	public String getTeacher() {
		return teacher;
	}
	public int getThumb() {
		return thumb;
	}
	public String getTitle() {
		return title;
	}
	public String getTotal_time() {
		return total_time;
	}
	public void setCharge(String charge) {
		this.charge = charge;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCommentCnt(int commentCnt) {
		this.commentCnt = commentCnt;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setIsThumb(int isThumb) {
		this.isThumb = isThumb;
	}
	public void setLesson_flag(String lesson_flag) {
		this.lesson_flag = lesson_flag;
	}
	public void setPlay(int play) {
		this.play = play;
	}
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public void setThumb(int thumb) {
		this.thumb = thumb;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotal_time(String total_time) {
		this.total_time = total_time;
	}
}
