// Stand-in for the UMF pay SDK: no payment app here, so every payment comes back unpaid (cancelled).
package com.umf.pay.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umf.pay.sdk.UmfRequest;

import java.lang.reflect.Method;

public class UmfPayment {
    private static final int REQUEST_CODE = 6568;

    // Nothing to set up.
    public static void init(Context context) {
    }

    /** Answers as the pay screen would on its return: onActivityResult(6568, RESULT_CANCELED, {msg}). */
    public static void startPay(Activity activity, UmfRequest request) {
        Intent data = new Intent().putExtra("msg", "支付已取消");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
