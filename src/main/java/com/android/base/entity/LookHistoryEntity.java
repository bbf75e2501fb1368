/*
 * Holds seven values (an image, a title, two int ids and three time strings) as a plain
 * Serializable bean whose accessors read and overwrite single fields without checks.
 */
package com.android.base.entity;

import java.io.Serializable;

public class LookHistoryEntity implements Serializable {

    private String img_url;
    /**
     * in_all_time_mark, time_mark and total_time are all Strings, so relating a position to a
     * total requires the caller to parse them first; no format is fixed here.
     */
    private String in_all_time_mark;
    /**
     * lesson_id and vedio_id are ints and read as 0 when unset.
     */
    private int lesson_id;
    private String time_mark;
    private String title;
    private String total_time;
    private int vedio_id;

    public String getImg_url() {
        return img_url;
    }

    public String getIn_all_time_mark() {
        return in_all_time_mark;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public String getTime_mark() {
        return time_mark;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_time() {
        return total_time;
    }

    public int getVedio_id() {
        return vedio_id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIn_all_time_mark(String in_all_time_mark) {
        this.in_all_time_mark = in_all_time_mark;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setTime_mark(String time_mark) {
        this.time_mark = time_mark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setVedio_id(int vedio_id) {
        this.vedio_id = vedio_id;
    }

}
