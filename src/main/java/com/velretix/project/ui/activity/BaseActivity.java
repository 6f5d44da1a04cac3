/*
 * Shared base for the app's screens: it sizes the status-bar placeholder, wires the common title
 * views, shows short toasts and runs the version check. checkUpdate tags a CheckUpdateApi request
 * with this screen's hashCode and hands it to ApiManager. The reply comes back through EventBus to
 * onEventMainThread, which chooses between an optional update notice, a forced one, or a
 * latest-version toast.
 */
package com.velretix.project.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velretix.project.R;
import com.velretix.project.api.CheckUpdateApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.CheckUpdateBean;
import com.velretix.project.util.ActivityUtil;
import com.velretix.project.util.CheckUpdate;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends FragmentActivity {
    protected TextView mTitle;
    protected View mBack;

    /**
     * When true, a check that finds no newer version shows a toast; when false, that outcome stays
     * silent.
     */
    protected boolean isShow=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
//    set title bar status
    public void initTitleBarStatus(View stateBar) {
        // Below KitKat, or with no placeholder view, nothing changes; otherwise the placeholder is
        // set to the status bar height and made visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && stateBar != null) {
            ViewGroup.LayoutParams params = stateBar.getLayoutParams();
            params.height = Util.getStatusBarHeight();
            stateBar.setLayoutParams(params);
            stateBar.setVisibility(View.VISIBLE);
            stateBar.requestLayout();
        }
    }

    protected void initWindow() {
        ActivityUtil.initWindow(this);
    }

    /**
     * Must run after the content view is set, since it looks views up by id; setTitle relies on
     * mTitle being assigned here.
     */
    protected void initTitle() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mTitle = (TextView) findViewById(R.id.common_title_tv);
    }

    protected void setTitle(String title) {
        // Empty or null titles are ignored, leaving the current text in place.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setText(title);
    }

    protected void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
        protected void checkUpdate(int versionCode, String app_android) {
            CheckUpdateApi api = new CheckUpdateApi();
            // Only the screen that asked handles the reply.
            api.setOwnerId(hashCode());
            api.setPackageName(app_android);
            // A version code of 0 is sent as an empty string; 12 is sent as "12".
            api.setVersionCode(versionCode == 0 ? "" : versionCode + "");
            ApiManager.getInstance().doApi(api);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(CheckUpdateApi api) {
            if (api == null || api.getOwnerId() != hashCode()) {
                return;
            }
            if (!api.isStatusOK()) {
                LogUtil.e("%s", "api has no data");
                return;
            }
            CheckUpdateBean bean = (CheckUpdateBean) api.getData();
            // Only code 200 reads the shuju status: 0 shows the notice with setForceUpdate false,
            // 1 with setForceUpdate true, both using the download URL, and -1 at most a toast;
            // other status values do nothing. Any other code shows the server message if it is
            // non-empty.
            if (bean.getCode() == 200) {
                switch (bean.getShuju().getStatus()) {
                    case 0:
                        CheckUpdate.create(this)
                                .setForceUpdate(false)
                                .showNoticeDialog(bean.getShuju().getDownUrl());
                        break;
                    case 1:
                        CheckUpdate.create(this)
                                .setForceUpdate(true)
                                .showNoticeDialog(bean.getShuju().getDownUrl());
                        break;
                    case -1:
                        if (isShow){
                            showToast("当前版本为最新版本");
                        }
                        break;
                }
            } else {
                String msg = bean.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        }
    }
