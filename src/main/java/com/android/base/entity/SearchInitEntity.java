/*
 * Holds one lesson shown in the search history: its id, title, teacher, time and a flag string.
 * All fields are returned exactly as set.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A lesson in the search history; lesson_flag is "精", "热" or empty/"0".
 */
public class SearchInitEntity implements Serializable {

    /**
     * A plain int, so a missing id reads 0.
     */
    private int lesson_id;
    private String title;
    private String teacher;
    private String create_time;
    /**
     * Kept raw, so a check for "no mark" has to treat null, "" and "0" alike; "0".equals(flag)
     * alone would miss the empty case.
     */
    private String lesson_flag;

    public int getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLesson_flag() {
        return lesson_flag;
    }

    public void setLesson_flag(String lesson_flag) {
        this.lesson_flag = lesson_flag;
    }
}
