/*
 * Passes each new vertical scroll offset of a ScrollView to one optional listener.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll offset on every scroll change.
 */
public class SmartScrollView extends ScrollView {
    private ISmartScrollChangedListener mListener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is finished before the listener
        // receives t, the new top offset in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onCustomScrollChange(t);
        }
    }

    public interface ISmartScrollChangedListener {
        void onCustomScrollChange(int top);
    }
}
