// Stand-in for the TrialPay SDK, which no registry here serves: it keeps the sid and the tokens
// registered by title and logs the offer wall it would open.
package com.trialpay.android.base;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TrialpayManager {
    private static TrialpayManager instance;
    private final Map<String, String> vics = new HashMap<>();
    private String sid;

    public static synchronized TrialpayManager getInstance(Context context) {
        if (instance == null) {
            instance = new TrialpayManager();
        }
        return instance;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void registerVic(String title, String token) {
        vics.put(title, token);
    }

    public void open(String title) {
        if (vics.containsKey(title)) {
            Log.i("TrialPay", "TrialPay " + title + ", token " + vics.get(title) + ", sid " + sid);
        } else {
            Log.i("TrialPay", "TrialPay " + title + " not registered");
        }
    }
}
