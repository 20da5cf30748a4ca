/*
 * Robolectric tests of the "Android" bridge object that OffersActivity registers on its WebView.
 * They call its methods as page script would, checking key storage, cookie clearing, closing, and
 * the offer networks it starts. Network calls are checked through the Android log: lastLog returns
 * the latest message under a tag, or null when none was written.
 */
package com.quanora.catsurvivorhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;

import com.fyber.a.a;
import com.fyber.requesters.RequestError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
	private ActivityController<OffersActivity> controller;
	private WebAppInterface android;

	@Before
	public void launch() {
		// The controller is kept so a test can pause and resume the same activity.
		controller = Robolectric.buildActivity(OffersActivity.class).setup();
		// Taking the bridge from the WebView tests the very instance that page script reaches.
		android = (WebAppInterface) shadowOf(controller.get().webView).getJavascriptInterface("Android");
	}

	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void keysCookiesAndClose() {
		android.setKey("coins", "120");
		assertEquals("120", android.getKey("coins"));
		// An unknown key reads as an empty string, not null.
		assertEquals("", android.getKey("unknown"));

		CookieManager.getInstance().setCookie("https://gameportal.example", "session=1");
		android.clearCookies();
		assertNull(CookieManager.getInstance().getCookie("https://gameportal.example"));

		android.closeOfferWall();
		// closeOfferWall finishes the hosting activity.
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void offerNetworksGetThePageIds() {
		android.showWoobi("u1");
		assertEquals("Woobi offers, app id YOUR_WOOBI_APP_ID, user id u1", lastLog("Woobi"));

		android.initIronsource("u2", "iron-key");
		android.showIronsource();
		assertEquals("ironSource offerwall, app key iron-key, user id u2", lastLog("IronSource"));
		// Pausing and resuming the activity is forwarded to IronSource, which logs the activity's
		// local class name.
		controller.pause();
		assertEquals("onPause OffersActivity", lastLog("IronSource"));
		controller.resume();
		assertEquals("onResume OffersActivity", lastLog("IronSource"));

		android.initTrialpay("u3", "trial-token");
		android.showTrialpay();
		assertEquals("TrialPay Jewels Blitz HD, token trial-token, sid u3", lastLog("TrialPay"));

		android.showNativeX();
		// Before any session exists, showNativeX logs nothing at all, not even a "no ad ready"
		// message.
		assertNull(lastLog("NativeX"));
		// An empty user id gives no successful session, so showing stays silent.
		android.initNativeX("");
		android.showNativeX();
		assertNull(lastLog("NativeX"));
		android.initNativeX("u4");
		android.showNativeX();
		// With user id u4 the session succeeds, and the Main_Menu_Screen ad is shown and logged
		// with the app id and user id.
		assertEquals("NativeX ad Main_Menu_Screen, app id YOUR_NATIVEX_APP_ID, user id u4", lastLog("NativeX"));
	}

	@Test
	public void fyberCredentialsAndStart() {
		a credentials = new a.a_2(" app ").b(" user ").c(" 12345678901234567 ").a();
		assertEquals("app", credentials.a());
		assertEquals(" user ", credentials.b());
		assertEquals("12345678901234567", credentials.c());
		assertEquals("AppId - \nUserId - N/A\nSecurityToken - N/A", a.a_3.toString());
		assertThrows(IllegalArgumentException.class, () -> credentials.a(""));
		IllegalStateException notStarted = assertThrows(IllegalStateException.class, () -> credentials.a("u2"));
		assertEquals(RequestError.SDK_NOT_STARTED.getDescription(), notStarted.getMessage());

		android.initFyber("u1", "app1", "1234567890123456");
		// The 16-character token fails the token check in Fyber.start, so Fyber stays unstarted
		// and showFyber throws IllegalStateException.
		assertThrows(IllegalStateException.class, android::showFyber);
		// The 17-character token passes, and the offer wall then opens with the page's app id and
		// user id.
		android.initFyber("u1", "app1", "12345678901234567");
		android.showFyber();
		assertEquals("Fyber offer wall, app id app1, user id u1", lastLog("Fyber"));
		credentials.a("u2");
		assertEquals("u2", credentials.b());
	}
}
