/*
 * Holds one lesson record as a plain mutable bean. Every field is private and is read and written
 * only through its own getter and setter, with no validation, no derived values and no defaults
 * beyond Java's own. The lesson nests three static types: a single InitPlayInfoEntity, and lists
 * of CommentEntity and VediosEntity. All of them are Serializable, so a populated LessonEntity can
 * be serialized as one graph. Getters hand back the stored references themselves, so a caller that
 * changes a returned list or nested object also changes this lesson.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that identifier, and forms written earlier will no
 * longer read back. The same holds for each nested class.
 */
public class LessonEntity implements Serializable {

    /**
     * charge is a String here, while LessonListEntity and LessonZBDetailEntity keep charge as an
     * int, so values moved between them need conversion.
     */
    private String charge;
    private int commentCnt;
    /**
     * Times are kept as raw Strings; no parsing or ordering happens in this class.
     */
    private String create_time;
    private String description;
    private int id;
    private String img_url;
    /**
     * Stays null until setInitPlayInfo is called, so callers reading its fields must check for
     * that first.
     */
    private InitPlayInfoEntity initPlayInfo;
    private int init_play;
    private int init_thumb;
    /**
     * isBuy and isThumb are ints, not booleans, and nothing in this class maps particular values
     * to meanings, so callers must agree on them.
     */
    private int isBuy;
    private int isThumb;
    private String lesson_flag;
    private int play;
    private int thumb;
    private String title;
    /**
     * Both lists start null rather than empty, and the setters store whatever list is passed, null
     * included, so iterate only after a null check.
     */
    private List<CommentEntity> comment;
    private List<VediosEntity> vedios;

    public String getCharge() {
        return charge;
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

    public InitPlayInfoEntity getInitPlayInfo() {
        return initPlayInfo;
    }

    public int getInit_play() {
        return init_play;
    }

    public int getInit_thumb() {
        return init_thumb;
    }

    public int getIsBuy() {
        return isBuy;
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

    public int getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public List<CommentEntity> getComment() {
        return comment;
    }

    public List<VediosEntity> getVedios() {
        return vedios;
    }

    public void setCharge(String charge) {
        this.charge = charge;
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

    public void setInitPlayInfo(InitPlayInfoEntity initPlayInfo) {
        this.initPlayInfo = initPlayInfo;
    }

    public void setInit_play(int init_play) {
        this.init_play = init_play;
    }

    public void setInit_thumb(int init_thumb) {
        this.init_thumb = init_thumb;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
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

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComment(List<CommentEntity> comment) {
        this.comment = comment;
    }

    public void setVedios(List<VediosEntity> vedios) {
        this.vedios = vedios;
    }

    /**
     * Describes a single playable item attached to the lesson. Every field is a String, including
     * vedio_id, which VediosEntity holds as an int, so matching the two needs a conversion, e.g.
     * "12" against 12.
     */
    public static class InitPlayInfoEntity implements Serializable {

        private String free;
        private String resource_url;
        private String time_length;
        private String time_mark;
        private String vedio_id;
        private String vedio_name;

        public String getFree() {
            return free;
        }

        public String getResource_url() {
            return resource_url;
        }

        public String getTime_length() {
            return time_length;
        }

        public String getTime_mark() {
            return time_mark;
        }

        public String getVedio_id() {
            return vedio_id;
        }

        public String getVedio_name() {
            return vedio_name;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setResource_url(String resource_url) {
            this.resource_url = resource_url;
        }

        public void setTime_length(String time_length) {
            this.time_length = time_length;
        }

        public void setTime_mark(String time_mark) {
            this.time_mark = time_mark;
        }

        public void setVedio_id(String vedio_id) {
            this.vedio_id = vedio_id;
        }

        public void setVedio_name(String vedio_name) {
            this.vedio_name = vedio_name;
        }
    }

    /**
     * One comment entry. Its id, lesson_id and counts are Strings, unlike the int id and
     * commentCnt of LessonEntity, so arithmetic or comparison with those needs parsing first.
     */
    public static class CommentEntity implements Serializable {

        private String comment;
        private String commentCnt;
        private String create_time;
        private String id;
        private String lesson_id;
        private String status;
        private String thumbCnt;

        public String getComment() {
            return comment;
        }

        public String getCommentCnt() {
            return commentCnt;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getLesson_id() {
            return lesson_id;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbCnt() {
            return thumbCnt;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCommentCnt(String commentCnt) {
            this.commentCnt = commentCnt;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbCnt(String thumbCnt) {
            this.thumbCnt = thumbCnt;
        }
    }

    /**
     * One entry of the lesson's video list. This type is separate from
     * LessonZBDetailEntity.VediosEntity even though the fields match, so an instance of one cannot
     * be assigned or cast to the other.
     */
    public static class VediosEntity implements Serializable {

        private String free;
        private String img_url;
        private String resource_url;
        /**
         * size is a double with no unit fixed by this class, and time_length beside it is a
         * String.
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
