/*
 * Exposes methods that the offer-wall page's JavaScript can call, and forwards each one either to
 * the OffersActivity it was built with or to static offer helpers. setKey and getKey share one
 * private preferences file named after the package, which lets the page persist values between
 * visits.
 */
package com.quanora.catsurvivorhero;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebAppInterface {

	private OffersActivity offerActivity;

	// Instantiate the interface and set the context
	public WebAppInterface(OffersActivity c) {
		offerActivity = c;
	}

	@JavascriptInterface
	public void clearCookies() {
		AndroidInterface.clearCookies(offerActivity);
	}

	@JavascriptInterface
	public void closeOfferWall() {
		this.offerActivity.finish();
	}

	@JavascriptInterface
	public void setKey(String key, String value) {
		SharedPreferences settings = offerActivity.getSharedPreferences(
				offerActivity.getPackageName(), Context.MODE_PRIVATE);
		settings.edit().putString(key, value).commit();
	}

	@JavascriptInterface
	public String getKey(String key) {
		SharedPreferences settings = offerActivity.getSharedPreferences(
				offerActivity.getPackageName(), Context.MODE_PRIVATE);
		// An absent key yields an empty string rather than null.
		return settings.getString(key, "");
	}

	@JavascriptInterface
	public void appendOfferHTML(String uid, String ip) {

	}

	@JavascriptInterface
	public void showWoobi(String uid) {
		WoobiOffer.showOffer(offerActivity, uid);
	}

	@JavascriptInterface
	public void initFyber(String uid, String appid, String token) {
		FyberOffer.initOffer(offerActivity, uid, appid, token);
	}
	
	@JavascriptInterface
	public void showFyber() {
		FyberOffer.showOffer(offerActivity);
	}
	
	@JavascriptInterface
	public void showNativeX() {
		offerActivity.showOfferNativeX();
	}
	
	@JavascriptInterface
	public void initIronsource(String userId, String appId) {	
		offerActivity.initIronsource(userId, appId);
	}
	
	@JavascriptInterface
	public void showIronsource() {
		Log.d("Ironsource" ,"Click Ironsource");
		offerActivity.showIronSource();
	}
	
	@JavascriptInterface
	public void initTrialpay(String userId, String token) {
		offerActivity.initTrialPay(userId,token);
	}
	
	@JavascriptInterface
	public void showTrialpay() {
		offerActivity.showTrialpay();
	}
	
	@JavascriptInterface
	public void initNativeX(String userID) {
		offerActivity.initNativeX(userID);
	}
}
