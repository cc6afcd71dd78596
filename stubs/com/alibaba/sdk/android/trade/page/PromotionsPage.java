// Stand-in for the trade SDK's page: a promotions page.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class PromotionsPage extends Page {

	public PromotionsPage(String first, String second) {
		super(Map.of(), first, second);
	}
}
