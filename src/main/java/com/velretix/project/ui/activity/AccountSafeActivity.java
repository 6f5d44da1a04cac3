/*
 * Account security settings screen whose rows are built in code rather than declared in the
 * layout. After the title bar is set up, createItem adds three rows to a LinearLayout. The first
 * is a read-only row showing the phone number stored in shared preferences under "phone". The
 * other two are tappable rows that open the phone-number verification screen and the account
 * appeal screen. One onClick routes back, appeal and change-phone taps by comparing the clicked
 * view with the stored fields.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.view.SettingItemPic;
import com.velretix.project.ui.view.SettingItemText;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.Util;

public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {

    private View mStateView;
    private View mBack;
    private TextView mTitle;

    private LinearLayout mContainer;
    private SettingItemText mPhoneNum;
    private SettingItemPic mChangePhoneNum;
    private SettingItemPic mAccountAppeal;

    public static void startActivity(Context context) {
        Intent i = new Intent(context, AccountSafeActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_account_safe);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mStateView = findViewById(R.id.common_state_bar);
        initTitleBarStatus(mStateView);

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);

        mTitle.setText("账户安全");

        mContainer = (LinearLayout) findViewById(R.id.account_safe_container);

        createItem();
    }


    private void createItem() {
        // If the layout has no container, no rows are created and the row fields stay null, so
        // onClick can only match the back icon.
        if (mContainer == null) {
            return;
        }
        mPhoneNum = new SettingItemText(this);
        // The value is read once, when the screen is created; an empty string is shown when no
        // phone is stored.
        mPhoneNum.setData("当前手机号", SharedPreferenceUtils.getString("phone", ""));
        mPhoneNum.setContainerHeight(Util.dip2px(getApplicationContext(), 60));

        mChangePhoneNum = new SettingItemPic(this);
        mChangePhoneNum.setOnClickListener(this);
        mChangePhoneNum.setData("修改手机号");


        mAccountAppeal = new SettingItemPic(this);
        mAccountAppeal.setOnClickListener(this);
        mAccountAppeal.setData("帐号申诉");

        // The order of these addView calls fixes the order of the rows inside the container.
        mContainer.addView(mPhoneNum);
        mContainer.addView(mChangePhoneNum);

        mContainer.addView(mAccountAppeal);

    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();
        } else if (view == mAccountAppeal) {
            AccountAppealActivity.startActivity(this);
        } else if (view == mChangePhoneNum) {
            PhoneNumVerifyActivity.startActivity(this);
        }

    }
}
