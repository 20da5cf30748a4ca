/*
 * Fetches the device's advertising id on an AsyncTask worker thread, then, back on the main
 * thread, loads the offers page into the given WebView, adding the id as the query parameter
 * "adid" when one was found.
 */
package com.quanora.catsurvivorhero;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Gets the advertising id off the main thread, then loads the offers page with it as "adid".
 */
@SuppressWarnings("deprecation")
public class AdInfo extends AsyncTask<Void, Void, String> {

	private Activity activity;
	private WebView webView;

	public AdInfo(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
		} catch (Exception e) {
			// Any exception is logged and turned into null, so onPostExecute still loads the page,
			// just without the id.
			Log.i("FARM", "Advertising id unavailable", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String adId) {
		Uri.Builder url = Uri.parse("https://gameportal.example/CatHero2/offers/").buildUpon();
		if (adId != null) {
			url.appendQueryParameter("adid", adId);
		}
		webView.loadUrl(url.build().toString());
	}
}
