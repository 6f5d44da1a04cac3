/*
 * Lets the user share the app to QQ, WeChat chat or WeChat Moments through ShareSDK. On creation
 * it registers with EventBus and sends a ShareInfoApi request tagged with its own hashCode. The
 * matching result comes back on the main thread and is stored in shareInfoBean. Each share row
 * builds platform-specific ShareParams from that bean and passes them to the platform. Until the
 * response arrives, the params come back null and taps on the share rows do nothing.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velretix.project.R;
import com.velretix.project.api.ShareInfoApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.ShareInfoBean;
import com.velretix.project.util.LogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享
 */

public class ShareActivity extends BaseActivity implements View.OnClickListener {


  /**
   * Type codes read only by getShareParams, which uses them to pick which fields are filled and
   * how the link is attached.
   */
  public static final int SHARE_TYPE_WECHAT = 1;

  public static final int SHARE_TYPE_WECHAT_MOMENT = 2;

  public static final int SHARE_TYPE_QQ = 3;


  /**
   * Click targets assigned in initViews; onClick dispatches by comparing the clicked view against
   * these references.
   */
  private View mBack;

  private View mQQ;

  private View mWeChat;

  private View mFriend;

  private View mCancel;

  /**
   * Last share info stored by onEventMainThread; it stays null until the response arrives, so each
   * share button returns early.
   */
  private ShareInfoBean shareInfoBean;


  /**
   * Starts the screen with no extras, because the share content is fetched after launch.
   */
  public static void startActivity(Context context) {

    context.startActivity(new Intent(context, ShareActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initWindow();
    // Registration comes before getShareInfo so the subscriber is already in place when the
    // ShareInfoApi result is posted.
    EventBus.getDefault().register(this);
    setContentView(R.layout.activity_share);
    initViews();
    getShareInfo();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in onCreate so EventBus stops delivering events to a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Builds the WeChat chat params and hands them to the Wechat platform; the listener's callbacks
   * are empty, so success, error and cancel give no feedback on this screen.
   */
  private void showShareWeChat() {

    Platform.ShareParams sp = getShareParams(SHARE_TYPE_WECHAT);
    // A null result means the share info has not loaded yet, so the tap is dropped.
    if (sp == null) {
      return;
    }

    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
    platform.setPlatformActionListener(new PlatformActionListener() {

      @Override
      public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
      }

      @Override
      public void onError(Platform platform, int action, Throwable error) {
      }

      @Override
      public void onCancel(Platform platform, int action) {
      }
    });
    // 执行分享
    platform.share(sp);
  }

  /**
   * Same flow as showShareWeChat, but with QQ params and the QQ platform.
   */
  private void showShareQQ() {

    Platform.ShareParams sp = getShareParams(SHARE_TYPE_QQ);
    if (sp == null) {
      return;
    }

    Platform platform = ShareSDK.getPlatform(QQ.NAME);
    platform.setPlatformActionListener(new PlatformActionListener() {

      @Override
      public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
      }

      @Override
      public void onError(Platform platform, int action, Throwable error) {
      }

      @Override
      public void onCancel(Platform platform, int action) {
      }
    });
    // 执行分享
    platform.share(sp);
  }

  /**
   * Same flow as showShareWeChat, but with Moments params and the WechatMoments platform.
   */
  private void showShareWechatMoment() {

    Platform.ShareParams sp = getShareParams(SHARE_TYPE_WECHAT_MOMENT);
    if (sp == null) {
      return;
    }

    Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
    platform.setPlatformActionListener(new PlatformActionListener() {

      @Override
      public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
      }

      @Override
      public void onError(Platform platform, int action, Throwable error) {
      }

      @Override
      public void onCancel(Platform platform, int action) {
      }
    });
    // 执行分享
    platform.share(sp);
  }

  /**
   * Returns null when the bean or its data is missing; otherwise it fills a new ShareParams. Each
   * field is copied only when TextUtils.isEmpty says it has text, so absent values are left unset.
   */
  @NonNull
  private Platform.ShareParams getShareParams(int type) {

    if (shareInfoBean == null || shareInfoBean.getData() == null) {
      return null;
    }
    ShareInfoBean.DataBean data = shareInfoBean.getData();
    Platform.ShareParams sp = new Platform.ShareParams();
    switch (type) {
      // QQ attaches the link with setTitleUrl and sets no share type.
      case SHARE_TYPE_QQ:
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
          sp.setTitle(title);
        }
        String url = data.getLink_url();
        if (!TextUtils.isEmpty(url)) {
          sp.setTitleUrl(url);
        }
        String description = data.getDescription();
        if (!TextUtils.isEmpty(description)) {
          sp.setText(description);
        }
        String imageUrl = data.getPic_url();
        if (!TextUtils.isEmpty(imageUrl)) {
          sp.setImageUrl(imageUrl);
        }
        break;
      // Moments uses the webpage type with title, image and link, but no description text.
      case SHARE_TYPE_WECHAT_MOMENT:
        sp.setShareType(Platform.SHARE_WEBPAGE);
        String moment_title = data.getTitle();
        if (!TextUtils.isEmpty(moment_title)) {
          sp.setTitle(moment_title);
        }
        String moment_imageUrl = data.getPic_url();
        if (!TextUtils.isEmpty(moment_imageUrl)) {
          sp.setImageUrl(moment_imageUrl);
        }
        String moment_url = data.getLink_url();
        if (!TextUtils.isEmpty(moment_url)) {
          sp.setUrl(moment_url);
        }

        break;
      // WeChat chat uses the same webpage fields as Moments and also adds the description as text.
      case SHARE_TYPE_WECHAT:

        sp.setShareType(Platform.SHARE_WEBPAGE);
        String wechat_title = data.getTitle();
        if (!TextUtils.isEmpty(wechat_title)) {
          sp.setTitle(wechat_title);
        }
        String wechat_description = data.getDescription();
        if (!TextUtils.isEmpty(wechat_description)) {
          sp.setText(wechat_description);
        }
        String wechat_imageUrl = data.getPic_url();
        if (!TextUtils.isEmpty(wechat_imageUrl)) {
          sp.setImageUrl(wechat_imageUrl);
        }

        String wechat_url = data.getLink_url();
        if (!TextUtils.isEmpty(wechat_url)) {
          sp.setUrl(wechat_url);
        }
        break;
    }
    // A type outside the three constants matches no case and yields an empty ShareParams.
    return sp;
  }

  private void initViews() {

    initTitleBarStatus(findViewById(R.id.common_state_bar));
    mBack = findViewById(R.id.common_back_iv);
    mBack.setOnClickListener(this);
    ((TextView) findViewById(R.id.common_title_tv)).setText("分享APP给好友");
    // onClick maps mWeChat to WeChat chat and mFriend to Moments.
    mQQ = findViewById(R.id.share_qq_container);
    mQQ.setOnClickListener(this);
    mWeChat = findViewById(R.id.share_wechat_container);
    mWeChat.setOnClickListener(this);
    mFriend = findViewById(R.id.share_wechat_friend_container);
    mFriend.setOnClickListener(this);
    mCancel = findViewById(R.id.share_cancel);
    mCancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {

    // Back and cancel both just finish the activity.
    if (v == mBack) {

      finish();
    } else if (v == mQQ) {

      showShareQQ();
    } else if (v == mWeChat) {

      showShareWeChat();
    } else if (v == mFriend) {

      showShareWechatMoment();
    } else if (v == mCancel) {

      finish();
    }
  }

  /**
   * The request is tagged with this instance's hashCode so onEventMainThread can ignore
   * ShareInfoApi results that belong to other owners.
   */
  private void getShareInfo() {

    ShareInfoApi api = new ShareInfoApi();
    api.setOwnerId(hashCode());
    ApiManager.getInstance().doApi(api);
  }

  /**
   * Runs on the main thread. It drops events owned by other instances, logs and returns when there
   * is no data, and otherwise stores the payload for getShareParams.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ShareInfoApi api) {

    if (api == null || api.getOwnerId() != hashCode()) {
      return;
    }
    if (!api.hasData()) {
      LogUtil.e("%s", "api has no data");
      return;
    }
    // The cast expects a ShareInfoApi's data to be a ShareInfoBean.
    shareInfoBean = (ShareInfoBean) api.getData();
    if (shareInfoBean == null) {
      return;
    }
  }
}
