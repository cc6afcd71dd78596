// Stand-in for the trade SDK's page: what to open, kept for the Intent that shows it.
package com.alibaba.sdk.android.trade.page;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public class Page {

	// The page's arguments joined by ",".
	public final String args;
	public final Map<String, ?> exParams;

	public Page(String url, Map<String, Object> exParams) {
		this(exParams, url);
	}

	protected Page(Map<String, ?> exParams, Object... args) {
		this.exParams = exParams;
		this.args = Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(","));
	}
}
