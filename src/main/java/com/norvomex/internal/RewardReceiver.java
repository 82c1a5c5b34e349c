/*
 * Listens for the reward broadcast and relays the named package onto the shared EventBus with
 * event code -502. Broadcasts with no package name, or naming this app itself, are ignored.
 */
package com.norvomex.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norvomex.event.EventBus;

public class RewardReceiver extends BroadcastReceiver {

    private static final String TAG = "RewardReceiver";

    public static final String ACTION_REWARD = "com.norvomex.action.REWARD";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is logged instead of escaping onReceive.
        try {
            if (context == null || intent == null || intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(ACTION_REWARD)) {
                String pkgName = intent.getStringExtra("package_name");
                String curPkgName = context.getPackageName();

                if (pkgName == null || "".equals(pkgName)) {
                    return;
                }

                // Rewards naming this app's own package are skipped, so only other packages
                // trigger the event.
                if (curPkgName.equals(pkgName)) {
                    return;
                }

                EventBus.getInstance().fireEvent(-502, pkgName);
            }
        } catch (Exception e) {
            Log.e(TAG, "Reward RewardReceiver error", e);
        }
    }
}
