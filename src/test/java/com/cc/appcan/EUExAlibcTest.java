/*
 * Checks EUExAlibc through the AlibcExample host. Each test calls host.start, drives the plug-in,
 * and then compares either the javascript callbacks the host recorded or the extras of the page
 * that show opened. The private show helper drains the main looper and renders the extras sorted,
 * so the expected strings do not depend on insertion order. TradeService.paidOrders is static, so
 * a test that sets it resets it afterwards.
 */
package com.cc.appcan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.trade.TradeService;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zywx.wbpalmstar.widgetone.WidgetOneApplication;

import www.qingei.com.Manifest;

@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetOneApplication.class)
public class EUExAlibcTest {

	/**
	 * The expected cbLogin body lists these fields alphabetically, in User's declared order, not
	 * in this JSON's order.
	 */
	private static final String TOM = "{\"nick\":\"tom\",\"userId\":\"42\",\"avatarUrl\":\"a.png\",\"code\":\"c-1\"}";

	/**
	 * JUnit makes a new instance for each test, so every test gets its own host and callback list.
	 */
	private final AlibcExample host = new AlibcExample();

	@Test
	public void signInAnswersTheUserOrTheFailure() throws JSONException {
		host.start();
		host.plugin.login(new String[0]);
		host.answerLogin(TOM);
		host.plugin.login(new String[0]);
		// A null user answers RESULT_CANCELED, so the second login reports status 0 with the
		// message "login cancelled".
		host.answerLogin(null);
		assertEquals(List.of("javascript:uexAlibc.cbLogin(0,0,'{\"status\":\"1\",\"data\":{\"avatarUrl\":\"a.png\","
				+ "\"code\":\"c-1\",\"nick\":\"tom\",\"userId\":\"42\"}}')",
				"javascript:uexAlibc.cbLogin(0,0,'{\"status\":\"0\",\"data\":\"login cancelled\"}')"), host.callbacks);
	}

	@Test
	public void signOutSucceedsOnlyAfterSignIn() throws JSONException {
		host.start();
		host.plugin.login(new String[0]);
		host.answerLogin(TOM);
		// Another context must not init the SDK again, which would sign tom out.
		EUExAlibc.onApplicationCreate(host.activity);
		// Drops tom's cbLogin so only the two logout callbacks are compared.
		host.callbacks.clear();
		host.plugin.logout(new String[0]);
		// tom's session is already gone, so this second logout fails with "nobody is signed in".
		host.plugin.logout(new String[0]);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("javascript:uexAlibc.cbLogout(0,0,'{\"status\":\"1\"}')",
				"javascript:uexAlibc.cbLogout(0,0,'{\"status\":\"0\",\"data\":\"nobody is signed in\"}')"),
				host.callbacks);
	}

	@Test
	public void showOpensTheItemPageAndAnswersThePayment() {
		host.start();
		// pageType 1 with viewType 1 opens an ItemDetailPage in the taobaoNative view; no unionId
		// is given, so that extra comes out null.
		String item = "{\"pageType\":1,\"viewType\":1,\"params\":\"520\",\"pid\":\"mm_1\",\"isvCode\":\"isv-7\","
				+ "\"backUrl\":\"http://back\"}";
		assertEquals("{args=520, isv_code=isv-7, itemDetailViewType=taobaoNative, page=ItemDetailPage, pid=mm_1, "
				+ "trade_taobaoBackUrl=http://back, unionId=null}", show(item));
		// The first show above ran with the unpaid default; this one answers order 7 as paid, and
		// finally restores the static default for other tests.
		TradeService.paidOrders = List.of(7L);
		try {
			show(item);
		} finally {
			TradeService.paidOrders = null;
		}
		assertEquals(List.of("javascript:uexAlibc.cbShow(0,0,'{\"status\":\"0\",\"data\":\"the trade was not paid\"}')",
				"javascript:uexAlibc.cbShow(0,0,'{\"status\":\"1\",\"data\":{\"describe\":0,\"fail\":[],\"success\":[7]}}')"),
				host.callbacks);
	}

	@Test
	public void showPicksThePageByTypeAndOpensNothingOnBadInput() {
		host.start();
		// pageType 0 opens a plain Page with the taobaoH5 view; the absent isvCode and backUrl
		// come out empty and pid null.
		assertEquals("{args=http://p, isv_code=, itemDetailViewType=taobaoH5, page=Page, pid=null, "
				+ "trade_taobaoBackUrl=, unionId=u}", show("{\"pageType\":0,\"params\":\"http://p\",\"unionId\":\"u\"}"));
		// The params "0,1" become the orders page's number 0 and flag true.
		assertEquals("{args=0,true, page=MyOrdersPage}", show("{\"pageType\":3,\"params\":\"0,1\"}"));
		assertEquals("{args=a,b, page=PromotionsPage}", show("{\"pageType\":5,\"params\":\"a,b\"}"));
		// Clears the list so the final assert sees only what the bad inputs sent.
		host.callbacks.clear();
		assertNull(show("{bad"));
		// Neither unparsable JSON nor a non-numeric orders param opens a page or sends a callback.
		assertNull(show("{\"pageType\":3,\"params\":\"x\"}"));
		assertEquals(List.of(), host.callbacks);
	}

	@Test
	public void cleanHoldsNothing() {
		host.start();
		assertFalse(host.plugin.clean());
	}

	@Test
	public void jpushPermissionIsScopedByThePackage() {
		assertEquals("www.qingei.com.permission.JPUSH_MESSAGE", Manifest.permission.JPUSH_MESSAGE);
	}

	// The extras of the page that show opened, sorted, or null when it opened none.
	private String show(String json) {
		host.plugin.show(new String[] { json });
		// Drains the main looper so whatever show posted, including starting the trade page, has
		// run.
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(host.activity).getNextStartedActivity();
		if (page == null) {
			return null;
		}
		// The TreeMap sorts the keys, so the expected strings list the extras alphabetically.
		TreeMap<String, String> extras = new TreeMap<String, String>();
		for (String key : page.getExtras().keySet()) {
			extras.put(key, page.getStringExtra(key));
		}
		return extras.toString();
	}
}
