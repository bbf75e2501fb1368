/*
 * Holds one news article as plain fields with getters and setters: text, counters, flags, pictures
 * and related articles. No method checks or converts a value, so each getter returns what was last
 * set, with unset numbers at 0 and unset references at null. The class and its nested ImgsEntity
 * both implement Serializable, so an article together with its picture list and its related
 * articles goes through Java serialization as one object graph.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A news article. img_type picks the list layout; relas are related articles in the detail.
 * Some lists send the article id as article_id; NewsAdapter2 copies it into id.
 */
public class NewsEntity implements Serializable {

    /**
     * A plain int, so an article whose reply carries no id reads 0 here rather than null until a
     * value is copied in.
     */
    private int id;
    private int article_id;
    private String title;
    private String froms;
    private String create_time;
    private String simple_desc;
    private String img_type;
    /**
     * No default list is created, so this stays null when pictures were never set, and iterating
     * it without a check would throw.
     */
    private List<ImgsEntity> imgs;
    /**
     * view_num and comment_cnt are stored as given; nothing here increments or recounts them.
     */
    private int view_num;
    private int comment_cnt;
    /**
     * Kept as an int flag beside vedio_url, and nothing ties the two together, so either can be
     * set without the other.
     */
    private int is_vedio;
    private String vedio_url;
    private String content_url;
    /**
     * is_collect and isRead are int flags that default to 0 when never set.
     */
    private int is_collect;
    private int isRead;
    /**
     * Each related article is a full NewsEntity, so its own relas may nest further and
     * serialization walks the whole tree.
     */
    private List<NewsEntity> relas;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFroms() {
        return froms;
    }

    public void setFroms(String froms) {
        this.froms = froms;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSimple_desc() {
        return simple_desc;
    }

    public void setSimple_desc(String simple_desc) {
        this.simple_desc = simple_desc;
    }

    public String getImg_type() {
        return img_type;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsEntity> imgs) {
        this.imgs = imgs;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public int getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(int comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public int getIs_vedio() {
        return is_vedio;
    }

    public void setIs_vedio(int is_vedio) {
        this.is_vedio = is_vedio;
    }

    public String getVedio_url() {
        return vedio_url;
    }

    public void setVedio_url(String vedio_url) {
        this.vedio_url = vedio_url;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public List<NewsEntity> getRelas() {
        return relas;
    }

    public void setRelas(List<NewsEntity> relas) {
        this.relas = relas;
    }

    /**
     * Wraps one picture address. It must stay Serializable, or serializing an article that has
     * pictures would throw NotSerializableException.
     */
    public static class ImgsEntity implements Serializable {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
