// Stand-in for the Woobi SDK, which no registry here serves: it logs the offers it would show.
package com.woobi;

import android.app.Activity;
import android.util.Log;

public class Woobi {
    public static void showOffers(Activity activity, String appId, String userId) {
        Log.i("Woobi", "Woobi offers, app id " + appId + ", user id " + userId);
    }
}
