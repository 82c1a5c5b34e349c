/*
 * Exercises AppUtils helpers against Robolectric's application. It covers round-tripping files in
 * app storage, JSON parsing that falls back to an empty object, and deletion. It also covers SHA-1
 * hex output, dp-to-pixel scaling under different screen densities, Wi-Fi detection from the
 * active network type, opening a URL by starting an ACTION_VIEW activity, and reading the package
 * version code.
 */
package com.norvomex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void fileStoreWritesReadsParsesAndDeletes() throws Exception {
        // The é checks that a multi-byte character survives the write and the read.
        AppUtils.writeFile(context, "note", "café");
        assertEquals("café", AppUtils.readFile(context, "note"));

        AppUtils.writeFile(context, "config", "{\"level\":3}");
        assertEquals(3, AppUtils.readJsonFile(context, "config").getInt("level"));
        AppUtils.writeFile(context, "broken", "not json");
        // Content that cannot be parsed yields an empty JSON object, not an exception or null.
        assertEquals(0, AppUtils.readJsonFile(context, "broken").length());

        AppUtils.deleteFile(context, "note");
        // Once the file is deleted, readFile reports it as null.
        assertNull(AppUtils.readFile(context, "note"));
    }

    @Test
    public void sha1HexAndDpToPxFollowDensity() {
        // Lowercase hex with no separators: 40 characters for the 20-byte digest.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", AppUtils.sha1Hex("abc"));
        RuntimeEnvironment.setQualifiers("xhdpi");
        // xhdpi is density 2.0, so 10 dp gives 20 px; hdpi is 1.5, so 10 dp gives 15 px.
        assertEquals(20, AppUtils.dpToPx(context, 10));
        RuntimeEnvironment.setQualifiers("hdpi");
        assertEquals(15, AppUtils.dpToPx(context, 10));
    }

    @Test
    public void wifiIsTheActiveNetworkOnlyOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Switching the active network from Wi-Fi to mobile must flip the result.
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        assertTrue(AppUtils.isWifiConnected(context));
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        assertFalse(AppUtils.isWifiConnected(context));
    }

    private static NetworkInfo network(int type) {
        // Both networks are connected and available, so only the type differs between the two
        // cases.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }

    @Test
    public void openUrlStartsViewAndVersionCodeIsThePackages() {
        // Robolectric records the started activity instead of launching it, so its action and URL
        // can be inspected.
        assertTrue(AppUtils.openUrl("https://example.com/offer", context));
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/offer", started.getDataString());

        // versionCode is set directly on the package info, so the result can be compared to a
        // known value.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 42;
        assertEquals(42, AppUtils.getVersionCode(context));
    }
}
