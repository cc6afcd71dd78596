package com.cc.appcan;

/**
 * Body of uexAlibc.cbLogin on success, written by Gson: {"status":"1","data":user}.
 */
public class LoginData {

	private String status;
	private User data;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setData(User data) {
		this.data = data;
	}
}
