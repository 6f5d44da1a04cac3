/*
 * Gets one location fix from the application's LocationService for a single requester.
 * startLocation records the requester's id, registers the listener and starts the service. The
 * first usable fix is stored in BaseApplication's static coordinates and posted once on EventBus,
 * tagged with that id. stopLocation then unregisters the listener, stops the service and clears
 * the id and flag.
 */
package com.velretix.project.util;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.service.LocationService;
import com.velretix.project.ui.event.Events;

import org.greenrobot.eventbus.EventBus;

/**
 * 百度定位管理器
 *
 */
public class BaiduMapManager {
    private static BaiduMapManager sInstance;
    /**
     * Null until the first startLocation, so calling stopLocation before then does nothing.
     */
    private static LocationService locationService;
    /**
     * A value of 0 means there is no requester, and then no event is posted.
     */
    private int mHashcode;
    private boolean mIsGetLocation = false;

    /**
     * Double-checked lazy creation, so concurrent first calls build only one instance.
     */
    public static BaiduMapManager getsInstance(){
        if(sInstance!=null){
            return  sInstance;
        }
        synchronized (CacheManager.class){
            if(sInstance!=null){
                return  sInstance;
            }
            sInstance =new BaiduMapManager();
        }
        return sInstance;
    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A server-error fix neither updates the coordinates nor stops the service, which
            // keeps running until a usable fix arrives.
            if (null != bdLocation && bdLocation.getLocType() != BDLocation.TypeServerError) {
                double longitude, latitude;
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                BaseApplication.latitude = latitude;
                BaseApplication.longitude = longitude;
                Log.e("zhl", String.format("onReceiveLocation: latitude = %s, longitude = %s ", latitude, longitude));
                if(!mIsGetLocation && mHashcode!=0){
                    Events.GetLocationInfoEvent event = new Events.GetLocationInfoEvent(latitude, longitude);
                    event.setOwnerId(mHashcode);
                    EventBus.getDefault().post(event);
                    mIsGetLocation =true;
                }
                // Runs after every accepted fix, so the service stops after the first usable
                // location it reports.
                stopLocation();
            }
        }
    };
    //开启定位
    public void startLocation(int hashcode){
        mHashcode =hashcode;
        //获取定位识别
        locationService = ((BaseApplication)BaseApplication.getAppContext()).getLocationService();
        //注册监听函数
        locationService.registerListener(mListener);
        //通过LocationClientOption设置LocationClient相关参数
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        //启动定位
        locationService.start();
        Log.e("zhl", "startLocation: ");
    }
    //停止定位
    public void stopLocation(){
        if(locationService!=null){
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
            mIsGetLocation =false;
            mHashcode =0;
        }

    }
}
