/*
 * Thin wrapper over FirebaseAnalytics. initialize must run first to obtain the instance, because
 * every other method uses it without a null check.
 */
package com.norvomex.analytics.provider;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvomex.analytics.Tracker;

public class FirebaseTracker implements Tracker {

    private FirebaseAnalytics analytics;

    /**
     * 初始化FirebaseTracker
     */
    public void initialize(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * 设置用户 ID
     */
    public void setUserId(String userId) {
        analytics.setUserId(userId);
    }

    /**
     * 上报事件
     */
    public void trackEvent(String eventName, Bundle params) {
        // 将事件名中的-替换为_
        eventName = eventName.replaceAll("-", "_");
        // Only hyphens are rewritten: level-up-5 is logged as level_up_5, and the bundle is passed
        // through unchanged.
        analytics.logEvent(eventName, params);
    }

    /**
     * 设置用户属性
     *
     * @param name  属性名
     * @param value 属性值
     */
    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }
}
