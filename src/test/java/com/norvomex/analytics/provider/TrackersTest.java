/*
 * Checks four analytics trackers against the SDK classes they call, each of which writes every
 * received call to Logcat under a fixed tag. ShadowLog reads those lines back, so each test
 * asserts on exactly what reached the service. The tests cover dropping empty values and the
 * ep_now flag, adding user or role ids, default currency and event renaming. They also check that
 * a disabled tracker sends nothing.
 */
package com.norvomex.analytics.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TrackersTest {

    /**
     * The Robolectric application, which the AppsFlyer, Facebook and Firebase trackers need before
     * they can send.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The lines a stand-in SDK wrote: what the service would have received. */
    private static List<String> sent(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void adjustSendsNowOnlyWithEpNowAndNothingWhenDisabled() {
        AdjustTracker tracker = new AdjustTracker();
        tracker.setRoleId("r1");
        Bundle params = new Bundle();
        params.putString("level", "5");
        // An empty value is expected to be left out of the partner parameters.
        params.putString("skipped", "");
        // ep_now is a switch rather than data: its presence makes the tracker call trackEventNow,
        // and the key itself is not forwarded.
        params.putString("ep_now", "1");
        tracker.trackEvent("tok1", params);
        tracker.trackEvent("tok2", null);
        // After disabling, tok3 must produce no line, which the count of 2 below checks.
        tracker.setDisabled(true);
        tracker.trackEvent("tok3", null);

        List<String> sent = sent("Adjust");
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("trackEventNow tok1 "));
        assertTrue(sent.get(0), sent.get(0).contains("level=5") && sent.get(0).contains("roleId=r1"));
        assertFalse(sent.get(0), sent.get(0).contains("skipped") || sent.get(0).contains("ep_now"));
        // Without params the role id is the only partner parameter, and the plain trackEvent call
        // is used.
        assertEquals("trackEvent tok2 {roleId=r1}", sent.get(1));
    }

    @Test
    public void appsFlyerSendsUserIdPurchaseInUsdAndCleanEvents() {
        AppsFlyerTracker tracker = new AppsFlyerTracker();
        tracker.setContext(context);
        // An empty user id must not reach the SDK, so only the u1 call is logged and the total is
        // three lines, not four.
        tracker.setUserId("");
        tracker.setUserId("u1");
        // A null currency is expected to be sent as USD, with the price sent as af_revenue.
        tracker.trackPurchase("gem", "p1", null, 1.5f);
        Bundle params = new Bundle();
        params.putString("level", "5");
        params.putString("skipped", "");
        params.putString("ep_now", "1");
        tracker.trackEvent("level_up", params);

        List<String> sent = sent("AppsFlyerLib");
        assertEquals(3, sent.size());
        assertEquals("setCustomerUserId u1", sent.get(0));
        assertTrue(sent.get(1), sent.get(1).startsWith("trackEvent af_purchase "));
        for (String pair : new String[]{"af_revenue=1.5", "af_content_type=gem", "af_content_id=p1", "af_currency=USD"}) {
            assertTrue(sent.get(1), sent.get(1).contains(pair));
        }
        // The exact text shows that the empty value and ep_now were both removed, leaving only
        // level.
        assertEquals("trackEvent level_up {level=5}", sent.get(2));
    }

    @Test
    public void facebookSendsPurchaseWithProductAndEvents() {
        FacebookTracker tracker = new FacebookTracker();
        tracker.initialize(context);
        // The currency given here is passed through as the purchase currency, together with the
        // amount.
        tracker.trackPurchase("gem", "p1", "EUR", 2.5f);
        Bundle params = new Bundle();
        params.putString("level", "5");
        tracker.trackEvent("level_up", params);

        List<String> sent = sent("AppEventsLogger");
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("logPurchase 2.5 EUR "));
        assertTrue(sent.get(0), sent.get(0).contains("fb_content_id=p1") && sent.get(0).contains("fb_content_type=gem"));
        assertTrue(sent.get(1), sent.get(1).startsWith("logEvent level_up ") && sent.get(1).contains("level=5"));
    }

    @Test
    public void firebaseRenamesEventsAndSendsUserData() {
        FirebaseTracker tracker = new FirebaseTracker();
        tracker.initialize(context);
        Bundle params = new Bundle();
        params.putString("level", "5");
        // The hyphen in level-up is expected to become an underscore, as the logEvent line shows.
        tracker.trackEvent("level-up", params);
        tracker.setUserId("u1");
        tracker.setUserProperty("tier", "gold");

        List<String> sent = sent("FirebaseAnalytics");
        assertEquals(3, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("logEvent level_up ") && sent.get(0).contains("level=5"));
        assertEquals("setUserId u1", sent.get(1));
        assertEquals("setUserProperty tier=gold", sent.get(2));
    }
}
