/*
 * Base fragment offering initTitleBarStatus, which sets a placeholder view's height to the status
 * bar height and makes it visible. onCreateView returns null, so subclasses supply their own view.
 */
package com.velretix.project.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velretix.project.util.Util;

/**
 * BaseFragment 提供状态栏占位高度的设置
 */

public class BaseFragment extends Fragment {

    /**
     * 设置状态栏高度
     */
    public void initTitleBarStatus(View stateView) {
        // Runs only on KitKat (API 19) and above; on older versions the placeholder keeps its
        // layout height and visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (stateView != null) {
                // stateView must already carry layout params, as a view inflated from a layout
                // does; otherwise the height cannot be set.
                ViewGroup.LayoutParams layoutParams = stateView.getLayoutParams();
                layoutParams.height = Util.getStatusBarHeight();
                stateView.setLayoutParams(layoutParams);
                stateView.setVisibility(View.VISIBLE);
                stateView.requestLayout();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No view by default, and subclasses override this.
        return null;
    }
}
