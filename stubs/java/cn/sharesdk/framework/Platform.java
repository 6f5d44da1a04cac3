// Stand-in for ShareSDK: a share is kept as asked (getLastShare); sign-in reports the account set by ShareSDK.setSignInUser.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    final String name;
    String signInUserId;
    String signInUserName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private ShareParams mLastShare;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    // No client app and no web page here: every sign-in goes the same way.
    public void SSOSetting(boolean disabled) {
    }

    public boolean isAuthValid() {
        return mDb.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.userId = null;
        mDb.userName = null;
    }

    /**
     * Sign-in here copies the account preset by ShareSDK.setSignInUser, or calls onError when none
     * is set; ShareSDK signs in through the platform's app or page.
     */
    public void authorize() {
        if (signInUserId == null) {
            if (mListener != null) {
                mListener.onError(this, ACTION_AUTHORIZING, new IllegalStateException(name + ": no account to sign in with"));
            }
            return;
        }
        mDb.userId = signInUserId;
        mDb.userName = signInUserName;
        if (mListener != null) {
            mListener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }
    }

    /**
     * The share is only stored, and onComplete runs at once with an empty result map; ShareSDK
     * answers asynchronously.
     */
    public void share(ShareParams params) {
        mLastShare = params;
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    public ShareParams getLastShare() {
        return mLastShare;
    }

    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            mParams.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return mParams;
        }
    }
}
