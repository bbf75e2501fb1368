/*
 * Holds one file record of counts, names, a type code and two pairs of URLs, each exposed through
 * an unchecked getter and setter. The counts are ints that default to 0, so a value that was never
 * set cannot be told apart from a real zero.
 */
package com.android.base.entity;

import java.io.Serializable;

public class TeacherFilesEntity implements Serializable{


	public int getCollect_num() {
		return collect_num;
	}

	public String getFile_introduce() {
		return file_introduce;
	}

	public String getFile_name() {
		return file_name;
	}

	/**
	 * file_type is an unrestricted int, and the class defines no constants for its values.
	 */
	public int getFile_type() {
		return file_type;
	}

	public String getFile_url() {
		return file_url;
	}

	public int getId() {
		return id;
	}

	public int getShare_num() {
		return share_num;
	}

	/**
	 * The vedio spelling is part of the property name that these accessors expose. Renaming them
	 * changes the name that bean-based tools such as JSON mappers see.
	 */
	public String getVedio_img_url() {
		return vedio_img_url;
	}

	public String getVedio_source_url() {
		return vedio_source_url;
	}

	public int getView_num() {
		return view_num;
	}

	public void setCollect_num(int collect_num) {
		this.collect_num = collect_num;
	}

	public void setFile_introduce(String file_introduce) {
		this.file_introduce = file_introduce;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public void setFile_type(int file_type) {
		this.file_type = file_type;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setShare_num(int share_num) {
		this.share_num = share_num;
	}

	public void setVedio_img_url(String vedio_img_url) {
		this.vedio_img_url = vedio_img_url;
	}

	public void setVedio_source_url(String vedio_source_url) {
		this.vedio_source_url = vedio_source_url;
	}

	public void setView_num(int view_num) {
		this.view_num = view_num;
	}

	/**
	 * The fields sit below their accessors, and Java allows that order.
	 */
	private int collect_num;
	private String file_introduce;
	private String file_name;
	private int file_type;
	private String file_url;
	private int id;
	private int share_num;
	private String vedio_img_url;
	private String vedio_source_url;
	private int view_num;

}
