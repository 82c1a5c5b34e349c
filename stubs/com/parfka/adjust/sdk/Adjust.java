// Stand-in for the Adjust SDK, which no registry serves here: each call writes to Logcat, under the tag
// "Adjust", what the service would have received.
package com.parfka.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event.eventToken + " " + event.partnerParameters);
    }

    public static void trackEventNow(AdjustEvent event) {
        Log.i("Adjust", "trackEventNow " + event.eventToken + " " + event.partnerParameters);
    }
}
