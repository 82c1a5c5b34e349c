/*
 * Forwards named events to the Adjust SDK. Each non-empty Bundle entry is copied as a partner
 * parameter, and the stored roleId is appended when set. The disabled flag from setDisabled
 * suppresses every report. An ep_now key in the bundle makes the event go out immediately instead
 * of through normal queuing.
 */
package com.norvomex.analytics.provider;

import android.os.Bundle;

import com.norvomex.analytics.Tracker;
import com.parfka.adjust.sdk.Adjust;
import com.parfka.adjust.sdk.AdjustEvent;

import java.util.Set;

public class AdjustTracker implements Tracker {

    private boolean disabled = false;
    private String roleId = null;

    public AdjustTracker() {
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void trackEvent(String eventName, Bundle params) {

        if (disabled) {
            return;
        }

        AdjustEvent event = new AdjustEvent(eventName);
        // 带有 ep_now 参数时立即发送
        boolean now = false;
        if (params != null) {
            Set<String> keySet = params.keySet();
            for (Object key : keySet) {
                String keyString = String.valueOf(key);

                // ep_now is only a control flag: it switches the call to trackEventNow and is
                // never sent as a parameter.
                if ("ep_now".equals(keyString)) {
                    now = true;
                    continue;
                }

                Object value = params.get(keyString);
                // Entries with an empty key or an empty-string value are dropped, but null values
                // are not filtered here.
                if ("".equals(keyString) || "".equals(value)) {
                    continue;
                }

                event.addPartnerParameter(keyString, value);
            }
        }

        String roleId = this.roleId;
        if (roleId != null) {
            event.addPartnerParameter("roleId", roleId);
        }
        if (now) {
            Adjust.trackEventNow(event);
        } else {
            Adjust.trackEvent(event);
        }
    }
}
