// Stand-in for the trade SDK's payment result: the paid and the failed orders.
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {

	public List<Long> paySuccessOrders;
	public List<Long> payFailedOrders;

	public int describeContents() {
		return 0;
	}
}
