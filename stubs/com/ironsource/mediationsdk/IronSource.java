// Stand-in for the ironSource SDK, which no registry here serves: it keeps its app key and user id
// and logs the offerwall and the lifecycle it is handed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public class IronSource {
    public enum AD_UNIT { OFFERWALL }

    private static final String TAG = "IronSource";
    private static String appKey;
    private static String userId;

    public static void init(Activity activity, String key, AD_UNIT... adUnits) {
        appKey = key;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void showOfferwall() {
        if (appKey == null) {
            Log.i(TAG, "ironSource not initialized");
        } else {
            Log.i(TAG, "ironSource offerwall, app key " + appKey + ", user id " + userId);
        }
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }
}
