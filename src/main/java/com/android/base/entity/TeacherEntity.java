/*
 * Carries one teacher record together with a list of label records held in the nested LabelsEntity
 * type, and all members are plain field access with no logic. The labels list is stored and
 * returned as the same reference, so a caller that changes the returned list changes this entity
 * too. Serializing a TeacherEntity also serializes each LabelsEntity in that list, which is why
 * the nested type implements Serializable as well.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherEntity implements Serializable{

	private int collect_num;
	private int file_num;
	private String head_icon;
	private int id;
	private String introduce;
	private String introduce_h5;
	/**
	 * is_collect is an int rather than a boolean, and the class does not restrict it to any set of
	 * values.
	 */
	private int is_collect;
	/**
	 * label_id is a single String held beside the labels list, and nothing here keeps the two
	 * consistent.
	 */
	private String label_id;
	/**
	 * Stays null until setLabels runs, so code that iterates it must handle null as well as an
	 * empty list.
	 */
	private List<LabelsEntity> labels;
	private int p_id;
	private String phone;
	private int sc_id;
	private String simple_desc;
	/**
	 * status is an int that reads 0 until it is set.
	 */
	private int status;
	private String teacher_name;
	private String zb_img;

	public int getCollect_num() {
		return collect_num;
	}

	public int getFile_num() {
		return file_num;
	}

	public String getHead_icon() {
		return head_icon;
	}

	public int getId() {
		return id;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getIntroduce_h5() {
		return introduce_h5;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public String getLabel_id() {
		return label_id;
	}

	public List<LabelsEntity> getLabels() {
		return labels;
	}

	public int getP_id() {
		return p_id;
	}

	public String getPhone() {
		return phone;
	}

	public int getSc_id() {
		return sc_id;
	}

	public String getSimple_desc() {
		return simple_desc;
	}

	public int getStatus() {
		return status;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public String getZb_img() {
		return zb_img;
	}

	public void setCollect_num(int collect_num) {
		this.collect_num = collect_num;
	}

	public void setFile_num(int file_num) {
		this.file_num = file_num;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setIntroduce_h5(String introduce_h5) {
		this.introduce_h5 = introduce_h5;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public void setLabel_id(String label_id) {
		this.label_id = label_id;
	}

	public void setLabels(List<LabelsEntity> labels) {
		this.labels = labels;
	}

	public void setP_id(int p_id) {
		this.p_id = p_id;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSc_id(int sc_id) {
		this.sc_id = sc_id;
	}

	public void setSimple_desc(String simple_desc) {
		this.simple_desc = simple_desc;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public void setZb_img(String zb_img) {
		this.zb_img = zb_img;
	}

	/**
	 * Static, so instances need no enclosing TeacherEntity. It must stay Serializable, or
	 * serializing a teacher whose labels list holds entries fails with NotSerializableException.
	 */
	public static class LabelsEntity implements Serializable{
		private String create_time;
		
		public String getCreate_time() {
			return create_time;
		}

		public int getId() {
			return id;
		}

		public String getLabel_name() {
			return label_name;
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

		public void setId(int id) {
			this.id = id;
		}

		public void setLabel_name(String label_name) {
			this.label_name = label_name;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		/**
		 * These fields are declared after the accessors that use them, which has no effect in
		 * Java.
		 */
		private int id;
		private String label_name;
		private int status;
		private String update_time;
	}
}
