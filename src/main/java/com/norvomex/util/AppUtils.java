/*
 * Small app helpers, chiefly keyed text files stored as <key>.data in the app's files directory.
 * Reads, writes and deletes for the same key serialize on one per-key ReentrantLock from a shared
 * map. Concurrent calls on one key therefore don't interleave within the process, while different
 * keys proceed independently.
 */
package com.norvomex.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.norvomex.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {

    /**
     * Maps each file key to its lock. Entries are created on first use, kept for the process
     * lifetime, and guarded by synchronizing on the map.
     */
    private static Map<String, Lock> lockMap = new HashMap<String, Lock>();

    /**
     * Converts number of device independent pixel to device pixel.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28 px.
        return (int) (0.5f + dp * displayMetrics.density);
    }

    public static boolean isWifiConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network counts as not on Wi-Fi.
        if (info != null) {
            return (info.getType() == ConnectivityManager.TYPE_WIFI);
        }

        return false;
    }

    public static String readFile(Context context, String key) {
        File file = new File(context.getFilesDir(), key + ".data");
        // The existence check runs before the lock is taken. Any read failure, including the file
        // vanishing meanwhile, returns null.
        if (!file.exists()) {
            return null;
        }

        Lock lock = getFileLock(key);
        lock.lock();
        try {
            FileInputStream in = new FileInputStream(file);
            return IoUtils.readStream(in);
        } catch (FileNotFoundException e) {
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            lock.unlock();
        }
    }

    public static String sha1Hex(String s) {
        try {
            return sha1Digest(s.getBytes("UTF-8"));
        } catch (Exception e) {
            // An empty string signals failure, so callers can tell it from a real 40-character
            // hash.
            return "";
        }
    }

    public static String sha1Digest(byte[] buf) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            return toHex(md.digest(buf));
        } catch (Exception e) {
            return "";
        }
    }

    public static String toHex(byte[] buf) {
        StringBuffer sb = new StringBuffer();
        for (byte b : buf) {
            // Masking with 0xff keeps negative bytes positive, and single-digit values get a
            // leading zero: byte -1 becomes ff and 10 becomes 0a.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static void writeFile(Context context, String key, String content) {
        File file = new File(context.getFilesDir(), key + ".data");
        Lock lock = getFileLock(key);
        lock.lock();
        // FileWriter truncates, so each write replaces the whole content, and errors are swallowed
        // silently.
        try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
            out.write(content, 0, content.length());
            out.flush();
        } catch (Throwable e) {
        } finally {
            lock.unlock();
        }
    }

    private static Lock getFileLock(String key) {
        synchronized (AppUtils.lockMap) {
            try {
                Lock lock = AppUtils.lockMap.get(key);
                if (lock == null) {
                    lock = new ReentrantLock();
                    AppUtils.lockMap.put(key, lock);
                }
                return lock;
            } catch (Throwable e) {
                return null;
            }
        }
    }

    public static JSONObject readJsonFile(Context context, String key) throws IOException {
        String data = AppUtils.readFile(context, key);

        // A missing, empty or unparsable file yields an empty JSONObject, so callers never get
        // null.
        if (data == null || data.length() == 0) {
            data = "{}";
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static void deleteFile(Context context, String key) {
        File file = new File(context.getFilesDir(), key + ".data");
        Lock lock = getFileLock(key);
        lock.lock();
        try {
            file.delete();
        } finally {
            lock.unlock();
        }
    }

    public static int getVersionCode(Context context) {
        // Falls back to 1 when the package lookup fails.
        int versionCode = 1;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * Returns true once startActivity returns. Any exception, such as no app able to handle the
     * URI, yields false.
     */
    public static boolean openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {

        }
        return false;
    }
}
