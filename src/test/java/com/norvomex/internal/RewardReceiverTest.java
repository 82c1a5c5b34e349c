/*
 * Sends reward broadcasts through the Robolectric application and checks that RewardReceiver
 * forwards them to EventBus listeners as code -502 with the package name. An empty name and the
 * app's own package produce no event, and a removed listener hears nothing more.
 */
package com.norvomex.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norvomex.event.EventBus;
import com.norvomex.event.EventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardReceiverTest {

    private final List<String> received = new ArrayList<>();
    /**
     * Stores each event as its code and payload joined by a space, for example -502
     * com.example.other.
     */
    private final EventListener listener = (eventCode, eventData) -> received.add(eventCode + " " + eventData);

    @After
    public void removeListener() {
        // The bus is one shared instance, so the listener is removed after each test and cannot
        // hear events from later tests.
        EventBus.getInstance().removeListener(listener);
    }

    private void sendReward(String packageName) {
        Application context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(RewardReceiver.ACTION_REWARD).putExtra("package_name", packageName));
        // The broadcast is delivered through the main looper, so idle() runs the receiver before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardBroadcastReachesListenersThroughTheBus() {
        EventBus.getInstance().addListener(listener);

        sendReward("com.example.other");
        sendReward("");
        sendReward(RuntimeEnvironment.getApplication().getPackageName());
        // Only the foreign package produced an event.
        assertEquals(List.of("-502 com.example.other"), received);

        EventBus.getInstance().removeListener(listener);
        sendReward("com.example.other");
        assertEquals(1, received.size());
    }
}
