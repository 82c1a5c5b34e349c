/*
 * Checks that Logger.error logs at ERROR level with the format applied, and that a trailing
 * Throwable argument is attached rather than formatted. It also checks that disableLogging
 * silences both error and warn. Logging is re-enabled after each test because the switch outlives
 * the test.
 */
package com.norvomex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void enableLogging() {
        Logger.enableLogging();
    }

    @Test
    public void errorFormatsUnderThreadTagAttachesThrowableAndStopsWhenDisabled() {
        Logger.enableLogging();
        Exception failure = new IllegalStateException("boom");
        Logger.error("Store", "a %s", "b");
        // failure comes after the format arguments and is expected as the line's throwable, not as
        // part of the text.
        Logger.error("Store", "saved %s", "c", failure);

        List<ShadowLog.LogItem> logs = written();
        assertEquals(2, logs.size());
        ShadowLog.LogItem first = logs.get(0);
        assertEquals(Log.ERROR, first.type);
        assertEquals("a b", first.msg);
        assertNull(first.throwable);
        assertEquals("saved c", logs.get(1).msg);
        assertSame(failure, logs.get(1).throwable);

        Logger.disableLogging();
        Logger.error("Store", "a %s", "b");
        Logger.warn("Store", "w");
        // The count is still two, because neither call after disabling wrote anything.
        assertEquals(2, written().size());
    }

    /** The lines under a tag that ends in the given tag and this thread's name. */
    private static List<ShadowLog.LogItem> written() {
        // Matching only the end ignores any prefix Logger puts before the tag, and leaves out
        // lines logged from other threads.
        String end = "-Store: " + Thread.currentThread().getName();
        return ShadowLog.getLogs().stream().filter(item -> item.tag.endsWith(end)).collect(Collectors.toList());
    }
}
