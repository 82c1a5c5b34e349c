/*
 * Reports purchases and named events through the shared AppsFlyerLib instance. The Context from
 * setContext is passed to every trackEvent call, so setContext should run before any reporting.
 * Event bundles are turned into a map, and ep_now, empty keys and empty-string values are left
 * out.
 */
package com.norvomex.analytics.provider;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.norvomex.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AppsFlyerTracker implements Tracker {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUserId(String userId) {
        // A null or empty ID is ignored and nothing is passed to the SDK.
        if (userId != null && !"".equals(userId)) {
            AppsFlyerLib.getInstance().setCustomerUserId(userId);
        }
    }

    public void trackPurchase(String productType, String product_id, String currency, float sales) {
        Map<String, Object> eventValue = new HashMap<>();
        // Revenue is always sent, while content type and id are added only when non-null. For
        // example, (null, "gem_100", null, 0.99f) sends af_revenue 0.99, af_content_id gem_100 and
        // af_currency USD.
        eventValue.put("af_revenue", sales);
        if (productType != null)
            eventValue.put("af_content_type", productType);

        if (product_id != null)
            eventValue.put("af_content_id", product_id);
        if (currency != null)
            eventValue.put("af_currency", currency);
        else {
            // 未指定币种时按 USD 上报
            eventValue.put("af_currency", "USD");
        }
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }

    public void trackEvent(String eventName, Bundle params) {

        Map<String, Object> eventMap = new HashMap<>();

        if (params != null) {
            Set<String> keySet = params.keySet();
            for (Object key : keySet) {
                String keyString = String.valueOf(key);
                if ("ep_now".equals(keyString)) {
                    continue;
                }
                Object value = params.get(keyString);
                if ("".equals(keyString) || "".equals(value)) {
                    continue;
                }
                eventMap.put(keyString, value);
            }
        }
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventMap);
    }
}
