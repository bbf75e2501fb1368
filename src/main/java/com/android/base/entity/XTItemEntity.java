/*
 * Holds three ints, an id, an index and a result code, each 0 until set, with no validation or
 * derived values.
 */
package com.android.base.entity;

import java.io.Serializable;

public class XTItemEntity implements Serializable{

	public int getId() {
		return id;
	}

	public int getIndexs() {
		return indexs;
	}

	public int getResult() {
		return result;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIndexs(int indexs) {
		this.indexs = indexs;
	}

	public void setResult(int result) {
		this.result = result;
	}

	private int id;
	private int indexs;
	private int result;
}
