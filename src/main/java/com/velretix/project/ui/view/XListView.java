package com.velretix.project.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with one refresh header row and a load-more footer row, so item positions count the
 * header (adapter index = position - 1). Pulling past the top refreshes, pushing past the bottom
 * or tapping the footer loads more.
 */
public class XListView extends ListView {
    private IXListViewListener mListener;
    private final TextView mHeaderText;
    private final LinearLayout mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    // One pull action per touch gesture.
    private boolean mPulled;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setText("下拉刷新");
        mHeaderText.setGravity(Gravity.CENTER);
        mHeaderText.setPadding(pad, pad, pad, pad);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setPadding(pad, pad, pad, pad);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterContent.addView(mFooterProgress);
        mFooterText = new TextView(context);
        mFooterText.setPadding(pad, 0, pad, 0);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterContent.addView(mFooterText);
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * Off hides the header text; pulling at the top then does nothing.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mPullLoading = false;
        showFooter(enable, false);
    }

    /**
     * Ends a load: the footer offers "加载更多" again. Does nothing when no load is running, so a
     * footer hidden by hideLoadMore stays hidden.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            showFooter(true, false);
        }
    }

    /**
     * Hides the footer (e.g. on the last page). A later pull past the bottom still asks the
     * listener, which decides whether there is more.
     */
    public void hideLoadMore() {
        mPullLoading = false;
        showFooter(false, false);
    }

    public void stopAndHideLoadMore() {
        stopLoadMore();
        hideLoadMore();
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading || mListener == null) {
            return;
        }
        mPullLoading = true;
        showFooter(true, true);
        mListener.onLoadMore();
    }

    private void showFooter(boolean visible, boolean loading) {
        mFooterContent.setVisibility(visible ? VISIBLE : GONE);
        mFooterProgress.setVisibility(loading ? VISIBLE : GONE);
        mFooterText.setText(loading ? "正在加载..." : "加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPulled = false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && !mPulled && deltaY != 0) {
            mPulled = true;
            if (deltaY > 0) {
                startLoadMore();
            } else if (mEnablePullRefresh && mListener != null) {
                mListener.onRefresh();
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
