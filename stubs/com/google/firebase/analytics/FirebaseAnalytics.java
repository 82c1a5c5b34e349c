// Stand-in for Firebase Analytics, which is not served here: each call writes to Logcat, under the tag
// "FirebaseAnalytics", what the service would have received.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        Log.i("FirebaseAnalytics", "setUserId " + userId);
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i("FirebaseAnalytics", "setUserProperty " + name + "=" + value);
    }
}
