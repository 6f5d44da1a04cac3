/*
 * Sets up process-wide state when the app starts and exposes it through static and instance
 * getters. onCreate stores the instance, then initGlobalConstant fills the static context,
 * handler, package name and version name before the device, location, vibrator, map and payment
 * setup that follows. It also keeps a list of activities: addActivity drops finishing ones and
 * appends, and exit finishes each one still held. Until onCreate has run, the static getters
 * return their defaults of null or an empty string.
 */
package com.velretix.project.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Vibrator;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.velretix.project.base.data.DataKeeper;
import com.velretix.project.service.LocationService;
import com.velretix.project.util.ApplicationContextHelper;
import com.velretix.project.util.DeviceUtil;
import com.mob.MobApplication;
import com.umf.pay.plugin.UmfPayment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends MobApplication {

    /**
     * Public, mutable static coordinates with no writer in this class; both read 0.0 until
     * something assigns them.
     */
    public static double latitude = 0.0;

    public static double longitude = 0.0;

    private static BaseApplication mInstance;

    private static Context sAppContext;

    private static Handler sHandler;
    /**
     * Store name handed to DataKeeper in initGlobalConstant.
     */
    private String spfName = "EM_SPF";
    private DataKeeper mDataKeeper;
    private static String sAppPackageName = "";
    private static String sVersionName = "";
    /**
     * Activities in the order addActivity received them; exit walks this list.
     */
    private List<Activity> mList = new LinkedList<Activity>();

    private LocationService locationService;
    private Vibrator mVibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Runs before the rest of setup, so getAppContext and getHandler already return non-null
        // values while it proceeds.
        initGlobalConstant();
        DeviceUtil.initDeviceSpecificParameters(getApplicationContext());
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
        UmfPayment.init(this);
    }

    public static Handler getHandler() {
        return sHandler;
    }

    /**
     * Returns a byte budget for an in-memory cache: with a large memory class of 256 MB, 1024 *
     * 1024 * 256 / 8 gives 33554432 bytes, i.e. 32 MB. Needs onCreate to have set the static
     * context first.
     */
    public static int getMemoryCacheSize() {
        // Get the large memory class of this device.
        final int memClass = ((ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass();

        // Use 1/8th of the available memory for memory cache.
        return 1024 * 1024 * memClass / 8;
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        // Activities that have finished since they were added are let go here.
        for (Iterator<Activity> it = mList.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        mList.add(activity);
    }

    /**
     * Finishes each activity in the list without clearing it, so finished entries stay until a
     * later addActivity removes them.
     */
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {

            // An exception stops the loop, leaving later activities unfinished, and is only
            // printed.
            e.printStackTrace();
        }
    }

    private void initGlobalConstant() {
        // Debug mode is switched on every time, before the push SDK is initialised.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        sAppContext = getApplicationContext();

        // getDataKeeper returns null until this line has run.
        mDataKeeper = new DataKeeper(this, spfName);
        // Created during onCreate, which runs on the main thread, so work posted through
        // getHandler runs on the main thread.
        sHandler = new Handler();
        ApplicationContextHelper.setContext(sAppContext);
        sAppPackageName = sAppContext.getApplicationInfo().packageName;
        PackageManager pm = sAppContext.getPackageManager();
        try {
            // Looks up the app's own package; a NameNotFoundException leaves the version name
            // empty.
            sVersionName = pm.getPackageInfo(sAppPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            sVersionName = "";
            e.printStackTrace();
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Returns the instance stored by onCreate; called before that, it builds a plain
     * BaseApplication that never ran onCreate, so its DataKeeper, location service and vibrator
     * are null.
     */
    public static BaseApplication getInstance() {
        if (mInstance == null) {
            mInstance = new BaseApplication();
        }
        return mInstance;
    }

    public DataKeeper getDataKeeper() {
        return mDataKeeper;
    }

    public static String getVersionName() {
        return sVersionName;
    }

    public static String getsAppPackageName() {
        return sAppPackageName;
    }

    public LocationService getLocationService() {
        return locationService;
    }

    /**
     * Replaces the service returned to every later caller of getLocationService.
     */
    public void setLocationService(LocationService locationService) {
        this.locationService = locationService;
    }

    public Vibrator getmVibrator() {
        return mVibrator;
    }

    public void setmVibrator(Vibrator mVibrator) {
        this.mVibrator = mVibrator;
    }

}
