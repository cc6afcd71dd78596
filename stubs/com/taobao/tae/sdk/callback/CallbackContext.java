// Stand-in for the sign-in SDK's CallbackContext: completes the pending login from the login
// page's result.
package com.taobao.tae.sdk.callback;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;

public class CallbackContext {

	private static int loginRequestCode;
	private static LoginCallback loginCallback;

	/**
	 * Keeps the callback of the login page opened for requestCode until that page's result.
	 */
	public static void setLoginCallback(int requestCode, LoginCallback callback) {
		loginRequestCode = requestCode;
		loginCallback = callback;
	}

	/**
	 * RESULT_OK with the user's nick, avatarUrl, userId and code as extras signs that user in.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (loginCallback == null || requestCode != loginRequestCode) {
			return;
		}
		LoginCallback callback = loginCallback;
		loginCallback = null;
		if (resultCode == Activity.RESULT_OK) {
			callback.onSuccess(new Session(data.getStringExtra("nick"), data.getStringExtra("avatarUrl"),
					data.getStringExtra("userId"), data.getStringExtra("code")));
		} else {
			callback.onFailure(resultCode, "login cancelled");
		}
	}
}
