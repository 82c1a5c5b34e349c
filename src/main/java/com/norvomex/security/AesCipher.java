package com.norvomex.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption and decryption share one IV, the CBC/PKCS5 mode and the URL-safe, no-wrap Base64
 * flags. Changing any of them makes data written before unreadable.
 */
public final class AesCipher {

    private final static byte[] iv = new byte[]{0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30};

    /**
     * Computed once per process and never reset. A null result is not kept as a value, so the next
     * call tries again.
     */
    private static String cachedKey;

    /**
     * Returns the String key that will be used to encrypt the data, it is the
     * hash of the signature used to sign the application, padded to 32 characters.
     *
     * @param context - how to access pckg manager.
     * @return String
     */
    private static String getKey(Context context) {
        if (cachedKey == null) {
            String key = getSignatureHash(context);

            // "SHA" is SHA-1: a 20-byte digest, whose trimmed Base64 is 28 characters. The first 4
            // IV bytes are appended to reach 32 bytes, an AES-256 key.
            if (key != null && key.length() < 32) {
                byte[] padding = new byte[32 - key.length()];
                System.arraycopy(AesCipher.iv, 0, padding, 0, padding.length);
                key += new String(padding);
            }
            cachedKey = key;
        }

        return cachedKey;
    }

    public static String getSignatureHash(Context context) {

        if (context == null) {
            return null;
        }

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Only the first signature feeds the key.
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                byte[] sigBytes = signature.toByteArray();

                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(sigBytes);

                String keyHash = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);

                // Base64.DEFAULT ends with a newline; trim removes it, so the length check above
                // sees 28.
                return keyHash.trim();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Encodes a string using AES encryption with the key derived from the
     * application signature.
     *
     * @param context     Context The context of the application.
     * @param stringToEnc String String to be encoded.
     * @return String encoded as Base64
     */
    public static String encryptString(Context context, String stringToEnc) {
        // Text bytes use the platform default charset, as the decrypt methods do when they build
        // the result.
        return encryptBytes(context, stringToEnc.getBytes());
    }

    /**
     * Encodes a array of bytes using AES encryption with the key derived from
     * the application signature.
     *
     * @param context     Context The context of the application.
     * @param bytesToEnc, byte[] the bytes to encode
     * @return String, the encrypted string, base64 encoded
     */

    public static String encryptBytes(Context context, byte[] bytesToEnc) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // If no signature hash could be read, getKey returns null and this throws. The catch
            // then makes the method return null.
            SecretKeySpec skeySpec = new SecretKeySpec(getKey(context)
                    .getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            return Base64.encodeToString(cipher.doFinal(bytesToEnc), Base64.URL_SAFE | Base64.NO_WRAP).trim();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decrypts a string using AES encryption with the key derived from the
     * application signature.
     *
     * @param context       Context The context of the application.
     * @param stringToDecry String, the string to decrypt
     * @return String, null on failure
     */
    public static String decryptString(Context context, String stringToDecry) {
        // The input is Base64 text, so its bytes are Base64-decoded by decryptBytes before
        // decryption.
        return decryptBytes(context, stringToDecry.getBytes());
    }


    /**
     * The key's bytes must be 16, 24 or 32 long, or init throws and null is returned. The IV and
     * Base64 flags match encryptBytes.
     */
    public static String decryptWithKey(String data, String key) {
        try {
            byte[] encrypted = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            byte[] original = cipher.doFinal(encrypted);

            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Decrypt a encrypted array of byte and returns a string.
     *
     * @param context      Context The context of the application.
     * @param encryptedStr String The encrypted string
     * @return String The decrypted string, null on failure
     */
    public static String decryptBytes(Context context, byte[] encryptedStr) {
        try {
            byte[] encrypted = Base64.decode(encryptedStr, Base64.URL_SAFE | Base64.NO_WRAP);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec skeySpec = new SecretKeySpec(getKey(context)
                    .getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            // A padding failure, typically from a wrong key or altered text, throws here and ends
            // in a null return.
            byte[] original = cipher.doFinal(encrypted);

            return new String(original);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

}
