/*
 * Shows one news type as a paged list with load-more and a per-item like action. getInstance
 * stores the type id, and onCreateView requests page 1. Each NewsHomeApi response tagged with this
 * instance's hashCode updates the current and total page, then replaces the adapter list for page
 * 1 or appends to it for later pages. onLoadMore asks for mCurrPage + 1 until the two page numbers
 * match. A like tap records the row in position, and the NewsDolikeApi response handler then marks
 * that row liked, so a response is applied to the most recently tapped row.
 */
package com.velretix.project.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velretix.project.R;
import com.velretix.project.api.NewsDolikeApi;
import com.velretix.project.api.NewsHomeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.NewsHomeBean;
import com.velretix.project.ui.activity.NewsDetailActivity;
import com.velretix.project.ui.adapter.NewsTypeListAdapter;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻--内部Tab–Fragment
 */

public class NewsTypeTabFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener, NewsTypeListAdapter.Callback {
    private XListView mListView;
    /**
     * News type id sent with every page request. It is set only through getInstance, which also
     * keeps it in the arguments for a recreated fragment.
     */
    private int id;
    private NewsHomeBean mNewsHomeBean;
    private ArrayList<NewsHomeBean.DataBean.NewsItemsBean> mList = new ArrayList<>();
    /**
     * Starts at 1 and is overwritten by the page number of each response.
     */
    private int mCurrPage = 1;
    private NewsTypeListAdapter adpter;
    /**
     * Stays 0 until the first response supplies the pager's total.
     */
    private int mTotalPage;
    /**
     * Row index of the last like tap, read when the like response arrives.
     */
    private int position;

    public static NewsTypeTabFragment getInstance(int id) {
        NewsTypeTabFragment fragment = new NewsTypeTabFragment();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters unconditionally, pairing with the unconditional register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_type, null);
        mListView = (XListView) view.findViewById(R.id.news_fragment_listview);
        mListView.setOnItemClickListener(this);
        // Pull-to-refresh is off, which is why onRefresh is left empty; only load-more is enabled.
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);
        // A rebuilt view (a page the pager let go of) gets the adapter kept from before.
        if (adpter != null) {
            mListView.setAdapter(adpter);
        }
        // Each new view requests page 1, and its response replaces the list instead of appending.
        getDataList("1");
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsHomeApi event) {
        if (event == null || event.getOwnerId() != hashCode()) {
            return;
        }
        if (!event.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        mNewsHomeBean = (NewsHomeBean) event.getData();
        if (mNewsHomeBean != null && mNewsHomeBean.getData() != null) {
            NewsHomeBean.DataBean.PagerBean pager = mNewsHomeBean.getData().getPager();
            if (pager == null) {
                return;
            }
            // Example: a pager reporting page 3 of 3 hides load-more, so no further page is
            // offered.
            mCurrPage = pager.getPage();
            mTotalPage = pager.getTotal_page();
            if (mCurrPage == mTotalPage) {
                mListView.hideLoadMore();
            }
            setAdapter(mNewsHomeBean.getData().getNews_items());
        }
    }

    /**
     * Page 1 replaces the list, and any later page is appended and ends the loading footer. An
     * empty or null list clears an existing adapter. The adapter is created lazily on the first
     * non-empty response.
     */
    private void setAdapter(List<NewsHomeBean.DataBean.NewsItemsBean> list) {
        if (list != null && list.size() > 0) {
            if (adpter == null) {
                adpter = new NewsTypeListAdapter(getActivity(), this);
                mListView.setAdapter(adpter);
            }
            if (mCurrPage != 1) {
                adpter.appendList(list);
                mListView.stopLoadMore();
            } else {
                adpter.setList(list);
            }
        } else {
            if (adpter != null) {
                adpter.setList(new ArrayList<NewsHomeBean.DataBean.NewsItemsBean>());
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list view has a header row, so item positions are shifted by one
        List<NewsHomeBean.DataBean.NewsItemsBean> list = adpter.getList();
        String newsId = "" + list.get(position - 1).getId();
        String title = adpter.getList().get(position - 1).getTitle();
        getActivity().startActivity(new Intent(getActivity(), NewsDetailActivity.class).putExtra("id", newsId).putExtra("title", title));
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Example: current page 2 of total 5 requests "3". When the current page equals the total, the
     * footer is hidden and nothing is sent.
     */
    @Override
    public void onLoadMore() {
        if (mTotalPage == mCurrPage) {
            mListView.hideLoadMore();
            return;
        }
        getDataList(String.valueOf(mCurrPage + 1));
    }

    private void getDataList(String num) {
        NewsHomeApi api = new NewsHomeApi();
        api.setOwnerId(this.hashCode());
        // The type id and page number are both sent as strings.
        api.setTypeId("" + id);
        api.setPage(num);
        ApiManager.getInstance().doApi(api);
    }

    @Override
    public void click(View v, int i) {
        position = i;
        NewsDolikeApi api = new NewsDolikeApi();
        api.setOwnerId(this.hashCode());
        api.setId("" + adpter.getList().get(i).getId());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsDolikeApi event) {
        if (event == null || event.getOwnerId() != hashCode()) {
            return;
        }
        if (!event.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        // Only on code 200 is the item marked liked ("1") locally, without refetching the page; a
        // refused like shows the server's message.
        BaseBean bean = (BaseBean) event.getData();
        if (bean.getCode() == 200) {
            Toast.makeText(getActivity(), "点赞成功!", Toast.LENGTH_SHORT).show();
            adpter.getList().get(position).setIsDoLike("1");
            adpter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }
}
