// Stand-in for Facebook App Events, which can't be had here: each call writes to Logcat, under the tag
// "AppEventsLogger", what the service would have received.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {

    /**
     * Ignores context, unlike the real logger.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i("AppEventsLogger", "logPurchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + parameters);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEventsLogger", "logEvent " + eventName + " " + parameters);
    }
}
