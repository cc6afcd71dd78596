// Stand-in for the trade SDK's page: the coupons page.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class MyCardCouponsPage extends Page {

	public MyCardCouponsPage() {
		super(Map.of());
	}
}
