/*
 * Collects device, SIM, network and installed-app details through static methods that share one
 * application Context. initDeviceSpecificParameters stores that context and then runs the
 * identifier getters once, each of which fills a static field. After the isInitialized flag is
 * set, those getters return the stored fields without querying the system again. The carrier,
 * network, app-list and DNS helpers query the system on every call. Methods that read mAppContext
 * depend on initDeviceSpecificParameters having run first; a hook-detection result and a device id
 * file on external storage are kept apart from that cache.
 */
package com.velretix.project.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velretix.project.base.BaseApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DeviceUtil {
    /**
     * Fallback stored in ANDROID_ID when Settings.Secure yields null.
     */
    private static final String DEFAULT_ANDROID_ID = "";
    /**
     * Stored in IMEI when the device id is missing or blank.
     */
    private static final String DEFAULT_IMEI = "null";
    private static final String UNKNOWN_CARRIER = "UnknownCarrier";
    /**
     * Application context captured by initDeviceSpecificParameters and read by the system-service
     * lookups below.
     */
    private static Context mAppContext;

    private static String MAC;
    private static String CMD_MAC;
    private static String IMEI;
    private static String ANDROID_ID;
    private static String ANDROID_OS_VERSION;
    /**
     * Set only after the getters have filled their fields; until then each getter queries the
     * system and overwrites its cached field.
     */
    private static boolean isInitialized = false;

    public static void initDeviceSpecificParameters(Context appContext) {

        if (isInitialized) {
            return;
        }

        // Assigned before the getter calls below because they read mAppContext; taking the
        // application context keeps a short-lived Activity from being held in this static field.
        mAppContext = appContext.getApplicationContext();

        // These run while isInitialized is still false, so each getter takes its query path and
        // stores its result.
        getMac();
        getCmdMac();
        getDeviceIMEI();
        getDeviceSubscribedId();
        getAndroidId();
        getAndroidOsVersion();

        // From here on getMac, getCmdMac, getDeviceIMEI, getAndroidId and getAndroidOsVersion
        // return the values captured above.
        isInitialized = true;
    }

    // 用作adid
    public static String getAdid() {
        // Hashes whatever getDeviceIMEI returns, which is DEFAULT_IMEI when the device id was
        // missing or blank.
        return MD5.hexdigest(getDeviceIMEI());
    }

    public static String getMac() {
        if (isInitialized) {
            return MAC;
        }

        // A missing WiFi service or connection info leaves MAC unchanged, so this returns null
        // until a value has been read.
        WifiManager wifiManager = ((WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE));
        WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            MAC = wifiInfo.getMacAddress();
        }

        return MAC;
    }

    /*
     * 通过读取 /sys/class/net/wlan0/address 文件获取MAC地址.
     */
    public static String getCmdMac() {
        if (isInitialized) {
            return CMD_MAC;
        }

        InputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            // Reads the wlan0 sysfs address file through a shell cat; the text is kept exactly as
            // the command prints it, without trimming.
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            if (process == null) {
                return null;
            }

            in = process.getInputStream();
            // Copies the command output in 100-byte chunks until end of stream, so output of any
            // length is collected.
            byte[] buf = new byte[100];
            out = new ByteArrayOutputStream();
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            byte[] info_array = out.toByteArray();
            // Decoded with the platform default charset.
            CMD_MAC = new String(info_array);

        } catch (Exception e) {
            // On failure CMD_MAC keeps its previous value, which is null if no read has succeeded.
            LogUtil.d("cmd mac exception %s", e.toString());

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                LogUtil.d("cmd mac close exception %s", e.toString());
            }
        }

        return CMD_MAC;
    }

    private static final String CMCC = "中国移动";
    public static final String CUCC = "中国联通";
    private static final String CTCC = "中国电信";

    /**
     * Compares the leading digits of the subscriber id against fixed prefix groups, each group
     * mapping to one of the three carrier name constants; any other id yields UNKNOWN_CARRIER.
     */
    public static String getCarrierName() {
        String iccId = getDeviceSubscribedId();
        if (iccId == null) {
            return UNKNOWN_CARRIER;
        } else if (iccId.startsWith("46000") || iccId.startsWith("46002")
                || iccId.startsWith("46007")) {
            return CMCC;
        } else if (iccId.startsWith("46001") || iccId.startsWith("46006")) {
            return CUCC;
        } else if (iccId.startsWith("46003") || iccId.startsWith("46005")
                || iccId.startsWith("46011")) {
            return CTCC;
        } else {
            return UNKNOWN_CARRIER;
        }
    }

    public static String getDeviceIMEI() {

        if (isInitialized) {
            return IMEI;
        }

        try {
            // 6.0及以上版本, 需要READ_PHONE_STATE权限
            if (PermissionUtil.hasPermissions(mAppContext, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId can return null, for example without telephony hardware; the check
                // below replaces null or blank with DEFAULT_IMEI.
                IMEI = telephonyManager.getDeviceId();
            }

            if (EMTextUtils.isEmptyOrBlank(IMEI)) {
                IMEI = DEFAULT_IMEI;
            }

        } catch (Exception e) {
        }

        // If the lookup threw before the blank check, IMEI keeps its previous value and may be
        // null.
        return IMEI;
    }

    /*
     * Method to fetch IMSI number from the device.
     */
    public static String getDeviceSubscribedId() {

        // Not cached: unlike the IMEI getter, this queries TelephonyManager on each call.
        String subscribedId = null;

        // 6.0及以上版本, 需要READ_PHONE_STATE权限
        if (PermissionUtil.hasPermissions(mAppContext, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
            subscribedId = telephonyManager.getSubscriberId();
        }

        if (subscribedId == null) {
            // Callers receive DEFAULT_SUBSCRIBER_ID instead of null when the permission is missing
            // or no subscriber id is reported.
            subscribedId = DEFAULT_SUBSCRIBER_ID;
        }

        return subscribedId;
    }

    /*
     * 获取双卡手机的IMSI
     * @return  [0]: slot1, [1]: slot2
     */
    public static String[] getDeviceSubscribedIdForDoubleSim() {

        // Both slots start null, so returning before the permission passes hands back two nulls.
        String[] IMSI_slots = new String[2];

        // 6.0及以上版本, 需要READ_PHONE_STATE权限
        if (!PermissionUtil.hasPermissions(mAppContext, Manifest.permission.READ_PHONE_STATE)) {
            return IMSI_slots;
        }

        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);

            // 获取sim1数据
            IMSI_slots[0] = telephonyManager.getSubscriberId();
            // 获取sim2数据
            try {
                // Three reflective lookups are tried in turn for slot 1, each only when the one
                // before left the slot empty; any failure stores an empty string so the next
                // attempt still runs.
                Method method =  telephonyManager.getClass().getDeclaredMethod("getSubscriberIdGemini",
                        int.class);
                method.setAccessible(true);
                IMSI_slots[1] = (String) method.invoke(telephonyManager, 1);

            } catch (Exception e) {
                IMSI_slots[1] = "";
            }

            if (EMTextUtils.isEmpty(IMSI_slots[1])) {
                try {
                    Class<?> PhoneFactoryClass = Class.forName("com.android.internal.telephony" +
                            ".PhoneFactory");
                    Method getSubscriberIdGeminiMethod = PhoneFactoryClass.getDeclaredMethod(
                            "getSubscriberIdGemini", int.class);
                    // Asks the internal PhoneFactory for a service name for index 1, then looks up
                    // a TelephonyManager under that name.
                    Object invoke = getSubscriberIdGeminiMethod.invoke(PhoneFactoryClass, Context
                            .TELEPHONY_SERVICE, 1);
                    TelephonyManager telephoneManager2 = (TelephonyManager) mAppContext
                            .getSystemService((String) invoke);
                    IMSI_slots[1] = telephoneManager2.getSubscriberId();

                } catch (Exception e) {
                    IMSI_slots[1] = "";
                }

            }

            if (EMTextUtils.isEmpty(IMSI_slots[1])) {
                try {
                    // Last attempt: a hidden getSubscriberId(int) overload on the TelephonyManager
                    // class, called with index 1.
                    Method method =  telephonyManager.getClass().getDeclaredMethod
                            ("getSubscriberId", int.class);
                    method.setAccessible(true);
                    IMSI_slots[1] = (String) method.invoke(telephonyManager, 1);

                } catch (Exception e) {
                    IMSI_slots[1] = "";
                }
            }

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; slot values set before it are still
            // returned.
            e.printStackTrace();
        }

        return IMSI_slots;
    }

    /**
     * method to get the package names of user-installed and updated system apps
     *
     * return the package names, separated by comma.
     */
    public static String getInstalledAppPackageInfos() {

        StringBuilder allAppList = new StringBuilder();
        try {
            // GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their
            // data.
            List<ApplicationInfo> applications = mAppContext.getPackageManager()
                    .getInstalledApplications
                            (PackageManager.GET_UNINSTALLED_PACKAGES);
            if(applications == null || applications.size() == 0) {
                return "";
            }
            for (int i =0;i<applications.size();i++) {
                // Keeps user-installed apps and system apps that have received an update, skipping
                // stock system apps. For example, user app a, stock system app b and updated
                // system app c give "a,c".
                if(( applications.get(i).flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                    if((applications.get(i).flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0){
                        allAppList.append(applications.get(i).packageName);
                        allAppList.append(",");
                    }
                }
                else{
                    allAppList.append(applications.get(i).packageName);
                    allAppList.append(",");
                }
            }

            // Every name is followed by a comma, so a non-empty builder ends with one; it is
            // removed here.
            if(allAppList.length() > 0) {
                int last = allAppList.lastIndexOf(",");
                if(allAppList.length() - 1 == last) {
                    allAppList = allAppList.deleteCharAt(allAppList.length() - 1);
                }
            }

        }  catch(Exception e) {
            // On an exception the names gathered so far are still returned.
            e.printStackTrace();
        }

        return allAppList.toString();
    }

    public static String getAndroidId() {

        if (isInitialized) {
            return ANDROID_ID;
        }

        String androidId = Settings.Secure.getString(mAppContext.getContentResolver(), Settings
                .Secure.ANDROID_ID);
        ANDROID_ID = androidId == null ? DEFAULT_ANDROID_ID : androidId;
        return ANDROID_ID;
    }

    public static String getAndroidOsVersion() {
        if (isInitialized) {
            return ANDROID_OS_VERSION;
        }

        // RELEASE is the user-visible version string, not the SDK level number.
        ANDROID_OS_VERSION = Build.VERSION.RELEASE;
        return ANDROID_OS_VERSION;
    }

    /**
     * 获取厂商__品牌__型号(mfg__brand__model)
     */
    public static String getMfgBrandAndModel() {
        // Double underscores separate the three Build fields, giving manufacturer__brand__model.
        return Build.MANUFACTURER + "__" + Build.BRAND + "__" + Build.MODEL;
    }

    public static String getResolutionWithXFormat() {
        // Uses BaseApplication's context rather than mAppContext, so it does not need
        // initDeviceSpecificParameters. A screen 1080 pixels wide and 2340 high gives "1080x2340";
        // the two values follow the current orientation.
        DisplayMetrics dm = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        if (dm != null) {
            return dm.widthPixels + "x" + dm.heightPixels;
        }
        return null;
    }

    private static NetworkInfo getActiveNetworkInfo() {

        ConnectivityManager
                mConnectivityManager =
                (ConnectivityManager)mAppContext.getSystemService(Context
                        .CONNECTIVITY_SERVICE);

        // Null when the connectivity service is unavailable or no network is active; callers treat
        // null as unknown.
        return (mConnectivityManager == null) ? null : mConnectivityManager.getActiveNetworkInfo();
    }

    //网络类型
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    /**
     * getNetConnectionType returns 2 only for WiFi, because it maps mobile subtypes to class
     * constants and never returns a raw subtype.
     */
    public static final int NETWORK_TYPE_WIFI = 2;
    /**
     * The subtype constants from here on match TelephonyManager's NETWORK_TYPE_ values, so
     * NetworkInfo.getSubtype() results can be switched on directly below.
     */
    public static final int NETWORK_TYPE_GPRS = 1;
    public  static final int NETWORK_TYPE_EDGE = 2;
    public  static final int NETWORK_TYPE_UMTS = 3;
    public  static final int NETWORK_TYPE_CDMA = 4;
    public  static final int NETWORK_TYPE_EVDO_0 = 5;
    public  static final int NETWORK_TYPE_EVDO_A = 6;
    public  static final int NETWORK_TYPE_1xRTT = 7;
    public  static final int NETWORK_TYPE_HSDPA = 8;
    public  static final int NETWORK_TYPE_HSUPA = 9;
    public  static final int NETWORK_TYPE_HSPA = 10;
    public  static final int NETWORK_TYPE_IDEN = 11;
    public  static final int NETWORK_TYPE_EVDO_B = 12;
    public  static final int NETWORK_TYPE_LTE = 13;
    public  static final int NETWORK_TYPE_EHRPD = 14;
    public  static final int NETWORK_TYPE_HSPAP = 15;

    public static int getNetConnectionType() {
        NetworkInfo info = DeviceUtil.getActiveNetworkInfo();
        if (info == null) {
            return NETWORK_TYPE_UNKNOWN;
        }

        // Returns NETWORK_TYPE_WIFI (2) for WiFi, a class from getNetworkClass (3 to 6) for
        // mobile, and NETWORK_TYPE_UNKNOWN (0) for no network or any other transport.
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        } else if(nType == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();
            return getNetworkClass(subType);
        } else {
            return NETWORK_TYPE_UNKNOWN;
        }
    }

    /**
     * Substituted by getDeviceSubscribedId when no subscriber id is read.
     */
    private static final String DEFAULT_SUBSCRIBER_ID = "";
    /**
     * 网络分类
     */
    public static final int NETWORK_UNKNOWN = 0; // 未知
    public  static final int NETWORK_CLASS_2_G = 4; // 2G
    public  static final int NETWORK_CLASS_3_G = 5; // 3G
    public  static final int NETWORK_CLASS_4_G = 6; // 4G
    /**
     * Returned for mobile subtypes not listed in getNetworkClass, so a mobile link never maps to
     * NETWORK_UNKNOWN.
     */
    public  static final int NETWORK_CLASS_UNKNOWN = 3; // 移动

    /**
     * Class of Internet network--3G, 4G, etc.
     */
    public static int getNetworkClass(int subType) {
        // For example, subtype 13 (LTE) gives NETWORK_CLASS_4_G, which is 6; subtype 8 (HSDPA)
        // gives NETWORK_CLASS_3_G, which is 5; an unlisted subtype such as 20 gives
        // NETWORK_CLASS_UNKNOWN, which is 3.
        switch (subType) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3_G;
            case NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }

    /**
     * Network status--2G, 3G, 4G, etc.
     */
    public static String getNetworkStatus(int subType) {
        // Same grouping as getNetworkClass but yielding labels; unlisted subtypes give
        // "mobile_unknown".
        switch (subType) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return "2G";
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return "3G";
            case NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "mobile_unknown";
        }
    }

    /**
     * id_did规则生成DeviceId
     */

    private static final String ID_USER_DEVICEID_NEW_FILE_NAME = ".%s";
    /**
     * Hashed with MD5.hexdigest_16 to build the device id file name, so the reader and the writer
     * derive the same name.
     */
    private static final String ID_APP_KEY = "com.sina.news.1";

    /**
     * Reads the whole dot-prefixed file in the external storage root whose name comes from
     * ID_USER_DEVICEID_NEW_FILE_NAME and ID_APP_KEY. It returns the initial newDeviceId when the
     * directory or file is missing or unreadable.
     */
    private static String getNewDidFromSd() {

        String newDeviceId = "";

        File externalStorageDirectory = Environment
                .getExternalStorageDirectory();
        File folder = new File(externalStorageDirectory.getAbsolutePath());

        if (!folder.exists()) {
            return newDeviceId;
        }

        FileInputStream fileInputStream = null;
        File destnationFile = new File(folder, String.format(Locale
                .getDefault(), ID_USER_DEVICEID_NEW_FILE_NAME, MD5.hexdigest_16(ID_APP_KEY)));
        try {
            fileInputStream = new FileInputStream(destnationFile);
            // Sizes the buffer from available() and reads once, decoding with the default charset
            // that putNewDid2Sd also uses for encoding.
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            newDeviceId = new String(bytes);

        } catch (Exception e) {
            LogUtil.e("Exception: %s", e.getCause());

        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    LogUtil.e("Exception: %s", e.getCause());
                }
            }
        }

        return newDeviceId;
    }

    /**
     * Writes the id to the same file getNewDidFromSd reads; empty ids are not written.
     */
    private static void putNewDid2Sd(String newDeviceId) {

        if (EMTextUtils.isEmpty(newDeviceId)) {
            return;
        }

        FileOutputStream fileOutputStream = null;
        try {
            File externalStorageDirectory = Environment
                    .getExternalStorageDirectory();
            File folder = new File(externalStorageDirectory.getAbsolutePath());
            File destnationFile = new File(folder, String.format(Locale
                    .getDefault(), ID_USER_DEVICEID_NEW_FILE_NAME, MD5.hexdigest_16(ID_APP_KEY)));
            // Opened without append, so any earlier id in the file is replaced.
            fileOutputStream = new FileOutputStream(destnationFile);
            fileOutputStream.write(newDeviceId.getBytes());

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }

        }

    }

    /**
     * 创建新的DeviceId
     */
    private static String createNewDid() {
        // A random version 4 UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    public static String getNetworkConnectionType() {
        // Stays "unknown" when no network is active or the transport is neither WiFi nor mobile.
        String networkType = "unknown";
        NetworkInfo info = DeviceUtil.getActiveNetworkInfo();
        if (info != null) {
            int nType = info.getType();
            if(nType == ConnectivityManager.TYPE_WIFI) {
                networkType = "wifi";

            } else if(nType == ConnectivityManager.TYPE_MOBILE) {
                final int subType = info.getSubtype();
                networkType = getNetworkStatus(subType);
            }
        }

        return networkType;
    }

    private static final String KEY_DNS = "dns";
    private static final String KEY_DNS_BACKUP = "dns_backup";

    /**
     * Returns an empty map before init or when not on WiFi; otherwise the dns and dns_backup keys
     * hold the DHCP-provided DNS servers in dotted form.
     */
    public static Map<String, String> getWifiNetInfo() {

        Map<String, String> map = new HashMap<>();

        if (mAppContext == null) {
            return map;
        }

        if (!Reachability.isWiFiConnected(mAppContext)) {
            return map;
        }

        WifiManager wifiManager = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            // DhcpInfo keeps addresses as ints with the first octet in the lowest byte, which is
            // the order intToIp expects.
            map.put(KEY_DNS, intToIp(dhcpInfo.dns1));
            map.put(KEY_DNS_BACKUP, intToIp(dhcpInfo.dns2));
        }

        return map;
    }

    public static String intToIp(int ipInt) {

        String ip = "";
        try {
            StringBuilder sb = new StringBuilder();
            // Emits the low byte first, then shifts right 8 bits for each following octet. Masking
            // with 0xFF drops the sign bits the arithmetic shift copies in, so each field stays
            // within 0 to 255; for example, a low byte of 0xC0 becomes a first field of 192.
            sb.append(ipInt & 0xFF).append(".");
            sb.append((ipInt >>= 8) & 0xFF).append(".");
            sb.append((ipInt >>= 8) & 0xFF).append(".");
            sb.append((ipInt >>= 8) & 0xFF);
            ip = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ip;
    }

    /**
     * Reads the first line printed by getprop net.dns1, or returns null if the command cannot run;
     * the process is destroyed afterwards. As an instance method, it needs a DeviceUtil object.
     */
    private String getLocalDNS() {
        String local_dns = null;
        // 获取本地的DNS
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop net.dns1");
            reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            local_dns = reader.readLine();
        } catch (IOException e) {
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
            }
            if (process != null)
                process.destroy();
        }
        return local_dns;
    }

    /**
     * Caches the hook check as "Yes" or "No" once it has been computed; it stays empty before the
     * first check.
     */
    private static String  sXposedFlag = "";

    public static boolean isHookedByXposed() {

        // A stored result is returned without scanning the stack again.
        if (!EMTextUtils.isEmpty(sXposedFlag)) {
            if ("Yes".equals(sXposedFlag)) {
                return true;

            } else {
                return false;
            }
        }

        // 检测Xposed
        try {
            // Throwing and catching at once yields a stack trace of the current call path to
            // inspect.
            throw new Exception("findhook");

        } catch (Exception e) {
            // A frame from the bridge class's main or handleHookedMethod means the call path runs
            // through a hooking framework; the first match records "Yes".
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("main")) {
                    android.util.Log.i("HookDetection", "Xposed is active on the device.");
                    sXposedFlag = "Yes";
                    return true;
                }
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("handleHookedMethod")) {
                    android.util.Log.i("HookDetection", "A method on the stack trace has been hooked using " +
                            "Xposed.");
                    sXposedFlag = "Yes";
                    return true;
                }
            }

            // No frame matched, so "No" is recorded and later calls return false immediately.
            sXposedFlag = "No";
            return false;
        }
    }

    /**
     * Returns false when the downloads provider is disabled in any form, when the lookup throws
     * (e.g. the package is missing), or below Gingerbread. Default and enabled states return true.
     */
    public static boolean isDownloadManagerAvailable() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                int state =
                        mAppContext.getPackageManager().getApplicationEnabledSetting("com.android" +
                                ".providers.downloads");
                if ((state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
