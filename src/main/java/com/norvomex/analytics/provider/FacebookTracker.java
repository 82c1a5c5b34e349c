/*
 * Logs purchases and named events through an AppEventsLogger created in initialize. Until
 * initialize succeeds the logger stays null, and both report methods do nothing. Exceptions raised
 * while logging are printed and swallowed rather than passed to the caller.
 */
package com.norvomex.analytics.provider;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.norvomex.analytics.Tracker;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookTracker implements Tracker {

    private AppEventsLogger logger = null;

    public void initialize(Context context) {
        try {
            logger = AppEventsLogger.newLogger(context);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void trackPurchase(String productType, String product_id, String currency, float sales) {

        if (this.logger != null) {
            try {
                Bundle parameters = new Bundle();
                if (product_id != null)
                    parameters.putString("fb_content_id", product_id);
                if (productType != null)
                    parameters.putString("fb_content_type", productType);

                // The float becomes a BigDecimal of its exact binary value. Currency.getInstance
                // needs a valid ISO 4217 code, so a null or unknown currency throws, is caught
                // below, and that purchase is not logged.
                logger.logPurchase(new BigDecimal(sales), Currency.getInstance(currency), parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void trackEvent(String eventName, Bundle params) {
        AppEventsLogger logger = this.logger;
        if (logger != null) {
            try {
                logger.logEvent(eventName, params);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
