/*
 * Shows a detail screen with three tabs (all, online, offline), each marked by an underline view
 * beneath it. onCreate inflates the layout, and initViews looks up the three clickable containers
 * and their three underline views. onClick matches the clicked view by reference and calls the
 * matching handler, which shows one underline and hides the other two. No data is loaded here; the
 * only state is which underline is visible, and the starting state comes from the layout.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velretix.project.R;

/**
 * @Description: 积分详情
 */

public class IntegralDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 跳转
     * */
    public static void startActivity(Context context){
        // Other screens open this one through this entry point; no extras are passed, so the
        // screen always opens in the same starting state.
        context.startActivity(new Intent(context, IntegralDetailActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        // initViews must run after setContentView, because findViewById only finds views in the
        // inflated layout.
        initViews();
    }
    private View mAllContainer;
    private View mOnlineContainer;
    private View mOfflineContainer;

    private View mAllBottomLine;
    private View mOnlineBottomLine;
    private View mOfflineBottomLine;

    private void initViews(){
        mAllContainer = findViewById(R.id.integral_detail_all_container);
        mAllContainer.setOnClickListener(this);
        mOnlineContainer = findViewById(R.id.integral_detail_online_container);
        mOnlineContainer.setOnClickListener(this);
        mOfflineContainer = findViewById(R.id.integral_detail_offline_container);
        mOfflineContainer.setOnClickListener(this);

        mAllBottomLine = findViewById(R.id.integral_detail_all_bottom_view);
        mOnlineBottomLine = findViewById(R.id.integral_detail_online_bottom_view);
        mOfflineBottomLine = findViewById(R.id.integral_detail_offline_bottom_view);

    }

    /**
     * Containers are compared by reference, so only the three views registered in initViews change
     * the tab; any other view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == mAllContainer){
            onAllClick();
        }else if (view == mOnlineContainer){
            onOnlineClick();
        }else if (view == mOfflineContainer){
            onOfflineClick();
        }
    }

    /**
     * Each tab handler sets all three underlines, so exactly one is VISIBLE afterwards whatever
     * the previous tab was; GONE also takes the hidden lines out of the layout.
     */
    private void onAllClick(){
        mAllBottomLine.setVisibility(View.VISIBLE);
        mOnlineBottomLine.setVisibility(View.GONE);
        mOfflineBottomLine.setVisibility(View.GONE);
    }
    private void onOnlineClick(){
        mAllBottomLine.setVisibility(View.GONE);
        mOnlineBottomLine.setVisibility(View.VISIBLE);
        mOfflineBottomLine.setVisibility(View.GONE);
    }
    private void onOfflineClick(){
        mAllBottomLine.setVisibility(View.GONE);
        mOnlineBottomLine.setVisibility(View.GONE);
        mOfflineBottomLine.setVisibility(View.VISIBLE);
    }
}
