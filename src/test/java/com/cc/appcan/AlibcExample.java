/*
 * A host for EUExAlibc that runs the plug-in's login, show and logout in order and prints what
 * each step sent the page. start sets up the application, an activity and the plug-in. The plug-in
 * gets a browser view that records each javascript: URL in callbacks. answerLogin stands in for
 * the login page's result. print drains the main looper, then reports and clears the recorded
 * callbacks and the started activities. Tests reuse start, answerLogin and callbacks.
 */
package com.cc.appcan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.widgetone.WidgetOneApplication;

/**
 * Plays the host engine for EUExAlibc; the README tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetOneApplication.class)
public class AlibcExample {

	// The javascript: URLs that the page received.
	final List<String> callbacks = new ArrayList<String>();
	Activity activity;
	EUExAlibc plugin;

	/**
	 * App start, then the page's activity, its browser view and the plug-in.
	 */
	void start() {
		EUExAlibc.onApplicationCreate(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = new EUExAlibc(activity, new EBrowserView(activity) {

			@Override
			public void loadUrl(String url) {
				// Records the URL instead of loading it, so print and the tests can read every
				// callback the page was sent.
				callbacks.add(url);
			}
		});
	}

	/**
	 * Answers the login page: RESULT_OK with the user in the JSON, or RESULT_CANCELED without one.
	 */
	void answerLogin(String user) throws JSONException {
		// Drains the main looper so anything login posted there has run before the started page is
		// fetched; login must come first.
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
		Intent data = new Intent();
		int result = Activity.RESULT_CANCELED;
		// A null or empty user, e.g. running without the alibc.login property, answers
		// RESULT_CANCELED, which the tests show ends in cbLogin with status 0.
		if (user != null && !user.isEmpty()) {
			JSONObject json = new JSONObject(user);
			// These are the extras that the login result reads into the session; a key missing
			// from the JSON is put as an empty string.
			for (String key : new String[] { "nick", "userId", "avatarUrl", "code" }) {
				data.putExtra(key, json.optString(key));
			}
			result = Activity.RESULT_OK;
		}
		// Delivers the answer under the page's own request code, as the host engine would pass an
		// activity result to the plug-in.
		plugin.onActivityResult(page.requestCode, result, data);
	}

	@Test
	public void run() throws JSONException {
		start();
		plugin.login(new String[0]);
		// Login must be answered before print, or its callback has not happened yet; logout runs
		// last so it acts on whatever login signed in.
		answerLogin(System.getProperty("alibc.login"));
		print("login");
		plugin.show(new String[] { System.getProperty("alibc.show") });
		print("show");
		plugin.logout(new String[0]);
		print("logout");
	}

	/**
	 * Every step's output is self-contained: callbacks are cleared and started activities are
	 * consumed from the shadow's queue, so the next step prints only its own.
	 */
	private void print(String step) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + step);
		for (String url : callbacks) {
			System.out.println("callback: " + url);
		}
		if (callbacks.isEmpty()) {
			System.out.println("no callback");
		}
		callbacks.clear();
		Intent page = shadowOf(activity).getNextStartedActivity();
		if (page == null) {
			System.out.println("no page opened");
		}
		for (; page != null; page = shadowOf(activity).getNextStartedActivity()) {
			System.out.println("page opened: " + page.getAction() + " " + page.getExtras());
		}
	}
}
