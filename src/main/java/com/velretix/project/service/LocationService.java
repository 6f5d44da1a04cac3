/*
 * Wraps one LocationClient and forwards listener registration, options, and start and stop calls
 * to it unchanged.
 */
package com.velretix.project.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu LocationClient, built on the application context.
 */
public class LocationService {

    private final LocationClient mClient;

    public LocationService(Context context) {
        // Built once here; every later call goes to this client.
        mClient = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        mClient.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        mClient.unRegisterLocationListener(listener);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Returns a fresh option with the library's defaults on each call; nothing is applied
        // until setLocationOption is called.
        return new LocationClientOption();
    }

    public void setLocationOption(LocationClientOption option) {
        mClient.setLocOption(option);
    }

    public void start() {
        mClient.start();
    }

    public void stop() {
        mClient.stop();
    }
}
