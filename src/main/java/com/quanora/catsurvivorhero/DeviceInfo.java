package com.quanora.catsurvivorhero;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;

/**
 * Exposed to page script as "DeviceInfo": facts about the device and the app.
 */
public class DeviceInfo {

	private Context context;

	public DeviceInfo(Context c) {
		context = c;
	}

	/**
	 * Page script can call only methods with this annotation; the others stay hidden from it.
	 */
	@JavascriptInterface
	public String getModel() {
		return Build.MODEL;
	}

	@JavascriptInterface
	public String getRelease() {
		return Build.VERSION.RELEASE;
	}

	@JavascriptInterface
	public String getPackageName() {
		return context.getPackageName();
	}
}
