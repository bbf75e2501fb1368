/*
 * Holds the full detail of one lesson as a plain mutable bean, with more fields than a
 * LessonListEntity entry. Besides its scalar fields it carries two lists, one of PptsEntity and
 * one of its own VediosEntity. Each field is read and written only by its getter and setter, with
 * no validation or derived values. Getters return the stored reference, so changing a returned
 * list changes this object. Every type here is Serializable, so a populated detail, lists
 * included, can be serialized as one graph as long as the List implementations are serializable
 * too.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so any field change alters the
 * computed identifier and older serialized forms no longer deserialize.
 */
public class LessonZBDetailEntity implements Serializable {

    private int comment_num;
    /**
     * dagang_h5, introduce_h5 and introduce_share_h5 are Strings kept exactly as set; nothing here
     * loads or checks what they point to.
     */
    private String dagang_h5;
    /**
     * shang_charge and charge are ints here, whereas LessonListEntity stores shang_charge as a
     * String. Moving a value across, e.g. "5" to 5, takes an Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private int shang_charge;
    private String zb_note;
    /**
     * rtmp_url, stream_url and re_play_url are three independent Strings; this class does not
     * choose between them or keep them consistent.
     */
    private String rtmp_url;
    private int id;
    private String zb_city;
    private String join_start_time;
    private String zb_end_time;
    private int charge;
    private String stream_url;
    private String re_play_url;
    private String outline;
    /**
     * Held under the name zb_teachar_id, not teacher_id as in LessonListEntity, so code copying a
     * list entry into a detail must map this field by hand. Its getter and setter follow the same
     * spelling.
     */
    private int zb_teachar_id;
    private int zb_type_id;
    private String dagang_jianjie;
    private String zb_title;
    private String introduce;
    private int zb_status;
    private int is_online;
    /**
     * teacher is a String separate from zb_teachar_id; setting either leaves the other untouched.
     */
    private String teacher;
    private String front_img;
    private String zb_start_time;
    private String zb_location;
    private String introduce_share_h5;
    private String introduce_h5;
    private String update_time;
    /**
     * article_content, outline, introduce and dagang_jianjie are free text with no length limit
     * applied here.
     */
    private String article_content;
    private String create_time;
    private int status;
    private int hasLimit;
    /**
     * plate_charge is a third int whose name ends in charge, beside charge and shang_charge;
     * nothing here relates or totals them.
     */
    private int plate_charge;
    private String join_end_time;
    /**
     * view_num and shang_num are stored as given. To raise one, read it, add and call the setter;
     * nothing here guards against overflow past Integer.MAX_VALUE.
     */
    private int view_num;
    private int shang_num;
    /**
     * Both lists start null and the setters accept null, so check before iterating. An empty list
     * and a never-set list differ only by that null.
     */
    private List<PptsEntity> ppts;
    private List<VediosEntity> vedios;
    /**
     * is_collect and is_baoming are ints rather than booleans. Like hasLimit and is_online, they
     * read 0 until set, and no value is given a meaning here.
     */
    private int is_collect;
    private int is_baoming;

    /**
     * Accessors are listed alphabetically, not in field order; each one reads or writes one field
     * and does nothing more.
     */
    public String getArticle_content() {
        return article_content;
    }

    public int getCharge() {
        return charge;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDagang_h5() {
        return dagang_h5;
    }

    public String getDagang_jianjie() {
        return dagang_jianjie;
    }

    public String getFront_img() {
        return front_img;
    }

    public int getHasLimit() {
        return hasLimit;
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

    public String getIntroduce_share_h5() {
        return introduce_share_h5;
    }

    public int getIs_baoming() {
        return is_baoming;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getIs_online() {
        return is_online;
    }

    public String getJoin_end_time() {
        return join_end_time;
    }

    public String getJoin_start_time() {
        return join_start_time;
    }

    public String getOutline() {
        return outline;
    }

    public int getPlate_charge() {
        return plate_charge;
    }

    public List<PptsEntity> getPpts() {
        return ppts;
    }

    public String getRe_play_url() {
        return re_play_url;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public int getShang_charge() {
        return shang_charge;
    }

    public int getShang_num() {
        return shang_num;
    }

    public int getStatus() {
        return status;
    }

    public String getStream_url() {
        return stream_url;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public List<VediosEntity> getVedios() {
        return vedios;
    }

    public int getView_num() {
        return view_num;
    }

    public String getZb_city() {
        return zb_city;
    }

    public String getZb_end_time() {
        return zb_end_time;
    }

    public String getZb_location() {
        return zb_location;
    }

    public String getZb_note() {
        return zb_note;
    }

    public String getZb_start_time() {
        return zb_start_time;
    }

    public int getZb_status() {
        return zb_status;
    }

    public int getZb_teachar_id() {
        return zb_teachar_id;
    }

    public String getZb_title() {
        return zb_title;
    }

    public int getZb_type_id() {
        return zb_type_id;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDagang_h5(String dagang_h5) {
        this.dagang_h5 = dagang_h5;
    }

    public void setDagang_jianjie(String dagang_jianjie) {
        this.dagang_jianjie = dagang_jianjie;
    }

    public void setFront_img(String front_img) {
        this.front_img = front_img;
    }

    public void setHasLimit(int hasLimit) {
        this.hasLimit = hasLimit;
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

    public void setIntroduce_share_h5(String introduce_share_h5) {
        this.introduce_share_h5 = introduce_share_h5;
    }

    public void setIs_baoming(int is_baoming) {
        this.is_baoming = is_baoming;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setJoin_end_time(String join_end_time) {
        this.join_end_time = join_end_time;
    }

    public void setJoin_start_time(String join_start_time) {
        this.join_start_time = join_start_time;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setPlate_charge(int plate_charge) {
        this.plate_charge = plate_charge;
    }

    public void setPpts(List<PptsEntity> ppts) {
        this.ppts = ppts;
    }

    public void setRe_play_url(String re_play_url) {
        this.re_play_url = re_play_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public void setShang_charge(int shang_charge) {
        this.shang_charge = shang_charge;
    }

    public void setShang_num(int shang_num) {
        this.shang_num = shang_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVedios(List<VediosEntity> vedios) {
        this.vedios = vedios;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public void setZb_city(String zb_city) {
        this.zb_city = zb_city;
    }

    public void setZb_end_time(String zb_end_time) {
        this.zb_end_time = zb_end_time;
    }

    public void setZb_location(String zb_location) {
        this.zb_location = zb_location;
    }

    public void setZb_note(String zb_note) {
        this.zb_note = zb_note;
    }

    public void setZb_start_time(String zb_start_time) {
        this.zb_start_time = zb_start_time;
    }

    public void setZb_status(int zb_status) {
        this.zb_status = zb_status;
    }

    public void setZb_teachar_id(int zb_teachar_id) {
        this.zb_teachar_id = zb_teachar_id;
    }

    public void setZb_title(String zb_title) {
        this.zb_title = zb_title;
    }

    public void setZb_type_id(int zb_type_id) {
        this.zb_type_id = zb_type_id;
    }

    /**
     * One entry of the ppts list. zb_wei_id is an int stored independently, and nothing here
     * checks it against the parent's id.
     */
    public static class PptsEntity implements Serializable {

        private String create_time;
        private int id;
        private String img_url;
        private int status;
        private String update_time;
        private int zb_wei_id;

        public String getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getZb_wei_id() {
            return zb_wei_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setZb_wei_id(int zb_wei_id) {
            this.zb_wei_id = zb_wei_id;
        }
    }

    /**
     * A type distinct from LessonEntity.VediosEntity even though its fields are identical. A list
     * of one cannot be passed where the other is expected, so converting means copying each field.
     */
    public static class VediosEntity implements Serializable {

        private String free;
        private String img_url;
        private String resource_url;
        /**
         * size is a double whose unit this class does not fix. free is a String, not a boolean, so
         * any test on it is a string comparison.
         */
        private double size;
        private String time_length;
        private int vedio_id;
        private String vedio_name;

        public String getFree() {
            return free;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getResource_url() {
            return resource_url;
        }

        public double getSize() {
            return size;
        }

        public String getTime_length() {
            return time_length;
        }

        public int getVedio_id() {
            return vedio_id;
        }

        public String getVedio_name() {
            return vedio_name;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public void setTime_length(String time_length) {
            this.time_length = time_length;
        }

        public void setVedio_id(int vedio_id) {
            this.vedio_id = vedio_id;
        }

        public void setVedio_name(String vedio_name) {
            this.vedio_name = vedio_name;
        }
    }
}
