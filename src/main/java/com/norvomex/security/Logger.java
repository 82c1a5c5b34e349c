/*
 * Gates android.util.Log output with one static threshold. Each public method checks the threshold
 * first. logFormatted then splits a trailing Throwable from the arguments, formats the message,
 * builds a tag prefixed with ADSFALL-, and sends it to the Log call for that severity.
 */
package com.norvomex.security;

import android.util.Log;

public class Logger {
    /**
     * Shared by all threads. A message prints when its severity number is at least this value, so
     * 2 lets everything through and 8 blocks every severity, since none exceeds 6.
     */
    private static int level = 2;

    public static void disableLogging() {
        level = 8;
    }

    public static void enableLogging() {
        level = 2;
    }

    /**
     * The code's severities are verbose 3, debug 4, warn 5 and error 6, and each isXEnabled test
     * is level <= that number.
     */
    public static boolean isVerboseEnabled() {
        return level <= 3;
    }

    public static boolean isErrorEnabled() {
        return level <= 6;
    }

    public static boolean isDebugEnabled() {
        return level <= 4;
    }

    public static boolean isWarnEnabled() {
        return level <= 5;
    }

    /**
     * Returns null for anonymous or local classes, which have no canonical name.
     */
    public static String getTag(Class<?> obj) {
        return obj.getCanonicalName();
    }

    public static void warn(String tag, String message, Object... params) {
        if (isWarnEnabled()) {
            logFormatted(5, tag, message, params);
        }

    }

    public static void debug(String message) {
        if (level == 8) {
            return;
        }

        if (isDebugEnabled()) {
            logFormatted(4, null, message, null);
        }

    }

    public static void warn(String tag, String message) {
        if (isWarnEnabled()) {
            logFormatted(5, tag, message, null);
        }

    }

    public static void verbose(String message) {
        if (level == 8) {
            return;
        }

        if (isVerboseEnabled()) {
            logFormatted(3, null, message, null);
        }

    }

    public static void error(String tag, String message) {
        if (isErrorEnabled()) {
            logFormatted(6, tag, message, null);
        }

    }

    public static void debug(String tag, String message) {
        if (level == 8) {
            return;
        }

        if (isDebugEnabled()) {
            logFormatted(4, tag, message, null);
        }

    }

    public static void verbose(String tag, String message) {
        if (level == 8) {
            return;
        }

        if (isVerboseEnabled()) {
            logFormatted(3, tag, message, null);
        }

    }

    public static void error(String tag, String message, Throwable tr) {
        if (isErrorEnabled()) {
            // The Throwable goes in as the last array element so logFormatted can split it off and
            // pass it to the Log overload that prints a stack trace.
            logFormatted(6, tag, message, new Object[]{tr});
        }

    }

    public static void error(String tag, String message, Object o) {
        if (isErrorEnabled()) {
            // The Object is used as a format argument, unless it is a Throwable at runtime, in
            // which case logFormatted strips it like the Throwable overload does.
            logFormatted(6, tag, message, new Object[]{o});
        }

    }

    public static void warn(String tag, String message, Throwable tr) {
        if (isWarnEnabled()) {
            logFormatted(5, tag, message, new Object[]{tr});
        }

    }

    public static void verbose(String tag, String message, Throwable tr) {
        if (level == 8) {
            return;
        }

        if (isVerboseEnabled()) {
            logFormatted(3, tag, message, new Object[]{tr});
        }

    }

    public static void error(String tag, String message, Object o, Object o2) {
        if (isErrorEnabled()) {
            logFormatted(6, tag, message, new Object[]{o, o2});
        }

    }

    public static void warn(String tag, String message, Object o) {
        if (isWarnEnabled()) {
            logFormatted(5, tag, message, new Object[]{o});
        }

    }

    public static void verbose(String tag, String message, Object o) {
        if (level == 8) {
            return;
        }

        if (isVerboseEnabled()) {
            logFormatted(3, tag, message, new Object[]{o});
        }

    }

    /**
     * Returns a copy without the final element. It is only reached after extractThrowable found a
     * Throwable there, so the array is never empty on this path.
     */
    private static Object[] dropLastParam(Object[] allParams) {

        if (allParams == null || allParams.length == 0) {
            throw new IllegalArgumentException("params is null or empty");
        }

        Object[] returnParams = new Object[allParams.length - 1];
        System.arraycopy(allParams, 0, returnParams, 0, returnParams.length);

        return returnParams;
    }

    public static void warn(String tag, String message, Object o, Object o2) {
        if (isWarnEnabled()) {
            logFormatted(5, tag, message, new Object[]{o, o2});
        }

    }

    public static void verbose(String tag, String message, Object o, Object o2) {
        if (level == 8) {
            return;
        }

        if (isVerboseEnabled()) {
            logFormatted(3, tag, message, new Object[]{o, o2});
        }

    }

    /**
     * Adds the current thread name: tag Net on thread main ends up as ADSFALL--Net: main.
     */
    private static String formatThreadTag(String tag) {
        return "-" + tag + ": " + Thread.currentThread().getName();
    }

    public static void verbose(String tag, String message, Object... params) {
        if (level == 8) {
            return;
        }

        if (isVerboseEnabled()) {
            logFormatted(3, tag, message, params);
        }

    }

    /**
     * Only the last argument is inspected, and a Throwable in any other position stays a format
     * argument.
     */
    private static Throwable extractThrowable(Object[] params) {
        Throwable t = null;
        if (params != null && params.length != 0) {
            Object obj = params[params.length - 1];
            if (obj instanceof Throwable) {
                t = (Throwable) obj;
            }

            return t;
        } else {
            return null;
        }
    }

    private static void logFormatted(int level, String tag, String message, Object[] params) {
        Throwable t = extractThrowable(params);
        if (t != null) {
            params = dropLastParam(params);
        }

        String logMsg;
        // String.format runs only when params is non-null. The plain overloads pass null, so a %
        // in their message is logged literally. Array overloads format and throw if the arguments
        // don't match, which includes the empty array left after a Throwable is stripped.
        if (message != null && params != null) {
            logMsg = String.format(message, params);
        } else if (message != null) {
            logMsg = message;
        } else {
            logMsg = null;
        }

        String logTag = "ADSFALL-";

        // A null tag yields just the ADSFALL- prefix with no thread name.
        if (tag != null) {
            logTag = logTag + formatThreadTag(tag);
        }

        if (t == null) {
            logMessage(level, logTag, logMsg);
        } else {
            logWithThrowable(level, logTag, logMsg, t);
        }

    }

    private static void logWithThrowable(int level, String tag, String message, Throwable tr) {
        // A null message drops the entry entirely, even when a Throwable is attached.
        if (message == null) {
            return;
        }

        // Severity 6 maps to Log.e, 5 to Log.w, 4 to Log.d, and anything else to Log.v.
        if (level == 6) {
            Log.e(tag, message, tr);
        } else if (level == 5) {
            Log.w(tag, message, tr);
        } else if (level == 4) {
            Log.d(tag, message, tr);
        } else {
            Log.v(tag, message, tr);
        }

    }

    private static void logMessage(int level, String tag, String message) {
        if (message == null) {
            return;
        }

        if (level == 6) {
            Log.e(tag, message);
        } else if (level == 5) {
            Log.w(tag, message);
        } else if (level == 4) {
            Log.d(tag, message);
        } else {
            Log.v(tag, message);
        }

    }
}
