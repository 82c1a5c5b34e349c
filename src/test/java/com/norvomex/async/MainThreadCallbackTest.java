/*
 * Checks that MainThreadCallback, given a Handler on the main looper, holds back every call made
 * on a worker thread until the main looper runs. It then delivers all four calls on the main
 * thread in the order they were made.
 */
package com.norvomex.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainThreadCallbackTest {

    @Test
    public void callsFromAnotherThreadReachDelegateOnlyWhenMainLooperRuns() throws Exception {
        final List<Object> calls = new ArrayList<>();
        Callback<String> delegate = new Callback<String>() {
            // The start and cancel entries record isMain, so they also prove that the calls were
            // moved to the main thread.
            @Override public void onCancel() { calls.add("cancel " + isMain()); }
            @Override public void onStart() { calls.add("start " + isMain()); }
            @Override public void onResult(String result) { calls.add(result); }
            @Override public void onError(Exception exception) { calls.add(exception); }
        };
        final MainThreadCallback<String> callback =
                new MainThreadCallback<>(delegate, new Handler(Looper.getMainLooper()));
        final Exception error = new IllegalStateException("failed");

        Thread worker = new Thread(() -> {
            callback.onStart();
            callback.onResult("done");
            callback.onError(error);
            callback.onCancel();
        });
        worker.start();
        // join ensures that all four calls have been made before the check, so an empty list shows
        // that none ran inline.
        worker.join();
        assertEquals(0, calls.size());

        // idle() runs the tasks queued on the main looper, which is when the delegate is first
        // reached.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, calls.size());
        assertEquals("start true", calls.get(0));
        assertEquals("done", calls.get(1));
        // The same exception instance must arrive, without being wrapped.
        assertEquals(error, calls.get(2));
        assertEquals("cancel true", calls.get(3));
    }

    private static boolean isMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
