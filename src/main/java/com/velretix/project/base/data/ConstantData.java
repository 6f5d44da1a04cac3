/*
 * Holds app-wide constants: the default API host, preference keys, navigation tab ids and small
 * integer codes that tell where a screen or request came from.
 */
package com.velretix.project.base.data;

//Constant Data
public final class ConstantData {
    /**
     * Not final, so it can change at runtime. ApiBase copies it in its one-argument constructor
     * and compares against it when recording originalUri.
     */
    public static String HOST = "https://api.shop.example/";

    public static boolean isDevMode = true;

    public static final String PUSH_FROM = "push"; //最新、信息页面的推送来源增加一个跳转标识

    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    public final static long MIN_DOWNLOAD_IMAGE_SOTROAGRE_SIZE = 1024 * 1024; // 字节

    /**
     * A double divisor keeps fractions: 15000 / 10000.0 is 1.5, while 15000 / 10000 is 1.
     */
    public static final double TEN_THOUSAND_DOUBLE = 10000.0;
    public static final int TEN_THOUSAND = 10000;
    public static final int SINCE_MENTION_RECIPIENT = 10000;

    public static final String PLATFORM = "android";

    public static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";

    public static final String GAME_URL = "http://farm.shop.example/game/index.html";

    public static final int TAB_HOME = 1;
    public static final int TAB_CATEGORY = 2;
    public static final int TAB_ACTIVITY = 3;
    public static final int TAB_ME = 4;

    /**
     * Keys for values kept in shared preferences; ApiBase reads TOKEN to fill the token header.
     */
    public interface SPKey {

        /**
         * 本地保存的手机号
         */
        String PHONE = "phone";

        /**
         * 本地保存的token
         */
        String TOKEN = "token";

        /**
         * 昵称
         */
        String NICKNAME = "nickname";

        /**
         * 头像
         */
        String HEAD_IMG_URL = "headimgurl";

        /**
         * 分享码
         */
        String SELLER_CODE = "seller_code";

        /**
         * 新人大礼包flag
         */
        String GUIDE_FLAG = "guide_flag";

        /**
         * 底部tab红点
         */
        String ACTIVITY_SWITCH = "activity_switch";
        String ORDER_SWITCH = "order_switch";
    }

    public interface CheckInFrom{
        int HOME =1;
        int ME =2;
    }

    public interface ReceiverFrom{
        int CHOICE = 1;
        int NOT_CHOICE = 2;
    }


    public interface JumpFrom {
        int PUSH = 1;
        int PAYMENT = 2;
    }

    public interface JumpType {
        String URL = "url";
        String GOODS = "goods";
        String CATE = "cate";
    }

    public interface BROWSER_FROM {
        int LOGIN = 1;
    }


    /**
     * Passed to ApiBase.setNewsFrom, where only Push and SchemeCall add a URL parameter.
     */
    public interface EMFromValue {
        int Unknown = -1;
        int Push = 0;//推送或者其他
        int SchemeCall = 1;//微博
    }




}
