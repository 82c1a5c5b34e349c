/*
 * Signs the app with a known certificate and checks that AesCipher round-trips text using a key
 * derived from that signature. The key is the Base64 SHA-1 of the certificate, right-padded with
 * '0' to 32 characters. Text that was not produced by the cipher must decrypt to null.
 */
package com.norvomex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    /** The key is cached in a static field, so every test signs the app with this one certificate. */
    private static final byte[] CERTIFICATE = "norvomex test certificate".getBytes();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signApp() {
        // The key is derived from the signatures in the package info, so they are set before every
        // test.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature(CERTIFICATE)};
    }

    @Test
    public void encryptedTextDecryptsBackWithTheSignatureKey() throws Exception {
        String secret = AesCipher.encryptString(context, "player=42; coins=900");
        assertNotEquals("player=42; coins=900", secret);
        assertEquals("player=42; coins=900", AesCipher.decryptString(context, secret));

        // Base64.DEFAULT ends the output with a newline, so trim() is needed to match
        // getSignatureHash.
        String hash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(CERTIFICATE), Base64.DEFAULT).trim();
        assertEquals(hash, AesCipher.getSignatureHash(context));
        StringBuilder key = new StringBuilder(hash);
        // The SHA-1 digest is 20 bytes, which is 28 Base64 characters, so four '0's are appended
        // to reach 32.
        while (key.length() < 32) {
            key.append('0');
        }
        assertEquals("player=42; coins=900", AesCipher.decryptWithKey(secret, key.toString()));
    }

    @Test
    public void foreignTextDoesNotDecrypt() {
        // The input is valid Base64 but not this cipher's output, and the expected result is null
        // rather than an exception.
        assertNull(AesCipher.decryptString(context, "bm90IG91ciBjaXBoZXIgdGV4dA"));
    }
}
