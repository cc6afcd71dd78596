// Stand-in for the trade SDK's service, a billing service: opens a trade page and answers unpaid.
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.Page;

import java.util.List;

public class TradeService {

	private static final int NOT_PAID = 1;

	/**
	 * Order ids that the trade answers as paid; null, the default, answers unpaid. Only tests set it.
	 */
	public static List<Long> paidOrders;

	/**
	 * Opens the page, its extras naming its kind, args and exParams, and the taoke pid and unionId.
	 */
	public void show(Page page, TaokeParams taokeParams, Activity activity, Object options,
			TradeProcessCallback callback) {
		Intent intent = new Intent("com.alibaba.sdk.android.trade.SHOW")
				.putExtra("page", page.getClass().getSimpleName()).putExtra("args", page.args);
		page.exParams.forEach((key, value) -> intent.putExtra(key, String.valueOf(value)));
		if (taokeParams != null) {
			intent.putExtra("pid", taokeParams.pid).putExtra("unionId", taokeParams.unionId);
		}
		activity.startActivity(intent);
		if (paidOrders == null) {
			callback.onFailure(NOT_PAID, "the trade was not paid");
			return;
		}
		TradeResult result = new TradeResult();
		result.paySuccessOrders = paidOrders;
		result.payFailedOrders = List.of();
		callback.onPaySuccess(result);
	}
}
