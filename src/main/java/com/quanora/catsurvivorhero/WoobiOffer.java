package com.quanora.catsurvivorhero;

import android.app.Activity;

import com.woobi.Woobi;

public class WoobiOffer {
	
	/**
	 * Opens the Woobi offers for userID under the app id fixed here.
	 */
	public static void showOffer(Activity activity, String userID) {
		Woobi.showOffers(activity, "YOUR_WOOBI_APP_ID", userID);
	}
	
}
