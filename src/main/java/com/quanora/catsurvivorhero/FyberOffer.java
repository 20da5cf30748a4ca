package com.quanora.catsurvivorhero;

import android.app.Activity;

import com.fyber.Fyber;

public class FyberOffer {

	/**
	 * Starts Fyber for the page's user, app id and security token.
	 */
	public static void initOffer(Activity activity, String uid, String appid, String token) {
		// Fyber.start takes the app id before the user id, the reverse of this method's order.
		Fyber.start(activity, appid, uid, token);
	}

	/**
	 * Opens the Fyber offer wall; Fyber refuses before initOffer has started it.
	 */
	public static void showOffer(Activity activity) {
		Fyber.showOfferWall(activity);
	}

}
