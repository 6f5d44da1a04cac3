package com.velretix.project.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * The number in value rounded half-up to scale decimals, e.g. ("2.6", 0) gives "3"; text that
     * is no number counts as 0.
     */
    public static String formatString(String value, int scale) {
        BigDecimal number;
        try {
            number = new BigDecimal(value.trim());
        } catch (Exception e) {
            number = BigDecimal.ZERO;
        }
        return number.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Drops trailing zeros after the point, and the point itself: "2.50" gives "2.5", "3.0" gives
     * "3".
     */
    public static String subZeroAndDot(String value) {
        if (value != null && value.indexOf('.') > 0) {
            value = value.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return value;
    }

    /**
     * Two decimals, e.g. "105.5" gives "105.50"; null when value is no number.
     */
    public static String formatMoney(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return null;
        }
    }
}
