/*
 * Shows one search-history keyword and turns a tap on its delete icon into an event posted on the
 * default EventBus. The constructor inflates the layout into this view before initView looks up
 * the children and registers this view as the delete icon's click listener. The posted event
 * carries the hash code of the construction context as its owner id, which a subscriber can
 * compare with its own context's hash code.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.SearchPageBean;
import com.velretix.project.ui.event.Events;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryView extends RelativeLayout implements ViewBinder, View.OnClickListener {
    private final Context mContext;
    private TextView mTitle;
    private ImageView mDelete;
    public SearchHistoryView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.search_history_view, this);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.search_history_title);
        mDelete = (ImageView) findViewById(R.id.search_history_delete_iv);
        mDelete.setOnClickListener(this);
    }

    public void setData(SearchPageBean.DataBean.HistoryListBean history) {
        // A null history or an empty keyword returns early and leaves the previous title in place,
        // so a reused row can keep an older keyword.
        if (history == null) {
            return;
        }
        String keyWord = history.getKeyword();
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        mTitle.setText(keyWord);
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon is registered with this listener, and the identity check keeps
        // other views from posting the event.
        if (mDelete == v) {
            Events.SearchHistoryDeleteClickEvent events = new Events.SearchHistoryDeleteClickEvent();
            events.setOwnerId(mContext.hashCode());
            EventBus.getDefault().post(events);
        }
    }

    @Override
    public void onReleaseResource() {

    }

    public ImageView getmDelete() {
        return mDelete;
    }
}
