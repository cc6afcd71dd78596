// Stand-in for the trade SDK's page: the cart.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class MyCartsPage extends Page {

	public MyCartsPage() {
		super(Map.of());
	}
}
