/*
 * Produces lowercase hexadecimal MD5 digests from a string, a byte array or an already-fed
 * MessageDigest, returning null on null input or failure. hexdigest_16 takes the middle of the
 * 32-char string. Each digest byte becomes two chars, high nibble first.
 */
package com.velretix.project.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    public static String hexdigest(String content) {
        if (content == null) return null;

        final char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        String result = null;

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text hashes the same only
            // where that charset matches.
            mdTemp.update(content.getBytes());

            byte[] md = mdTemp.digest();
            char[] str = new char[md.length * 2];
            int k = 0;

            for (int i = 0; i < md.length; i++) {
                byte byte0 = md[i];
                // The byte widens to int with its sign, and the mask keeps just the needed 4 bits:
                // for -85 (0xAB) the high nibble gives 'a' and the low one 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (NoSuchAlgorithmException e) {
            Log.e("MD5", e.toString());
        }

        return result;
    }

    public static String hexdigest_16(String content) {
        String md5 = MD5.hexdigest(content);
        if (md5 != null) {
            // Chars 8 to 23 of the 32-char hex string, which encode digest bytes 4 to 11.
            return md5.substring(8, 24);
        } else {
            return md5;
        }
    }

    public static String hexdigest(byte[] content) {
        if (content == null) return null;

        final char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        String result = null;

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(content);

            byte[] md = mdTemp.digest();
            char[] str = new char[md.length * 2];
            int k = 0;

            for (int i = 0; i < md.length; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
        }

        return result;
    }

    public static String hexdigest(MessageDigest md5) {
        if (md5 == null) return null;

        final char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        String result = null;
        
        try {
            // digest() completes and resets the caller's MessageDigest. Exactly 16 bytes are
            // hex-encoded, so a longer digest is truncated and a shorter one throws into the empty
            // catch and yields null.
            byte[] md = md5.digest();
            char[] str = new char[32];
            int k = 0;

            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result = new String(str);
        } catch (Exception e) {
        }
        
        return result;
    }
}
