/*
 * Holds the signed-in user's avatar URL, code, nick and user id; having only setters, Gson reads
 * these fields directly for cbLogin's data.
 */
package com.cc.appcan;

/**
 * The signed-in user in uexAlibc.cbLogin.
 */
public class User {

	private String avatarUrl;
	private String code;
	private String nick;
	private String userId;

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
