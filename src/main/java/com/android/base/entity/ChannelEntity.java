package com.android.base.entity;

import java.io.Serializable;

/**
 * Serializable holder for an entry with id, is_collect, model_id and type_name, each with a plain
 * getter and setter.
 */
public class ChannelEntity implements Serializable{
	
	/**
	 * A fixed version id keeps earlier serialized instances readable after compatible field
	 * changes. Change it only when old streams must be rejected.
	 */
	private static final long serialVersionUID = -7188270558443739436L;
	private int id;
	private int is_collect;
	private int model_id;
	private String type_name;
	
	/**
	 * Static accessor for the constant above; it reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	public int getId() {
		return id;
	}
	public int getIs_collect() {
		return is_collect;
	}
	public int getModel_id() {
		return model_id;
	}
	public String getType_name() {
		return type_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}
	public void setModel_id(int model_id) {
		this.model_id = model_id;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
