/*
 * Reads debug and custom switches from an INI file at a fixed path on external storage and answers
 * typed questions about them. parse() is called only once, in the constructor of the lazily
 * created singleton. A parse failure is only logged, and the instance is still created. Each
 * switch method passes a section, key and default to isConfigValueOn, and the debug_mode switch
 * also gates printTrace and throwException.
 */
package com.velretix.project.util;

import android.os.Environment;
import android.util.Log;

public class DebugConfig {

  // ==========================================
  // debug 区段的键
  // ==========================================
  public interface DEBUG_KEY {
    public String sConfigHost = "config_host";
    public String sConfigPort = "config_port";

    public String sConfigSimaHost = "config_sima_host";
    public String sConfigSimaPort = "config_sima_port";

    public String sUseConfigHost = "use_config_host";
    public String sUseConfigSimaHost = "use_config_sima_host";

    // 调试主开关，on打开，off关闭
    public String sDebugMode = "debug_mode";

    // 是否需要打印Log
    public String sPrintLog = "print_log";

    // 是否需要打印到文件
    public String sPrintLogToFile = "print_log_to_file";

    //是否上传崩溃日志的开关
    public String sCrashLogUploadSwitch = "crash_log_upload_switch";

    //设置界面“关于”中显示编译时间
    public String sShowBuildTimeInAbout = "show_build_time";

    //视频播放预缓冲，默认开
    public String sVideoPreBufferSwitch = "video_pre_buffer_switch";
  }

  // ==========================================
  // custom 区段的键
  // ==========================================
  public interface CUSTOM_KEY {
    public String sUseTestGuestId = "use_test_guest_id";
    public String sUseTestAdId = "use_test_ad_id";
    public String sUseConfigWeiboId = "use_config_weibo_id";
    public String sUseConfigCloudCollectMax = "use_config_cloud_collect_max";

    public String sConfigWeiboId = "config_weibo_id";
    public String sConfigCloudCollectMax = "config_cloud_collect_max";
    public String sConfigCityCode = "config_city_code";
  }

  /**
   * Built once at class initialization from the external storage root, so the path stays fixed for
   * the process.
   */
  private static final String DEBUG_FILE_NAME =
      String.format("%s/%s", Environment.getExternalStorageDirectory().getPath(), "sina/news/debug.cfg");
  private static DebugConfig INSTANCE = null;
  private IniFileParser mIniParser = null;

  private DebugConfig() {
    mIniParser = new IniFileParser(DEBUG_FILE_NAME);
    try {
      mIniParser.parse();
    } catch (Exception e) {
      Log.w("DebugConfig", "debug config parse error", e);
    }
  }

  public static DebugConfig getInstance() {
    // Double-checked locking: the outer test avoids locking after creation. The inner test stops
    // two threads that both saw null from each parsing the file.
    if (INSTANCE == null) {
      synchronized (DebugConfig.class) {
        if (INSTANCE == null) {
          INSTANCE = new DebugConfig();
        }
      }
    }
    return INSTANCE;
  }

  public static final String SECTION_DEBUG = "debug";
  public static final String SECTION_CUSTOM = "custom";

  public boolean isDebugSwitchOn() {
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sDebugMode, "off");
  }

  public boolean isPrintLogSwitchOn() {
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sPrintLog, "off");
  }

  public boolean isPrintLogToFileSwitchOn() {
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sPrintLogToFile, "off");
  }

  // 调试型Sima开关
  public boolean isTestSimaHostSwitchOn() {
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sUseConfigSimaHost, "off");
  }

  // 调试型Base开关
  public boolean isTestHostSwitchOn() {
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sUseConfigHost, "off");
  }

  // 是否上传崩溃日志
  public boolean isAppCrashUploadOn() {
    // Defaults to "on", so crash upload is enabled when the file has no entry for it;
    // isPreBufferVideo below behaves the same way.
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sCrashLogUploadSwitch, "on");
  }

  //设置界面“关于”中显示编译时间
  public boolean isShowBuildTime() {
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sShowBuildTimeInAbout, "off");
  }

  public boolean isPreBufferVideo() {
    return isConfigValueOn(DebugConfig.SECTION_DEBUG, DEBUG_KEY.sVideoPreBufferSwitch, "on");
  }

  // 调试型GuestID开关
  public boolean isUseTestGuestId() {
    return isConfigValueOn(DebugConfig.SECTION_CUSTOM, CUSTOM_KEY.sUseTestGuestId, "off");
  }

  // 调试型AdID开关
  public boolean isUseTestAdId() {
    return isConfigValueOn(DebugConfig.SECTION_CUSTOM, CUSTOM_KEY.sUseTestAdId, "off");
  }

  // 调试型微博开关
  public boolean isUseConfigWeiboId() {
    return isConfigValueOn(DebugConfig.SECTION_CUSTOM, CUSTOM_KEY.sUseConfigWeiboId, "off");
  }

  // 调试型云收藏上限设置开关
  public boolean isUseConfigCloudCollectMax() {
    return isConfigValueOn(DebugConfig.SECTION_CUSTOM, CUSTOM_KEY.sUseConfigCloudCollectMax, "off");
  }

  public boolean isUseTestHost() {
    // The "false" default never equals "on", so a missing key gives false, just as an "off"
    // default would.
    return getInstance().isConfigValueOn(SECTION_DEBUG, DEBUG_KEY.sUseConfigHost, "false");
  }

  public String getTestSimaUrl() {
    return getDebugConfig(DEBUG_KEY.sConfigSimaHost);
  }

  public String getTestBaseUrl() {
    return getDebugConfig(DEBUG_KEY.sConfigHost);
  }

  public boolean isDisableUrlDecodeInConfig() {
    // Example: use_config_host=on with debug_mode off gives true. With debug_mode on, or with
    // use_config_host not on, the result is false.
    boolean debugSwitch = isConfigValueOn(SECTION_DEBUG, DEBUG_KEY.sDebugMode, "off");
    return isUseTestHost() && !debugSwitch;
  }
  // 获取自定义的数据
  public String getCustomData(String key) {
    // Both string getters pass an empty default to the parser for the given section and key.
    return mIniParser.getString(SECTION_CUSTOM, key, "");
  }

  // 获取调试用数据
  public String getDebugConfig(String key) {
    return mIniParser.getString(SECTION_DEBUG, key, "");
  }

  public boolean isConfigValueOn(String section,String key, String defValue) {
    // The match is exact and case-sensitive, so "On", "ON", "true" or "1" all count as off.
    return mIniParser.getString(section, key, defValue).equals("on");
  }

  /**
   * 打印stack trace
   */
  public static void printTrace() {
    // Prints the current call stack to standard error only when debug_mode is on; otherwise it
    // does nothing.
    if (DebugConfig.getInstance().isDebugSwitchOn()) {
      Throwable e = new Throwable();
      e.fillInStackTrace();
      e.printStackTrace();
    }
  }

  public void throwException(String msg) {
    // Outside debug mode the message is dropped and execution continues, so callers cannot rely on
    // the throw to stop them.
    if (this.isDebugSwitchOn()) {
      throw new RuntimeException(msg);
    }
  }

  public void throwException(String msg, Throwable cause) {
    if (this.isDebugSwitchOn()) {
      throw new RuntimeException(msg, cause);
    }
  }
}
