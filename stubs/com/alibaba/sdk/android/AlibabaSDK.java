// Stand-in for the trade and sign-in SDK's entry: readies its services and hands them out.
package com.alibaba.sdk.android;

import android.app.Application;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.TradeService;

import java.util.Map;

public class AlibabaSDK {

	private static Map<Class<?>, Object> services;

	public static void asyncInit(Application application, InitResultCallback callback) {
		services = Map.of(LoginService.class, new LoginService(), TradeService.class, new TradeService());
		callback.onSuccess();
	}

	// The one service of that type, or null before asyncInit.
	public static <T> T getService(Class<T> type) {
		return services == null ? null : type.cast(services.get(type));
	}
}
