/*
 * Builds a short request signature by joining the parameters with underscores, appending a secret
 * key from a native method, MD5-hashing the result and rearranging the digest's ends. The class's
 * methods all depend on the native library loaded when the class initialises.
 */
package com.velretix.project.util;

import java.util.Random;

/**
 *
 * @description 签名
 */
public class HttpSignUtils {

    private static Random sRandom = new Random();

    static {
        // Runs once at class initialisation; if the library cannot be loaded, initialisation fails
        // and every later use of the class fails too.
        System.loadLibrary("sina_news_util");
    }

    public static native String getWeiboUidSecretKey();

    public static native String getSecretKey();

    /**
     * 生成签名
     */
    public static String createSign(Object... params) {
        String secretKey = getSecretKey();
        return createSignWithSecretKey(secretKey, params);
    }

    /**
     * A blank key or null array is reported to the exception handler, and if that returns, the
     * sign is "". For params (7, "a") the string is "7_a_" plus the key; an empty array gives "".
     */
    public static String createSignWithSecretKey(String secretKey, Object... params) {
        String sign = "";
        if (EMTextUtils.isEmpty(secretKey) || (params == null)) {
            EMExceptionHandler.getsInstance().assertShouldNotRunHere("Input params invalid!");
            return sign;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0, j = params.length; i < j; i++) {
            if (i == 0) {
                builder.append(params[i]);
            } else {
                builder.append("_").append(params[i]);
            }
        }

        String paramsMd5;
        if (EMTextUtils.isEmpty(builder.toString())) {
            return sign;
        } else {
            builder.append("_" + secretKey);
            paramsMd5 = MD5.hexdigest(builder.toString());
        }
        return buildSign(paramsMd5);
    }

    // Sign is the last 5 hex chars of the digest followed by its first 5
    private static String buildSign(String md5) {
        String sign = "";
        if (EMTextUtils.isEmptyOrBlank(md5)) {
            return sign;
        }
        if (md5.length() < 5) {
            return sign;
        }
        String half1 = md5.substring(0, 5);
        String half2 = md5.substring(md5.length() - 5, md5.length());
        sign = half2 + half1;
        return sign;
    }

    public static int getRand() {
        // The range is 0 to 999, and lifting values below 100 gives 100 to 999, e.g. 42 becomes
        // 142.
        int result = sRandom.nextInt(1000);
        if (result < 100) {
            result += 100;
        }
        return result;
    }

}
