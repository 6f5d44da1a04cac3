/*
 * Shows a shop list and a receiver list in one container and switches between them with a radio
 * group. Both fragments are created once in onCreate and given the same from value taken from the
 * intent. After that they are only shown or hidden, never replaced, so a hidden list keeps its
 * state.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.velretix.project.R;
import com.velretix.project.ui.fragment.ReceiverListFragment;
import com.velretix.project.ui.fragment.ShopListFragment;

public class ReceiverListActivity extends BaseActivity implements View.OnClickListener {
    private View mBack;
    private ReceiverListFragment mReceiverListFragment;
    private ShopListFragment mShopListFragment;
    private FragmentManager mFragmentManager;

    /**
     * Caller marker passed to both fragments; it is 0 when the screen is started without one, as
     * by the one-argument startActivity.
     */
    private int mFrom;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ReceiverListActivity.class));
    }

    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, ReceiverListActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_address_list);
        parseIntent();
        initViews();

        addFragments();
    }

    private void parseIntent() {
        // A started activity always has an intent here, so only the extra can be missing.
        mFrom = getIntent().getIntExtra("from", 0);
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.address_state_bar));
        mBack = findViewById(R.id.address_back_iv);
        mBack.setOnClickListener(this);
        RadioGroup group = (RadioGroup) findViewById(R.id.address_list_selector_rg);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // The self button shows the shop list and the delivery button the receiver list;
                // each handler shows one fragment and hides the other.
                if (checkedId == R.id.address_list_self_rb) {
                    onShopListClick();
                } else if (checkedId == R.id.address_list_delivery_rb) {
                    onReceiverListClick();
                }
            }
        });
    }

    private void addFragments() {
        // Both fragments are created fresh on each onCreate and get mFrom before they are
        // attached.
        mReceiverListFragment = new ReceiverListFragment();
        mReceiverListFragment.setFrom(mFrom);
        mShopListFragment = new ShopListFragment();
        mShopListFragment.setFrom(mFrom);

        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Replace drops the pair restored after a recreation. The shop list shows first, as the
        // radio group's checked self button; the handlers switch them after that.
        ft.replace(R.id.address_fragment_container, mReceiverListFragment, "receiverList");
        ft.add(R.id.address_fragment_container, mShopListFragment, "shopList");
        ft.hide(mReceiverListFragment);
        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // then the change is not kept if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void onShopListClick() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.show(mShopListFragment);
        ft.hide(mReceiverListFragment);
        ft.commitAllowingStateLoss();
    }

    private void onReceiverListClick() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.show(mReceiverListFragment);
        ft.hide(mShopListFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();
        }
    }
}
