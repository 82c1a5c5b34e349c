/*
 * Abstract base for event trackers. Subclasses supply value, currency, named-event and purchase
 * reporting. The constructor ignores its Activity, and the inherited EventListener callback does
 * nothing with events it receives.
 */
package com.norvomex.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.norvomex.event.EventListener;

/**
 * 统计事件跟踪的抽象基类
 */
public abstract class BaseTracker implements EventListener {

    public BaseTracker(Activity activity) {

    }

    public abstract void trackValue(float value);

    public abstract void trackValueWithCurrency(float value, String currency);

    public abstract void trackEvent(String eventName, Bundle bundle);

    public abstract void trackPurchase(String productType, String transactionId, String currency, float inAppValue);

    @Override
    public void onEvent(int eventCode, Object eventData) {

    }
}
