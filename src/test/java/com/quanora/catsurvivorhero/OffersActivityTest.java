/*
 * Robolectric tests that start OffersActivity and drive its WebView through shadows. They check
 * the first page load, the advertising id added when Play services are present, the loading
 * overlay, which links stay in the WebView, error recovery, page alerts and the membership flag.
 * Each test builds a fresh activity with launch(), then calls the WebViewClient or WebChromeClient
 * that the activity installed directly, as the WebView itself would.
 */
package com.quanora.catsurvivorhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {
	private static final String OFFERS = "https://gameportal.example/CatHero2/offers/";

	/**
	 * setup() drives the activity through create, start and resume, so the page load and the
	 * script bridges are in place before any assertion.
	 */
	private OffersActivity launch() {
		return Robolectric.buildActivity(OffersActivity.class).setup().get();
	}

	@Test
	public void launchLoadsOffersPageWithBridgesAndOverlayHidden() {
		OffersActivity activity = launch();
		ShadowWebView web = shadowOf(activity.webView);
		assertEquals(OFFERS, web.getLastLoadedUrl());
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
		assertTrue(activity.webView.getSettings().getDomStorageEnabled());
		// Page script reaches the app through the names "Android" and "DeviceInfo", so renaming
		// either breaks the page's calls.
		assertTrue(web.getJavascriptInterface("Android") instanceof WebAppInterface);
		DeviceInfo info = (DeviceInfo) web.getJavascriptInterface("DeviceInfo");
		assertEquals("com.quanora.catsurvivorhero", info.getPackageName());
		// Before any progress report the overlay is INVISIBLE, whereas a finished load later sets
		// it GONE.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void withPlayServicesTheOffersPageGetsTheAdvertisingId() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		// Installing this package makes the activity's Play services check pass; the launch test,
		// without it, expects the bare URL with no adid.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		// AdInfo's background work runs on the calling thread, so the id lookup finishes inside
		// launch().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		OffersActivity activity = launch();
		// onPostExecute is posted to the main looper, and idling it delivers the loadUrl that
		// carries the id.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OFFERS + "?adid=" + AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(),
				shadowOf(activity.webView).getLastLoadedUrl());
	}

	@Test
	public void overlayShowsWhileLoadingAndHidesAtHundred() {
		OffersActivity activity = launch();
		WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
		View loading = activity.findViewById(R.id.loading);
		View text = activity.findViewById(R.id.tv);
		View rotate = activity.findViewById(R.id.rotate);
		// 40 stands for any progress below 100: the overlay, its text and the rotating view all
		// show, and the rotating view carries an animation.
		chrome.onProgressChanged(activity.webView, 40);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals(View.VISIBLE, rotate.getVisibility());
		assertNotNull(rotate.getAnimation());
		// At 100 all three become GONE, giving up their layout space, rather than INVISIBLE as at
		// launch.
		chrome.onProgressChanged(activity.webView, 100);
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(View.GONE, text.getVisibility());
		assertEquals(View.GONE, rotate.getVisibility());
	}

	@Test
	public void linksOfTheOfferHostStayAndOthersOpenOutside() {
		OffersActivity activity = launch();
		WebViewClient client = shadowOf(activity.webView).getWebViewClient();
		// false tells the WebView to load the link itself.
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, OFFERS + "page"));
		// Host matching ignores case and accepts subdomains of gameportal.example.
		assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://cdn.GamePortal.example/x"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A host that only ends with the same letters, with no dot before them, counts as outside;
		// true means the activity handled it by starting an ACTION_VIEW intent.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://xgameportal.example/x"));
		Intent outside = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://xgameportal.example/x", outside.getDataString());

		// Non-http schemes are handed out the same way, so the store app can open them.
		assertTrue(client.shouldOverrideUrlLoading(activity.webView, "market://details?id=com.example"));
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example", market.getDataString());
	}

	@Test
	public void loadErrorBlanksPageAndRetryReloadsOffers() {
		WebView web = launch().findViewById(R.id.webView);
		// A second activity shows that the error handling acts only on the WebView that reported
		// the error: the first is blanked, the other keeps the offers URL.
		WebView newer = launch().findViewById(R.id.webView);
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", OFFERS);
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
		assertEquals(OFFERS, shadowOf(newer).getLastLoadedUrl());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Server Contact Error", shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
		// The dialog cannot be dismissed with Back, so the user must press the positive button to
		// retry.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a Handler message, so the looper is idled
		// before the reload is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(OFFERS, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void pageAlertShowsNativeDialogAndReleasesScript() {
		OffersActivity activity = launch();
		// A JsResult with no receiver lets the test observe whether the activity confirmed or
		// cancelled it.
		JsResult result = new JsResult(null);
		// true tells the WebView the app shows the alert itself; the page's script stays blocked
		// until the JsResult is confirmed or cancelled, which the last assertion checks.
		assertTrue(shadowOf(activity.webView).getWebChromeClient()
				.onJsAlert(activity.webView, OFFERS, "Reward granted", result));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Reward granted", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		assertTrue(shadowOf(result).wasCancelled());
	}

	@Test
	public void isMemberReadsTheFarmPreferences() {
		OffersActivity activity = launch();
		// With no stored key the flag defaults to false.
		assertFalse(activity.isMember());
		activity.getSharedPreferences("com.ra.wonderfulfarm", Context.MODE_PRIVATE).edit()
				.putBoolean("isMember", true).commit();
		assertTrue(activity.isMember());
	}
}
