/*
 * Reads an input stream fully into memory and returns it as UTF-8 text, closing the stream whether
 * reading succeeds or throws.
 */
package com.norvomex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding once at the end keeps a multi-byte character that is split across two reads
            // whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
