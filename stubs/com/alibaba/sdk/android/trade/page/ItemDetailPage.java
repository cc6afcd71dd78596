// Stand-in for the trade SDK's page: an item's detail page.
package com.alibaba.sdk.android.trade.page;

import java.util.Map;

public class ItemDetailPage extends Page {

	public ItemDetailPage(String itemId, Map<String, String> exParams) {
		super(exParams, itemId);
	}
}
