/*
 * Keeps the user and token in one process-wide instance and mirrors them to the private
 * "user_info" SharedPreferences file. save writes both values, load reads them back, and
 * clearSession wipes the file and memory, and none of these is synchronized. isLoggedIn reads only
 * the in-memory token, so load must run after process start before it reflects a stored login.
 */
package com.android.base.entity;

import android.content.Context;
import android.content.SharedPreferences;

import base.android.com.toolslibrary.utils.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UserSession {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static UserSession instance = new UserSession();
	public static UserSession getInstance(){
		return instance;
	}

	private UserEntity user;
	private String token;

	public void save(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("user_entity",JSON.toJSONString(user));
		editor.putString("user_token",token);
		// commit writes synchronously on the calling thread, and its boolean result is ignored
		// here.
		editor.commit();
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void load(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		String json = sp.getString("user_entity","");
		// A missing token entry reads as the empty default rather than null.
		token = sp.getString("user_token","");
		if(StringUtil.isEmpty(json)) {
			user = null;
		} else {
			UserEntity u = JSONObject.parseObject(json, UserEntity.class);
			// A stored value that parses to null leaves user null, and getUser then replaces it
			// with a blank entity.
			if(u == null) {
				user = null;
			} else {
				user = u;
			}
		}
	}

	/**
	 * Never returns null: when no user is held it creates and keeps a blank UserEntity with null
	 * strings and 0 ints. That blank object is also what a later save would write.
	 */
	public UserEntity getUser() {
		if(user == null) {
			user = new UserEntity();
		}
		return user;
	}

	public void clearSession(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();

		// Resets memory after the file is cleared, so getToken and isLoggedIn match the emptied
		// storage without a reload.
		setToken("");
		setUser(null);
	}

	public boolean isLoggedIn(){
		return !StringUtil.isEmpty(token);
	}
}
