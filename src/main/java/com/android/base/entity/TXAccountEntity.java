/*
 * Holds one account record as plain data, and every field is read and written through a matching
 * getter and setter with no checks or derived values. Int fields start at 0 and String fields at
 * null until a setter runs. Serializable lets a whole record be written and restored with Java
 * serialization, because every field is a String or an int.
 */
package com.android.base.entity;

import java.io.Serializable;

public class TXAccountEntity implements Serializable{
	private String ali_account;
	private String ali_name;
	private String bank_account;
	/**
	 * The remaining fields are declared at the bottom of the class, and Java lets the accessors
	 * above use them no matter where they are declared.
	 */
	private String bank_card_no;

	public String getAli_account() {
		return ali_account;
	}

	public String getAli_name() {
		return ali_name;
	}

	public String getBank_account() {
		return bank_account;
	}

	public String getBank_card_no() {
		return bank_card_no;
	}

	public String getBank_name() {
		return bank_name;
	}

	/**
	 * Times are kept as the raw strings given, with no parsing or format check, so any comparison
	 * or display must parse them first.
	 */
	public String getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	/**
	 * Here status is a String, while several other entities in this package hold status as an int.
	 */
	public String getStatus() {
		return status;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setAli_account(String ali_account) {
		this.ali_account = ali_account;
	}

	public void setAli_name(String ali_name) {
		this.ali_name = ali_name;
	}

	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}

	public void setBank_card_no(String bank_card_no) {
		this.bank_card_no = bank_card_no;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	private String bank_name;
	private String create_time;
	private int id;
	private String status;
	private String update_time;
	private int user_id;
}
