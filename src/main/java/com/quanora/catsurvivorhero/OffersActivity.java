/*
 * Shows an offer-wall web page in a WebView and connects it to several ad SDKs. onCreate sets up
 * the layout and two clients. The WebViewClient keeps pages of the offer-wall host inside the view
 * and sends every other link out. The WebChromeClient drives a spinning loading overlay. The page
 * calls into this activity through the "Android" JavaScript bridge, which lands in the init and
 * show methods here, and each SDK's init must run before its show. Load errors blank the view and
 * raise a retry dialog, and the activity's pause and resume are passed on to IronSource.
 */
package com.quanora.catsurvivorhero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ironsource.mediationsdk.IronSource;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.SessionListener;
import com.trialpay.android.base.TrialpayManager;

import java.net.URL;
import java.util.Locale;

/**
 * Hosts the offer wall page. Each instance keeps its own WebView, so a finished screen is not held
 * by a static field.
 */
public class OffersActivity extends Activity {
	public WebView webView;
	private View loadingView;
	private View txtview;
	private ImageView rotate;
	private TrialpayManager trialpayManager;
	private String IRON_SOURCE_APPID = "";
    /**
     * Set only by sessionListener after a successful session, so showOfferNativeX does nothing
     * until then.
     */
    private boolean _canShowAds;

	public final void openURL(String url) {
		AndroidInterface.openUrl(this, url);
	}


	/**
	 * JavaScript and DOM storage are enabled because the page script calls the DeviceInfo and
	 * Android bridges registered below.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offerwall);
		loadingView = findViewById(R.id.loading); // loading overlay
		txtview = findViewById(R.id.tv);
		rotate = findViewById(R.id.rotate);
		// The overlay starts hidden; onProgressChanged shows it while a page loads.
		rotate.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		txtview.setVisibility(View.INVISIBLE);

		webView = findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		WebViewClient webClient = new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Log.i("FARM", "Loading Error");

				super.onReceivedError(view, errorCode, description, failingUrl);
				// Below API 18, clearView blanks the failed page; newer versions load about:blank
				// instead, and loadingError then offers a retry.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					webView.clearView();
				} else {
					webView.loadUrl("about:blank");
				}
				loadingError();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				URL urlObject;
				// Returning true stops the WebView from loading the link. Only an offer-wall host
				// flips this to false, so if URL parsing throws, the link is neither loaded nor
				// opened.
				boolean shouldOverride = true;
				Log.i("URL", url);

				// Non-http schemes go to openMarket only, and the WebView never loads them.
				if (!url.startsWith("http")) {
					AndroidInterface.openMarket(OffersActivity.this, url);
					return shouldOverride;
				}

				try {
					urlObject = new URL(url);
					Log.i("FARM host", urlObject.getHost());
					// pages of the offer wall's own host stay in the WebView
					if (!isOfferWallHost(urlObject.getHost())) {
						openURL(url);
					} else {
						shouldOverride = false;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return shouldOverride;
			}
		};
		webView.setWebViewClient(webClient);

		// onProgressChanged fires many times per load. Each call shows the overlay and restarts
		// the spin, and a call at 100 hides it again.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				loadingView.setVisibility(View.VISIBLE);
				txtview.setVisibility(View.VISIBLE);
				rotate.setVisibility(View.VISIBLE);
				applyAnimation();
				if (progress == 100) {
					applyAnimation();
					txtview.setVisibility(View.GONE);
					loadingView.setVisibility(View.GONE);
					rotate.setVisibility(View.GONE);
				}
			}

			// The alert text is shown in a native dialog. result.cancel() ends the JavaScript
			// alert at once, so the script does not wait for the OK press. Returning true marks
			// the alert as handled.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						OffersActivity.this);
				builder.setMessage(message)
						.setNeutralButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
				result.cancel();
				return true;
			}
		});

		// The names "DeviceInfo" and "Android" are the objects the page script calls, so renaming
		// them breaks the page.
		DeviceInfo info = new DeviceInfo(this);
		webView.addJavascriptInterface(info, "DeviceInfo");

		WebAppInterface appInterface = new WebAppInterface(this);
		webView.addJavascriptInterface(appInterface, "Android");
		



		// With Play Services present, AdInfo is started with the WebView. Otherwise the offer page
		// is loaded directly.
		if (GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(OffersActivity.this) == ConnectionResult.SUCCESS) {

			new AdInfo(this, webView).execute();

		} else {
			webView.loadUrl("https://gameportal.example/CatHero2/offers/");
			Log.i("FARM", "Google Play Services unavailable");
		}
		

	}

	/**
	 * Matching ignores letter case and accepts the domain itself or any subdomain. The leading dot
	 * in the suffix check means a host that only ends with the same letters, without a dot before
	 * them, is rejected.
	 */
	private static boolean isOfferWallHost(String host) {
		if (host == null) {
			return false;
		}
		String h = host.toLowerCase(Locale.US);
		return h.equals("gameportal.example") || h.endsWith(".gameportal.example");
	}

	/**
	 * Initialises only the offerwall ad unit and then sets the user id; showIronSource relies on
	 * this having run.
	 */
	public void initIronsource(String userId, String appID) {
		IronSource.init(OffersActivity.this, appID, IronSource.AD_UNIT.OFFERWALL); 
		IronSource.setUserId(userId); 
	}
	
	public void showIronSource() {
		IronSource.showOfferwall();
	}
	
	/**
	 * Stores the manager that showTrialpay dereferences, so this must be called first.
	 */
	public void initTrialPay(String userId, String token) {
		trialpayManager = TrialpayManager.getInstance(this);
		trialpayManager.setSid(userId);
		trialpayManager.registerVic("Jewels Blitz HD", token);
	}
	
	public void showTrialpay(){
		trialpayManager.open("Jewels Blitz HD");
	}

	/**
	 * Builds one full turn around the view's centre every 799 ms, repeating forever.
	 * clearAnimation first means repeated calls replace the spin rather than stack it.
	 */
	private void applyAnimation() {
		RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(799);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.RESTART);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		rotate.clearAnimation();
		rotate.startAnimation(anim);
	}

	public final void loadingError() {

		// Blanks the page that failed.
		webView.clearView();

		OnClickListener retryClick = new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				webView.loadUrl("https://gameportal.example/CatHero2/offers/");

			}

		};

		// The dialog cannot be cancelled, so only Retry closes it, and Retry reloads the offer
		// page.
		AlertDialog errorDialog = new AlertDialog.Builder(this).setCancelable(false)
				.setPositiveButton("Retry", retryClick)
				.setMessage("We're having trouble contacting the server")
				.create();

		AndroidInterface.showDialog("Server Contact Error", errorDialog);

	}
	
	@Override 
	protected void onPause() {
		super.onPause();
		IronSource.onPause(this); 
	}
	
	
	/**
	 * Reads a flag from a preferences file that is separate from the package-named file used by
	 * WebAppInterface. The flag defaults to false when it is unset.
	 */
	public Boolean isMember(){
		return this.getSharedPreferences("com.ra.wonderfulfarm",
				Context.MODE_PRIVATE).getBoolean("isMember", false);
	}

	@Override 
	protected void onResume() { 
		super.onResume(); 
		IronSource.onResume(this); 
	}

    /**
     * On success, enables showing and prefetches an ad for the main-menu placement. On failure
     * nothing changes, so showOfferNativeX stays a no-op.
     */
    private SessionListener sessionListener = new SessionListener() {

        @Override
        public void createSessionCompleted(boolean succeeded, boolean offerWallEnabled, String requestResponse) {
            if (succeeded) {
                _canShowAds = true;
                MonetizationManager.fetchAd(OffersActivity.this,NativeXAdPlacement.Main_Menu_Screen, null);
            }
        }
    };

    public void showOfferNativeX() {
        if (_canShowAds == true) {
            MonetizationManager.showReadyAd(OffersActivity.this, NativeXAdPlacement.Main_Menu_Screen, null);
        }
    }
    public void initNativeX(String userID) {
        // The result arrives asynchronously in sessionListener.
        MonetizationManager.createSession(this, "YOUR_NATIVEX_APP_ID", userID, sessionListener);
    }

}
