// Stand-in for the trade SDK's page: the orders page.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class MyOrdersPage extends Page {

	public MyOrdersPage(int number, boolean flag) {
		super(Map.of(), number, flag);
	}
}
