/*
 * Serializable holder for one question, with its choice items, reference answer, user answer and
 * scores. A nested ItemsEntity pairs an i_key string with an i_value string. All fields are stored
 * and returned unchanged, so correctness and scoring are not computed here.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

public class ExamEntity implements Serializable {

	private String analysis;
	/**
	 * answer and user_answer are independent strings. is_correct is not derived from comparing
	 * them and must be set explicitly.
	 */
	private String answer;
	private int catalog_id;
	private int id;
	/**
	 * indexs is a plain int; no bounds or uniqueness are enforced.
	 */
	private int indexs;
	private int is_correct;
	/**
	 * items is null until set, and getItems returns the stored list itself, not a copy.
	 */
	private List<ItemsEntity> items;
	/**
	 * score and subject_score are separate ints; neither setter adjusts the other.
	 */
	private int score;
	private String subject_desc;
	private int subject_score;
	private int subject_type_id;
	private String user_answer;
	private int user_id;

	public String getAnalysis() {
		return analysis;
	}

	public String getAnswer() {
		return answer;
	}

	public int getCatalog_id() {
		return catalog_id;
	}

	public int getId() {
		return id;
	}

	public int getIndexs() {
		return indexs;
	}

	public int getIs_correct() {
		return is_correct;
	}

	public List<ItemsEntity> getItems() {
		return items;
	}

	public int getScore() {
		return score;
	}

	public String getSubject_desc() {
		return subject_desc;
	}

	public int getSubject_score() {
		return subject_score;
	}

	public int getSubject_type_id() {
		return subject_type_id;
	}

	public String getUser_answer() {
		return user_answer;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCatalog_id(int catalog_id) {
		this.catalog_id = catalog_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIndexs(int indexs) {
		this.indexs = indexs;
	}

	public void setIs_correct(int is_correct) {
		this.is_correct = is_correct;
	}

	public void setItems(List<ItemsEntity> items) {
		this.items = items;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSubject_desc(String subject_desc) {
		this.subject_desc = subject_desc;
	}

	public void setSubject_score(int subject_score) {
		this.subject_score = subject_score;
	}

	public void setSubject_type_id(int subject_type_id) {
		this.subject_type_id = subject_type_id;
	}

	public void setUser_answer(String user_answer) {
		this.user_answer = user_answer;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	/**
	 * Duplicate i_key values within one list are kept as given.
	 */
	public static class ItemsEntity implements Serializable {
		private String i_key;
		private String i_value;

		public String getI_key() {
			return i_key;
		}

		public String getI_value() {
			return i_value;
		}

		public void setI_key(String i_key) {
			this.i_key = i_key;
		}

		public void setI_value(String i_value) {
			this.i_value = i_value;
		}

	}
}
