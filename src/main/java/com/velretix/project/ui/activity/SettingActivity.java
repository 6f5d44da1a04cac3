/*
 * Settings screen that builds its rows in code and routes every tap through one onClick. The rows
 * cover push settings, cache clearing with the current cache size, FAQ and about pages opened in
 * the in-app browser, and the app version, whose tap starts an update check. Logout sends a
 * LogoutApi request, and only a reply with an OK status and this instance's owner id clears the
 * stored token, posts a LogoutEvent and closes the screen. EventBus registration spans onCreate to
 * onDestroy so that this reply can arrive.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.LogoutApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.SettingItemPic;
import com.velretix.project.ui.view.SettingItemPicAndText;
import com.velretix.project.ui.view.SettingItemText;
import com.velretix.project.util.CheckUpdate;
import com.velretix.project.util.DataCleanManager;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Project: project
 * DESCRIPTION: 设置页
 * <p>
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    private View mBack;
    private SettingItemPic mSettingPush;
    private SettingItemPicAndText mSettingClearCache;
    private SettingItemPic mSettingQuestion;
    private SettingItemPic mSettingAboutUs;
    private SettingItemText mSettingVersion;
    private View mLogout;
    private LinearLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_setting);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("设置");

        mLogout = findViewById(R.id.setting_logout);
        mLogout.setOnClickListener(this);

        mContainer = (LinearLayout) findViewById(R.id.setting_container);

        createItem();
    }

    /**
     * Rows are created and given listeners, and only then added, so their display order follows
     * the addView calls below. Without the container, nothing is built.
     */
    private void createItem() {
        if(mContainer == null) {
            return;
        }

        mSettingPush = new SettingItemPic(this);
        mSettingPush.setData("推送消息设置");
        mSettingPush.setOnClickListener(this);

        mSettingClearCache = new SettingItemPicAndText(this);
        mSettingClearCache.setData("清空缓存","");
        mSettingClearCache.setOnClickListener(this);
        // Must come after mSettingClearCache is constructed, because it writes to that row.
        refreshClearCacheView();

        mSettingQuestion = new SettingItemPic(this);
        mSettingQuestion.setData("常见问题");
        mSettingQuestion.setOnClickListener(this);

        mSettingAboutUs = new SettingItemPic(this);
        mSettingAboutUs.setData("关于我们");
        mSettingAboutUs.setOnClickListener(this);

        mSettingVersion = new SettingItemText(this);
        mSettingVersion.setData("APP版本号","V"+getVersinName());
        mSettingVersion.setOnClickListener(this);

        mContainer.addView(mSettingPush);
        mContainer.addView(mSettingClearCache);
        mContainer.addView(mSettingQuestion);
        mContainer.addView(mSettingAboutUs);
        mContainer.addView(mSettingVersion);

    }

    /**
     * Shows the size of the external cache directory only. If reading it throws, the row shows an
     * empty string.
     */
    private void refreshClearCacheView() {
        String value = "";
        try {
            value = DataCleanManager.getCacheSize(getExternalCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSettingClearCache.setViceTitle(value);
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails, which
     * leaves the row reading just "V".
     */
    private String getVersinName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void logout() {
        LogoutApi api = new LogoutApi();
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutApi api) {
        // Replies meant for other requesters and replies without an OK status are ignored, so a
        // failed logout keeps both the token and the screen.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        // logout success
        SharedPreferenceUtils.putString("token","");
        // The stored token is emptied first, then this event tells other subscribers about the
        // logout before the screen closes.
        EventBus.getDefault().post(new Events.LogoutEvent());
        finish();
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by identity against the fields set in createItem.
        if(view == mBack) {
            finish();
        } else if (view == mSettingPush) {
            PushSettingActivity.startActivity(this);
        } else if (view == mSettingAboutUs) {
            // Both pages are ConstantData.HOST followed by a fixed page name.
            InnerBrowserActivity.startActivity(this, ConstantData.HOST+"about_us.jsp");
        } else if (view == mSettingQuestion) {
            InnerBrowserActivity.startActivity(this, ConstantData.HOST+"faq.jsp");
        } else if (view == mSettingClearCache) {
            // Clears the internal and external caches, then re-reads the displayed size.
            DataCleanManager.cleanInternalCache(this);
            DataCleanManager.cleanExternalCache(this);
            refreshClearCacheView();
        } else if (view == mLogout) {
            logout();
        } else if (view == mSettingVersion) {
            isShow = true;
            checkUpdate(CheckUpdate.create(this).getVersionCode(this), getPackageName());
        }
    }
}
