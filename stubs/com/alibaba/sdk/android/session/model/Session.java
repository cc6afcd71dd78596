// Stand-in for the sign-in SDK's session: the signed-in user and the authorization code.
package com.alibaba.sdk.android.session.model;

public class Session {

	private final User user = new User();
	private final String userId;
	private final String authorizationCode;

	public Session(String nick, String avatarUrl, String userId, String authorizationCode) {
		user.nick = nick;
		user.avatarUrl = avatarUrl;
		this.userId = userId;
		this.authorizationCode = authorizationCode;
	}

	public User getUser() {
		return user;
	}

	public String getUserId() {
		return userId;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public static class User {

		public String nick;
		public String avatarUrl;
	}
}
