package com.quanora.catsurvivorhero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

/**
 * Helpers that take the offer wall's links, dialogs and cookies out of the WebView.
 */
public class AndroidInterface {

	/**
	 * Opens a link off the offer wall's host outside the app.
	 */
	public static void openUrl(Activity activity, String url) {
		// startActivity throws ActivityNotFoundException when no installed app handles the link's
		// scheme.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Hands a non-http link, such as market://details?id=..., to the store app.
	 */
	public static void openMarket(Activity activity, String url) {
		openUrl(activity, url);
	}

	public static void showDialog(String title, AlertDialog dialog) {
		dialog.setTitle(title);
		dialog.show();
	}

	/**
	 * Removes every cookie the WebViews hold.
	 */
	public static void clearCookies(Context context) {
		// A null callback means nothing is told when the removal, which runs asynchronously,
		// finishes.
		CookieManager.getInstance().removeAllCookies(null);
	}
}
