/*
 * Holds one suggestion the user sent, the time it was made and the reply text. All three are plain
 * strings.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A suggestion the user sent, with the reply if any.
 */
public class SuggestEntity implements Serializable {

    private String content;
    private String create_time;
    /**
     * Stays null until a reply is set, so a null here means no reply has come yet.
     */
    private String replay_content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReplay_content() {
        return replay_content;
    }

    public void setReplay_content(String replay_content) {
        this.replay_content = replay_content;
    }
}
