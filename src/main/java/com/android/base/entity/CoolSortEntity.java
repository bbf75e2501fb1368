/*
 * Plain Serializable holder of one ranking row, with getters and setters only.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A row of the cool value ranking: the user's avatar url, nick name or phone, and cool value.
 */
public class CoolSortEntity implements Serializable {

    private String url;
    /**
     * Either this or phone may be null, since the class does not choose between them.
     */
    private String nick_name;
    private String phone;
    /**
     * Held as text, so ordering needs a parse first: compared as strings, "9" sorts after "10".
     */
    private String cool;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCool() {
        return cool;
    }

    public void setCool(String cool) {
        this.cool = cool;
    }
}
