package com.velretix.project.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class Util {
    private static final String YUAN = "¥";
    private static final int POLICY_COLOR = 0xFF3A8EE6;

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return ApplicationContextHelper.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = ApplicationContextHelper.getContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Sets the margins in px when the view's layout params carry margins.
     */
    public static void setLayoutMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * "¥" and the amount with two decimals, e.g. "12.5" gives "¥12.50". Text that is no number is
     * kept as it is, e.g. "¥9.9+100积分".
     */
    public static String getPriceString(String price) {
        String money = StringUtils.formatMoney(price);
        if (money == null) {
            money = price == null ? "" : price;
        }
        return YUAN + money;
    }

    public static String getPriceString(double price) {
        return getPriceString(String.valueOf(price));
    }

    /**
     * The market price as getPriceString writes it, struck through.
     */
    public static CharSequence getMarketPriceString(String price) {
        return strike(getPriceString(price));
    }

    public static CharSequence getMarketPriceString(double price) {
        return strike(getPriceString(price));
    }

    /**
     * The amount an order really costs, written as getPriceString does.
     */
    public static CharSequence getPriceReal(double price) {
        return getPriceString(price);
    }

    /**
     * A total with the "¥" sign and the decimals drawn smaller than the yuan, e.g. "¥105.50".
     */
    public static CharSequence getPriceAll(double price) {
        String text = getPriceString(price);
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, YUAN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = text.indexOf('.');
        if (dot > 0) {
            span.setSpan(new RelativeSizeSpan(0.7f), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence getPriceAll(String price) {
        return getPriceAll(SafeParseUtil.parseDouble(price));
    }

    /**
     * Rounds half-up to two decimals, e.g. 29.700000000000003 gives 29.7.
     */
    public static double getRightDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double keepOneDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Milliseconds left as "d天HH:mm:ss" (no day part under a day), e.g. 90061000 gives
     * "1天01:01:01".
     */
    public static String tranToTimeDesc(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * The agreement notice with the text after "同意" (the agreement's name) coloured as a link.
     */
    public static CharSequence getPolicyText(String text) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf("同意");
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(POLICY_COLOR), start + 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private static CharSequence strike(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
