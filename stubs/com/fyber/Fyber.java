// Stand-in for the Fyber SDK, which no registry here serves: a start keeps the credentials
// (com.fyber.a.a) and the offer wall is logged instead of shown.
package com.fyber;

import android.app.Activity;
import android.util.Log;

import com.fyber.a.a;
import com.fyber.requesters.RequestError;
import com.fyber.utils.StringUtils;

public final class Fyber {
    private static final String TAG = "Fyber";
    private static final Configs configs = new Configs();

    public static Configs getConfigs() {
        return configs;
    }

    public static void start(Activity activity, String appId, String userId, String token) {
        if (StringUtils.notNullNorEmpty(token) && !a.b(token)) {
            Log.i(TAG, "Invalid security token, Fyber not started");
            return;
        }
        configs.credentials = new a.a_2(appId).b(userId).c(token).a();
    }

    public static void showOfferWall(Activity activity) {
        if (!configs.f()) {
            throw new IllegalStateException(RequestError.SDK_NOT_STARTED.getDescription());
        }
        Log.i(TAG, "Fyber offer wall, app id " + configs.credentials.a() + ", user id " + configs.credentials.b());
    }

    public static final class Configs {
        private a credentials = a.a_3;

        public boolean f() {
            return credentials != a.a_3;
        }
    }
}
