/*
 * Bridges script calls to the Alibaba SDK for login, logout and opening trade pages, then reports
 * each outcome back to script as a JSON string. The public login, logout and show methods only
 * post a message to mHandler. onHandleMessage then dispatches it to loginMsg, logoutMsg or
 * showMsg, which call the SDK services. Each SDK callback answers through jsCallback with status
 * "1" on success or "0" on failure. onApplicationCreate must have started SDK initialisation
 * before any of this works.
 */
package com.cc.appcan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.MyCardCouponsPage;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;
import com.alibaba.sdk.android.trade.page.Page;
import com.alibaba.sdk.android.trade.page.PromotionsPage;
import com.taobao.tae.sdk.callback.CallbackContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.zywx.wbpalmstar.engine.DataHelper;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;
import org.zywx.wbpalmstar.widgetone.WidgetOneApplication;

public class EUExAlibc extends EUExBase {

	/**
	 * Bundle key under which show passes its argument array through the message to showMsg.
	 */
	private static final String BUNDLE_DATA = "data";

	/**
	 * Script functions that receive the JSON results of login, logout and show.
	 */
	private static final String FUNC_LOGIN_CALLBACK = "uexAlibc.cbLogin";
	private static final String FUNC_LOGOUT_CALLBACK = "uexAlibc.cbLogout";
	private static final String FUNC_SHOW_CALLBACK = "uexAlibc.cbShow";

	/**
	 * Values of Message.what that onHandleMessage switches on; any other value is silently
	 * ignored.
	 */
	private static final int MSG_LOGIN = 1;
	private static final int MSG_LOGOUT = 2;
	private static final int MSG_SHOW = 0;

	public EUExAlibc(Context context, EBrowserView inParent) {
		super(context, inParent);
	}

	/**
	 * Starts SDK initialisation only when the context is the WidgetOneApplication; for any other
	 * context nothing is initialised. Both callbacks are empty, so an init failure is never
	 * reported.
	 */
	public static void onApplicationCreate(Context context) {
		if (context instanceof WidgetOneApplication) {
			WidgetOneApplication application = (WidgetOneApplication) context;
			AlibabaSDK.asyncInit(application, new InitResultCallback() {

				@Override
				public void onSuccess() {

				}

				@Override
				public void onFailure(int code, String msg) {

				}
			});
		}
	}

	@Override
	protected boolean clean() {
		return false;
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void onHandleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		// Read before the switch, but only the MSG_SHOW branch uses the bundle.
		Bundle bundle = msg.getData();
		switch (msg.what) {

		case MSG_LOGIN:
			loginMsg();
			break;

		case MSG_LOGOUT:
			logoutMsg();
			break;

		case MSG_SHOW:
			showMsg(bundle.getStringArray(BUNDLE_DATA));
			break;
		}
	}

	/**
	 * 登录
	 * 
	 * @param parm
	 */
	public void login(@SuppressWarnings("unused") String[] parm) {
		// The argument is ignored; the work is deferred to the handler, which calls loginMsg.
		Message message = new Message();
		message.obj = this;
		message.what = MSG_LOGIN;
		mHandler.sendMessage(message);
	}

	private void loginMsg() {
		// Registers this plugin for activity results so that onActivityResult can forward the
		// login screen's result to the SDK.
		registerActivityResult();
		LoginService loginService = AlibabaSDK.getService(LoginService.class);
		// mContext must be an Activity, or this cast throws.
		loginService.showLogin((Activity) mContext, new LoginCallback() {
			JSONObject o = new JSONObject();

			@Override
			public void onSuccess(Session session) {

				LoginData mData = new LoginData();

				// If reading the session throws, the exception is only logged and the partly
				// filled mData is still sent.
				try {
					// 获取相关信息
					User mUser = new User();
					mUser.setAvatarUrl(session.getUser().avatarUrl);
					mUser.setCode(session.getAuthorizationCode());
					mUser.setNick(session.getUser().nick);
					mUser.setUserId(session.getUserId());
					// 存放在json中
					mData.setStatus("1");
					mData.setData(mUser);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 调用回调函数

				jsCallback(FUNC_LOGIN_CALLBACK, 0, 0,
						DataHelper.gson.toJson(mData));
			}

			@Override
			public void onFailure(int code, String msg) {
				try {
					// The failure payload has the form {"status":"0","data":msg}.
					o.put("status", "0");
					o.put("data", msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsCallback(FUNC_LOGIN_CALLBACK, 0, 0,
						o.toString());
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands every activity result to the SDK's CallbackContext so that SDK flows started from
		// this activity can finish.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 退出
	 * 
	 * @param parm
	 */
	public void logout(@SuppressWarnings("unused") String[] parm) {
		// Same deferral as login; the argument is ignored.
		Message message = new Message();
		message.obj = this;
		message.what = MSG_LOGOUT;
		mHandler.sendMessage(message);
	}

	/**
	 * 退出登录
	 */
	public void logoutMsg() {
		LoginService loginService = AlibabaSDK.getService(LoginService.class);

		loginService.logout((Activity) mContext, new LogoutCallback() {

			JSONObject o = new JSONObject();

			@Override
			public void onSuccess() {
				try {
					// The success payload carries only {"status":"1"}, with no data field.
					o.put("status", "1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsCallback(FUNC_LOGOUT_CALLBACK, 0, 0,
						o.toString());
			}

			@Override
			public void onFailure(int code, String msg) {
				try {
					o.put("status", "0");
					o.put("data", msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				jsCallback(FUNC_LOGOUT_CALLBACK, 0, 0,
						o.toString());
			}
		});
	}

	/**
	 * 商品详情页，传入页面的商品ID，商品url
	 * 
	 * @param parm
	 *            实现所有页面的跳转，提交订单，支付成功，优惠券领用等
	 */
	public void show(String[] parm) {
		// The whole argument array travels in the bundle; showMsg only reads its first element.
		Message message = new Message();
		message.obj = this;
		message.what = MSG_SHOW;
		Bundle b = new Bundle();
		b.putStringArray(BUNDLE_DATA, parm);
		message.setData(b);
		mHandler.sendMessage(message);
	}

	private void showMsg(String[] parm) {
		try {
			// parm[0] must be JSON text. An empty array or bad JSON throws, and the catch at the
			// end only logs it, so script gets no callback. Missing keys default to 0 or "", so an
			// absent pageType opens the generic page.
			JSONObject json = new JSONObject(parm[0]);
			int pageType = json.optInt("pageType");
			int viewType = json.optInt("viewType");
			String isvCode = json.optString("isvCode");
			String backUrl = json.optString("backUrl");
			String pid = json.optString("pid");
			String unionId = json.optString("unionId");
			String param = json.optString("params");

			TradeService tradeService = AlibabaSDK
					.getService(TradeService.class);
			// Both stay null unless a branch below sets them. A pageType outside 0 to 5 passes a
			// null page to show.
			TaokeParams taokeParams = null;
			Page page = null;

			// 页面类型为通用页面
			if (pageType == 0) {
				// 参数处理
				Map<String, Object> exParams = new HashMap<String, Object>();
				// 设置详情页面类型
				exParams.put("itemDetailViewType",
						viewType == 0 ? "taobaoH5" // H5
								: "taobaoNative"); // Native
				// 设置商品系统返回参数
				exParams.put("isv_code", isvCode);
				// 设置交易完成后成功页，如果没有则不会出现继续按钮
				exParams.put("trade_taobaoBackUrl", backUrl);
				// 设置淘客编码，如果有则加入，如果没有则不加入
				if (!"".equals(pid)) {
					// A non-empty pid creates the params. A non-empty unionId reuses them or
					// creates them. Example: pid "" and unionId "u1" give params holding only
					// unionId.
					taokeParams = new TaokeParams();
					taokeParams.pid = pid;
				}
				if (!"".equals(unionId)) {
					if (taokeParams == null) {
						taokeParams = new TaokeParams();
					}
					taokeParams.unionId = unionId;
				}
				// The generic page takes the raw params string together with an Object-valued
				// option map.
				page = new Page(param, exParams);
			} else if (1 == pageType) {
				// 商品详情页
				// 参数处理
				Map<String, String> exParams = new HashMap<String, String>();
				// 设置详情页面类型
				exParams.put("itemDetailViewType",
						viewType == 0 ? "taobaoH5" // H5
								: "taobaoNative"); // Native
				// 设置商品系统返回参数
				exParams.put("isv_code", isvCode);
				// 设置交易完成后成功页，如果没有则不会出现继续按钮
				exParams.put("trade_taobaoBackUrl", backUrl);
				// 设置淘客编码，如果有则加入，如果没有则不加入
				if (!"".equals(pid)) {
					taokeParams = new TaokeParams();
					taokeParams.pid = pid;
				}
				if (!"".equals(unionId)) {
					if (taokeParams == null) {
						taokeParams = new TaokeParams();
					}
					taokeParams.unionId = unionId;
				}
				// The item detail page takes the same options, but as a String-valued map.
				page = new ItemDetailPage(param, exParams);
			} else if (2 == pageType) {
				// 购物车页面
				page = new MyCartsPage();
			} else if (3 == pageType) {
				// params must be "number,flag". For example, "0,1" gives MyOrdersPage(0, true),
				// and any flag other than "1" gives false. A missing comma or a non-number throws
				// and ends up in the outer catch.
				String[] p = param.split(",");
				page = new MyOrdersPage(Integer.parseInt(p[0]), "1"
						.equals(p[1]));
			} else if (4 == pageType) {
				// 领取优惠券页面
				page = new MyCardCouponsPage();
			} else if (5 == pageType) {
				// params must hold two comma-separated strings; with fewer parts p[1] throws.
				String[] p = param.split(",");
				page = new PromotionsPage(p[0], p[1]);
			}

			/**
			 * 打开页面
			 */
			tradeService.show(page, taokeParams, (Activity) mContext, null,
					new TradeProcessCallback() {
						JSONObject jsonObject = new JSONObject();

						public void onFailure(int code, String msg) {
							// 交易失败回调
							try {
								jsonObject.put("status", "0");
								jsonObject.put("data", msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							jsCallback(FUNC_SHOW_CALLBACK, 0,
									0,
									jsonObject.toString());
						}

						// Reports status "1" with the result's describeContents value and its
						// lists of failed and successful paid orders, serialised with the shared
						// Gson instance.
						public void onPaySuccess(final TradeResult result) {
							PayData mPayData = new PayData();
							try {
								// 存放在json中
								mPayData.setStatus("1");
								Data mData = new Data();
								mData.setDescribe(result.describeContents());
								mData.setFail(result.payFailedOrders);
								mData.setSuccess(result.paySuccessOrders);
								mPayData.setData(mData);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// 调用回调函数
							jsCallback(FUNC_SHOW_CALLBACK, 0,
									0,
									DataHelper.gson.toJson(mPayData));
						}
					});
		} catch (Exception e) {
			// Every failure in building or opening the page ends here; it is only logged and no
			// callback reaches script.
			e.printStackTrace();
		}

	}

	/**
	 * 验证插件是否过期
	 * 
	 * @return 未过期返回true
	 */
	@SuppressLint("SimpleDateFormat")
	private Boolean validatePlugin() {
		// Compares two yyyyMMdd strings as integers. Digit order matches calendar order, so a
		// later day always gives a larger number. The result is true only while today is strictly
		// before the target day.
		boolean result = false;
		String target = "20160621";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String now = sdf.format(new Date());

		if (Integer.parseInt(target) > Integer.parseInt(now)) {
			result = true;
		}

		return result;
	}
}
