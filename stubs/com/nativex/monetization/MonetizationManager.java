// Stand-in for the NativeX SDK, which no registry here serves: a session succeeds at once when it
// has a user id, a fetched ad is ready for its placement, and showing one logs it.
package com.nativex.monetization;

import android.app.Activity;
import android.util.Log;

import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.SessionListener;

import java.util.EnumSet;

public class MonetizationManager {
    private static final String TAG = "NativeX";
    private static final EnumSet<NativeXAdPlacement> ready = EnumSet.noneOf(NativeXAdPlacement.class);
    private static String appId;
    private static String userId;

    public static void createSession(Activity activity, String id, String user, SessionListener listener) {
        appId = id;
        userId = user;
        boolean succeeded = user != null && !user.isEmpty();
        listener.createSessionCompleted(succeeded, succeeded, succeeded ? "session created" : "no user id");
    }

    public static void fetchAd(Activity activity, NativeXAdPlacement placement, Object listener) {
        ready.add(placement);
    }

    public static void showReadyAd(Activity activity, NativeXAdPlacement placement, Object listener) {
        if (ready.remove(placement)) {
            Log.i(TAG, "NativeX ad " + placement + ", app id " + appId + ", user id " + userId);
        } else {
            Log.i(TAG, "NativeX no ad ready for " + placement);
        }
    }
}
