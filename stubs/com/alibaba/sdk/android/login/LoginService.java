// Stand-in for the sign-in SDK's login service: opens its login page and keeps who signed in.
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.taobao.tae.sdk.callback.CallbackContext;

public class LoginService {

	private static final int REQUEST_LOGIN = 0xA11;
	private static final int NOT_SIGNED_IN = 1;

	private Session session;

	// The login page's result, handed to CallbackContext, completes the callback.
	public void showLogin(Activity activity, final LoginCallback callback) {
		CallbackContext.setLoginCallback(REQUEST_LOGIN, new LoginCallback() {

			@Override
			public void onSuccess(Session signedIn) {
				session = signedIn;
				callback.onSuccess(signedIn);
			}

			@Override
			public void onFailure(int code, String msg) {
				callback.onFailure(code, msg);
			}
		});
		activity.startActivityForResult(new Intent("com.alibaba.sdk.android.login.LOGIN"), REQUEST_LOGIN);
	}

	public void logout(Activity activity, LogoutCallback callback) {
		if (session == null) {
			callback.onFailure(NOT_SIGNED_IN, "nobody is signed in");
			return;
		}
		session = null;
		callback.onSuccess();
	}
}
