/*
 * Serializable holder for one content record. It holds title, simple_desc, content, key_words,
 * source and content URLs, int flags and counters, and a list of nested ImgsEntity objects, each
 * with one img_url. Getters and setters copy nothing and check nothing. The list and its elements
 * are serialized with the outer object, so the nested class must stay Serializable.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

public class ElectricEntity implements Serializable {

	private int article_type_id;
	private String content;
	private String content_url;
	private String create_time;
	private String froms;
	private int id;
	/**
	 * img_type is a String kept apart from imgs; nothing checks it against the list's size.
	 */
	private String img_type;
	/**
	 * imgs is null until set, so callers that iterate it must check for null; an empty list means
	 * no images.
	 */
	private List<ImgsEntity> imgs;
	private String init_thumb;
	/**
	 * isRead, is_collect, is_top and is_vedio are int flags with no range check; each is 0 before
	 * any setter runs.
	 */
	private int isRead;
	private int is_collect;
	private int is_top;
	private int is_vedio;
	private String key_words;
	private int obj_type;
	private int province_id;
	/**
	 * rela_article_num is stored, not counted, and need not match any list length.
	 */
	private int rela_article_num;
	private String simple_desc;
	private String source_url;
	/**
	 * status is a String here, unlike the int status fields of other entities in this package, so
	 * comparisons need string equality.
	 */
	private String status;
	private String title;
	/**
	 * vedio_url is independent of is_vedio; setting one does not set the other.
	 */
	private String vedio_url;
	private int view_num;

	public int getArticle_type_id() {
		return article_type_id;
	}

	public String getContent() {
		return content;
	}

	public String getContent_url() {
		return content_url;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getFroms() {
		return froms;
	}

	public int getId() {
		return id;
	}

	public String getImg_type() {
		return img_type;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show through this entity.
	 */
	public List<ImgsEntity> getImgs() {
		return imgs;
	}

	public String getInit_thumb() {
		return init_thumb;
	}

	public int getIsRead() {
		return isRead;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public int getIs_top() {
		return is_top;
	}

	public int getIs_vedio() {
		return is_vedio;
	}

	public String getKey_words() {
		return key_words;
	}

	public int getObj_type() {
		return obj_type;
	}

	public int getProvince_id() {
		return province_id;
	}

	public int getRela_article_num() {
		return rela_article_num;
	}

	public String getSimple_desc() {
		return simple_desc;
	}

	public String getSource_url() {
		return source_url;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getVedio_url() {
		return vedio_url;
	}

	public int getView_num() {
		return view_num;
	}

	public void setArticle_type_id(int article_type_id) {
		this.article_type_id = article_type_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFroms(String froms) {
		this.froms = froms;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg_type(String img_type) {
		this.img_type = img_type;
	}

	/**
	 * Keeps the caller's list reference rather than copying it.
	 */
	public void setImgs(List<ImgsEntity> imgs) {
		this.imgs = imgs;
	}

	public void setInit_thumb(String init_thumb) {
		this.init_thumb = init_thumb;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public void setIs_top(int is_top) {
		this.is_top = is_top;
	}

	public void setIs_vedio(int is_vedio) {
		this.is_vedio = is_vedio;
	}

	public void setKey_words(String key_words) {
		this.key_words = key_words;
	}

	public void setObj_type(int obj_type) {
		this.obj_type = obj_type;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public void setRela_article_num(int rela_article_num) {
		this.rela_article_num = rela_article_num;
	}

	public void setSimple_desc(String simple_desc) {
		this.simple_desc = simple_desc;
	}

	public void setSource_url(String source_url) {
		this.source_url = source_url;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVedio_url(String vedio_url) {
		this.vedio_url = vedio_url;
	}

	public void setView_num(int view_num) {
		this.view_num = view_num;
	}

	/**
	 * "imgs": [ { "img_url": "" }
	 * ],
	 */
	public static class ImgsEntity implements Serializable{
		/**
		 * Each ImgsEntity wraps one image address string, matching the list shape in the comment
		 * above.
		 */
		private String img_url;

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

	}

}
