/*
 * Hosts the app's four bottom tabs as fragments in one container. It switches between them by
 * hiding all four and showing one, whether a radio button is tapped or an EventBus event or
 * incoming intent asks for a tab. onCreate registers for events and for a local broadcast, builds
 * the tab bar, adds or reuses the fragments, reads a deep link, requests runtime permissions and
 * checks for updates; onDestroy undoes both registrations. Network results arrive as EventBus
 * posts of the request objects, and handlers that check the owner id act only on requests this
 * instance tagged with its own hashCode. Location tracking runs from onStart to onStop.
 */
package com.velretix.project.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velretix.project.R;
import com.velretix.project.api.AddToCartApi;
import com.velretix.project.api.CartProductNumApi;
import com.velretix.project.api.LogoutApi;
import com.velretix.project.api.MsgNewNumApi;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.MsgNewNumBean;
import com.velretix.project.databinding.ActivityMainBinding;
import com.velretix.project.receiver.ExampleUtil;
import android.support.v4.content.LocalBroadcastManager;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.fragment.CategoryFragment;
import com.velretix.project.ui.fragment.HomeFragment;
import com.velretix.project.ui.fragment.MeFragment;
import com.velretix.project.ui.fragment.NewsFragment;
import com.velretix.project.util.BaiduMapManager;
import com.velretix.project.util.CheckUpdate;
import com.velretix.project.util.JumpUtil;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Static so other code can read it without a reference to the activity; it is true from
     * onResume until onPause.
     */
    public static boolean isForeground = false;
    /**
     * Action that the local receiver registered in registerMessageReceiver listens for;
     * KEY_MESSAGE and KEY_EXTRAS name the string extras it reads.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo" +
            ".MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    private HomeFragment mHomeFragment;
    private CategoryFragment mCategoryFragment;
    private NewsFragment mNewsFragment;
    private MeFragment mMeFragment;
    /**
     * Request code for the single combined request in checkPermission, which can cover phone state
     * and storage as well as location.
     */
    private static final int BAIDU_ACCESS_FINE_LOCATION = 102;//定位权限请求

    private ActivityMainBinding binding;
    private MessageReceiver mMessageReceiver;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen;
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in its task.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Event registration comes first, and initViews and addFragments run before parseIntent,
        // so the handlers, the tab listener and the four fragment fields are all in place before
        // any tab switch can be requested.
        EventBus.getDefault().register(this);
        registerMessageReceiver();  // used for receive msg
        initViews();
        addFragments();
        parseIntent();
        checkPermission();
        checkUpdate(CheckUpdate.create(this).getVersionCode(this), getPackageName());
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    private void checkPermission() {
        // Runtime permission requests exist only from API 23; below that nothing is requested
        // here. The missing ones are asked in one request: a request made while another is
        // pending is cancelled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missing = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager
                    .PERMISSION_GRANTED) {
                missing.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager
                    .PERMISSION_GRANTED) {
                missing.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission
                                            .READ_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission
                                            .WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!missing.isEmpty()) {
                requestPermissions(missing.toArray(new String[0]), BAIDU_ACCESS_FINE_LOCATION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only location needs follow-up here. On first launch, onStart has already run before the
        // user answers, so tracking is started as soon as location is granted. The other
        // permissions in the same request get no further handling in this activity.
        if (requestCode == BAIDU_ACCESS_FINE_LOCATION) {
            // An empty result array means the request was cancelled; grantResults[i] pairs with
            // permissions[i].
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    BaiduMapManager.getsInstance().startLocation(hashCode());
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // On first launch this check runs before the user has answered the request made in
        // onCreate, so the toast can appear even when location is granted a moment later.
        boolean hasPermission = (getPackageManager().checkPermission(Manifest.permission
                                                                     .ACCESS_FINE_LOCATION,
                                                                     "com.velretix.project") ==
                PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ToastHelper.showToast("定位权限没开启");
        } else {
            // Tracking runs between onStart and onStop and is tagged with this instance's
            // hashCode; stopLocation in onStop takes no id.
            BaiduMapManager.getsInstance().startLocation(hashCode());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BaiduMapManager.getsInstance().stopLocation();
    }

    private void initViews() {
        // Maps each radio button id to tab numbers 1 to 4, the numbering that fragmentChageClick
        // and jumpRightTab share; any other checked id does nothing.
        binding.mainBottomRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.main_bottom_home:
                        fragmentChageClick(1);
                        break;
                    case R.id.main_bottom_category:
                        fragmentChageClick(2);
                        break;
                    case R.id.main_bottom_activity:
                        fragmentChageClick(3);
                        break;
                    case R.id.main_bottom_me:
                        fragmentChageClick(4);
                        break;
                }
            }
        });
        RadioButton[] radios = {
                binding.mainBottomHome,
                binding.mainBottomCategory,
                binding.mainBottomActivity,
                binding.mainBottomMe};

        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon above each
        // label. It is sized to a 23 dp square, converted to pixels by Util.dip2px, and set back
        // with setCompoundDrawables, which uses these bounds rather than the intrinsic size; the
        // other three slots are cleared.
        for (RadioButton radio : radios) {
            Drawable[] drawables = radio.getCompoundDrawables();
            Rect r = new Rect(0, 0, Util.dip2px(this, 23), Util.dip2px(this, 23));
            drawables[1].setBounds(r);
            radio.setCompoundDrawables(null, drawables[1], null, null);
        }
    }

    private void parseIntent() {
        // Deep links reach this screen as the intent data. Only the path /category is acted on,
        // and its id query parameter is passed on: a query of id=7 gives jumpId "7", and a link
        // without id passes null.
        Uri uri = getIntent().getData();
        LogUtil.d("====== home uri", uri != null ? uri.getPath() : "");
        if (uri != null && "/category".equals(uri.getPath())) {
            String jumpId = uri.getQueryParameter("id");
            JumpUtil.sendJumpCateEvent(jumpId, this);
        }
    }

    /**
     * Hides all four fragments and shows the one for checkId (1 home, 2 category, 3 news, 4 me) in
     * one transaction. It then posts RefreshTabEvent with the same number so subscribers can react
     * to the tab change. Any other checkId leaves every fragment hidden.
     */
    private void fragmentChageClick(int checkId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(mHomeFragment);
        transaction.hide(mCategoryFragment);
        transaction.hide(mNewsFragment);
        transaction.hide(mMeFragment);
        switch (checkId) {
            case 1:
                transaction.show(mHomeFragment);
                break;
            case 2:
                transaction.show(mCategoryFragment);
                break;
            case 3:
                transaction.show(mNewsFragment);
                break;
            case 4:
                transaction.show(mMeFragment);
                break;
        }
        // commitAllowingStateLoss lets a switch triggered by an event after the state was saved go
        // through instead of throwing; such a change is not kept if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
        EventBus.getDefault().post(new Events.RefreshTabEvent(checkId));
    }

    /**
     * 添加各个tab的fragment
     */
    private void addFragments() {
        FragmentManager manager = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the four tabs, each with
        // its hidden state; those are used again instead of adding four more.
        if (manager.findFragmentByTag("home") != null) {
            mHomeFragment = (HomeFragment) manager.findFragmentByTag("home");
            mCategoryFragment = (CategoryFragment) manager.findFragmentByTag("category");
            mNewsFragment = (NewsFragment) manager.findFragmentByTag("news");
            mMeFragment = (MeFragment) manager.findFragmentByTag("me");
            return;
        }
        mHomeFragment = new HomeFragment();
        mCategoryFragment = new CategoryFragment();
        mNewsFragment = new NewsFragment();
        mMeFragment = new MeFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tags given here are the ones the restore branch above uses to look the fragments up
        // again.
        transaction.add(R.id.main_fragment_container, mCategoryFragment, "category");
        transaction.add(R.id.main_fragment_container, mNewsFragment, "news");
        transaction.add(R.id.main_fragment_container, mMeFragment, "me");
        transaction.add(R.id.main_fragment_container, mHomeFragment, "home");

        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // The unread message count is fetched on every resume, so returning from another screen
        // refreshes it.
        getMsgNewNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both unregistrations pair with registrations made in onCreate.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.LoginEvent event) {
        if (event == null) {
            return;
        }
        // Only events with an empty from value are handled here. A successful login shows the me
        // tab and reloads home data; any other result returns to home.
        if (!TextUtils.isEmpty(event.getFrom())) {
            return;
        }
        if (event.isSuccess()) {
            // Checking the radio button keeps the bar in step with the shown fragment. When this
            // changes which button is checked, the group listener runs fragmentChageClick once
            // more for the same tab.
            fragmentChageClick(4);
            ((RadioButton) binding.mainBottomRg.getChildAt(3)).setChecked(true);
            if (mHomeFragment != null) {
                mHomeFragment.getData();
            }
        } else {
            fragmentChageClick(1);
            ((RadioButton) binding.mainBottomRg.getChildAt(0)).setChecked(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutApi api) {
        // Responses to requests sent by other instances carry a different owner id and are
        // ignored.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        // EventBus delivers a MAIN-mode post made on the main thread at once, so this activity's
        // own LogoutEvent handler still runs and switches to home before finish.
        EventBus.getDefault().post(new Events.LogoutEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.LoginExpiredEvent event) {
        if (event == null) {
            return;
        }
        LoginActivity.startActivity(this);
    }

    // 退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.LogoutEvent event) {
        if (event == null) {
            return;
        }
        fragmentChageClick(1);
        ((RadioButton) binding.mainBottomRg.getChildAt(0)).setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.JumpToCateEvent event) {
        if (event == null) {
            return;
        }
        // jumpRightTab ignores positions outside 1 to 4.
        jumpRightTab(event.getPos());
    }

    /**
     * 根据pos跳转到对应的tab
     */
    private void jumpRightTab(int pos) {
        // Radio group children are indexed from 0, so tab pos is checked at child pos - 1. For
        // example, pos 3 shows the news fragment and checks child 2.
        if (pos <= 0 || pos > 4) {
            return;
        }
        switch (pos) {
            case 1:
                fragmentChageClick(1);
                ((RadioButton) binding.mainBottomRg.getChildAt(0)).setChecked(true);
                break;
            case 2:
                fragmentChageClick(2);
                ((RadioButton) binding.mainBottomRg.getChildAt(1)).setChecked(true);
                break;
            case 3:
                fragmentChageClick(3);
                ((RadioButton) binding.mainBottomRg.getChildAt(2)).setChecked(true);
                break;
            case 4:
                fragmentChageClick(4);
                ((RadioButton) binding.mainBottomRg.getChildAt(3)).setChecked(true);
                break;
        }
    }

    /**
     * 获取消息数
     */
    private void getMsgNewNum() {
        MsgNewNumApi api = new MsgNewNumApi();
        api.setVerificationToken(false);
        // The owner id ties the response back to this instance in the MsgNewNumApi handler below.
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgNewNumApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        MsgNewNumBean bean = (MsgNewNumBean) api.getData();
        // The count is passed on as RefreshMsgNumEvent for other subscribers. A response without
        // data, or a bean without its inner data, posts nothing.
        if (bean != null && bean.getData() != null) {
            int newMsg = bean.getData().getNew_msg_num();
            EventBus.getDefault().post(new Events.RefreshMsgNumEvent(newMsg));
        }
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app's process with
     * MESSAGE_RECEIVED_ACTION reach the receiver.
     */
    public void registerMessageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        mMessageReceiver = new MessageReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while reading the intent is caught and dropped, so a malformed
            // broadcast does not crash the app.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, so parseIntent reads the new deep link
        // rather than the one the activity was first started with.
        setIntent(intent);
        parseIntent();
        // The extra is read under the key form. The value ExchangeResult shows the home tab before
        // BaseApplication.exit is called.
        String from = intent.getStringExtra("form");
        if ("ExchangeResult".equals(from)) {
            fragmentChageClick(1);
            ((RadioButton) binding.mainBottomRg.getChildAt(0)).setChecked(true);
            BaseApplication.getInstance().exit();
        }
    }

    // 添加到购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddToCartApi api) {
        // There is no owner id check here, so this handles the result of any add-to-cart request
        // posted while this activity is registered. Code 200 shows a success toast and requests
        // the cart product count again; any other code shows the server's message.
        if (api == null) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        BaseBean bean = (BaseBean) api.getData();
        if (bean.getCode() == 200) {
            Toast.makeText(this, "加入购物车成功", Toast.LENGTH_SHORT).show();
            CartProductNumApi cartApi = new CartProductNumApi();
            cartApi.setVerificationToken(false);
            ApiManager.getInstance().doApi(cartApi);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
