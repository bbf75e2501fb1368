/*
 * Serializable holder of one meeting's detail together with its list of articles, each an
 * ArticlesEntity. Serializing the entity also serializes that list and every article in it. It has
 * no logic: every getter returns the stored field as it is, and fields stay null or 0 until set.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a meeting live show. zb_status: 0 not started, 1 live, 2 over (replay);
 * hasLimit 1 means a fixed start time. articles are the meeting's news items.
 */
public class MeetDetailEntity implements Serializable {

    /**
     * An int here, while the nested articles use String ids, so comparing the two needs a
     * conversion.
     */
    private int id;
    /**
     * The field and its accessors keep the zb_titile spelling, while ArticlesEntity spells its
     * title zb_title.
     */
    private String zb_titile;
    private String zb_introduce;
    private String zb_label;
    /**
     * Kept as text; nothing here parses it, so any time arithmetic must parse it first.
     */
    private String zb_start_time;
    /**
     * Defaults to 0, so an entity whose status was never set reads as not started; values other
     * than 0, 1 and 2 get no handling here.
     */
    private int zb_status;
    /**
     * Also 0 by default, which reads as no fixed start time.
     */
    private int hasLimit;
    private String front_img;
    private String intro_h5;
    private String re_play_url;
    private String rtmp_url;
    /**
     * getArticles returns this same list, not a copy, so changing it through the getter changes
     * the entity; it is null when never set.
     */
    private List<ArticlesEntity> articles;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZb_titile() {
        return zb_titile;
    }

    public void setZb_titile(String zb_titile) {
        this.zb_titile = zb_titile;
    }

    public String getZb_introduce() {
        return zb_introduce;
    }

    public void setZb_introduce(String zb_introduce) {
        this.zb_introduce = zb_introduce;
    }

    public String getZb_label() {
        return zb_label;
    }

    public void setZb_label(String zb_label) {
        this.zb_label = zb_label;
    }

    public String getZb_start_time() {
        return zb_start_time;
    }

    public void setZb_start_time(String zb_start_time) {
        this.zb_start_time = zb_start_time;
    }

    public int getZb_status() {
        return zb_status;
    }

    public void setZb_status(int zb_status) {
        this.zb_status = zb_status;
    }

    public int getHasLimit() {
        return hasLimit;
    }

    public void setHasLimit(int hasLimit) {
        this.hasLimit = hasLimit;
    }

    public String getFront_img() {
        return front_img;
    }

    public void setFront_img(String front_img) {
        this.front_img = front_img;
    }

    public String getIntro_h5() {
        return intro_h5;
    }

    public void setIntro_h5(String intro_h5) {
        this.intro_h5 = intro_h5;
    }

    public String getRe_play_url() {
        return re_play_url;
    }

    public void setRe_play_url(String re_play_url) {
        this.re_play_url = re_play_url;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public List<ArticlesEntity> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticlesEntity> articles) {
        this.articles = articles;
    }

    /**
     * Static, so an article can exist and be serialized without an enclosing MeetDetailEntity. It
     * must stay Serializable, or serializing the detail throws NotSerializableException.
     */
    public static class ArticlesEntity implements Serializable {

        private String id;
        private String zb_title;
        private String create_time;
        /**
         * A text value with no meaning fixed here; nothing checks which icon fields are filled
         * alongside it.
         */
        private String img_type;
        /**
         * Three separate fields rather than a list, so code reading them must handle each one, and
         * any of them may be null.
         */
        private String icon_url_1;
        private String icon_url_2;
        private String icon_url_3;
        private String content_url;
        private String vedio_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZb_title() {
            return zb_title;
        }

        public void setZb_title(String zb_title) {
            this.zb_title = zb_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getImg_type() {
            return img_type;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        public String getIcon_url_1() {
            return icon_url_1;
        }

        public void setIcon_url_1(String icon_url_1) {
            this.icon_url_1 = icon_url_1;
        }

        public String getIcon_url_2() {
            return icon_url_2;
        }

        public void setIcon_url_2(String icon_url_2) {
            this.icon_url_2 = icon_url_2;
        }

        public String getIcon_url_3() {
            return icon_url_3;
        }

        public void setIcon_url_3(String icon_url_3) {
            this.icon_url_3 = icon_url_3;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getVedio_url() {
            return vedio_url;
        }

        public void setVedio_url(String vedio_url) {
            this.vedio_url = vedio_url;
        }
    }
}
