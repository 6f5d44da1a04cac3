// Stand-in for the Baidu location SDK: like an emulator, it reports the mock position a test or the start runner sets.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** {latitude, longitude}; null: no fix. */
    private static double[] sMockLocation;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public static void setMockLocation(double latitude, double longitude) {
        sMockLocation = new double[]{latitude, longitude};
    }

    public static void clearMockLocation() {
        sMockLocation = null;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    // The mock position needs no options.
    public void setLocOption(LocationClientOption option) {
    }

    /** Answers once, on the main looper: the mock position, or TypeServerError when none is set. */
    public void start() {
        mStarted = true;
        mHandler.post(() -> {
            if (!mStarted) {
                return;
            }
            double[] at = sMockLocation;
            BDLocation location = at == null ? new BDLocation(BDLocation.TypeServerError, 0, 0)
                    : new BDLocation(BDLocation.TypeGpsLocation, at[0], at[1]);
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
