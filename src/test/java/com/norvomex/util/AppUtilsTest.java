package com.norvomex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileStoreWritesReadsParsesAndDeletes() throws Exception {
        AppUtils.writeFile(context, "note", "café");
        assertEquals("café", AppUtils.readFile(context, "note"));

        AppUtils.writeFile(context, "config", "{\"level\":3}");
        assertEquals(3, AppUtils.readJsonFile(context, "config").getInt("level"));
        AppUtils.writeFile(context, "broken", "not json");
        assertEquals(0, AppUtils.readJsonFile(context, "broken").length());

        AppUtils.deleteFile(context, "note");
        assertNull(AppUtils.readFile(context, "note"));
    }
}
