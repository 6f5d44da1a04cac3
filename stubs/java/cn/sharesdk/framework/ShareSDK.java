// Stand-in for ShareSDK: one Platform per name; the account a sign-in reports is set by a test or the start runner.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> sPlatforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    /** The account the platform's next sign-in reports; a null userId makes sign-in fail. */
    public static void setSignInUser(String platformName, String userId, String userName) {
        Platform platform = getPlatform(platformName);
        platform.signInUserId = userId;
        platform.signInUserName = userName;
    }
}
