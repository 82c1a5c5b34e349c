// Stand-in for the AppsFlyer SDK, which can't be had here: each call writes to Logcat, under the tag
// "AppsFlyerLib", what the service would have received.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCustomerUserId(String userId) {
        Log.i("AppsFlyerLib", "setCustomerUserId " + userId);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyerLib", "trackEvent " + eventName + " " + eventValues);
    }
}
