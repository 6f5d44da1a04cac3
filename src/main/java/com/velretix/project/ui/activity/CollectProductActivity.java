/*
 * Shows the user's favourite products as a paged list, with an edit mode for deleting several at
 * once. onCreate asks for page 1 through getFavoriteList, and onEventMainThread(FavoriteListApi)
 * stores the pager into mCurrPage and mTotalPage, fills the adapter and, if edit mode is on, marks
 * the rows editable. The right title button toggles mEditState and the delete button; delete joins
 * the selected favourite ids with # in buildIds, sends them, and on a 200 reply reloads page 1.
 * Each request carries this activity's hashCode, and each subscriber drops replies owned by
 * anything else.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.FavoriteDeleteApi;
import com.velretix.project.api.FavoriteListApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.FavoriteListBean;
import com.velretix.project.ui.adapter.CollectProductListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  商品收藏
 */
public class CollectProductActivity extends BaseActivity implements View.OnClickListener,//
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private View mBack;//返回
    private View mDelete;//删除
    private TextView mRightTV;//编辑
    private XListView mXListView;//listview
    private CollectProductListAdapter mAdapter;

    /**
     * Replaced by the pager of each reply, so it holds the page the server last returned.
     */
    private int mCurrPage = 1;
    private int mTotalPage;

    /**
     * Survives reloads; rows that arrive while it is true are switched to edit state after they
     * are shown.
     */
    private boolean mEditState = false;//默认非编辑状态
    /**
     * Holds the latest list reply and is overwritten by every one, load-more pages included.
     */
    private FavoriteListBean favoriteListBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CollectProductActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registered before the first request so its reply can reach the subscribers; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_collect_product);
        initViews();
        getFavoriteList(mCurrPage + "", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取收藏列表
     *
     * @param page
     * @param isLoadMore
     */
    private void getFavoriteList(String page, boolean isLoadMore) {
        FavoriteListApi api = new FavoriteListApi();
        api.setOwnerId(hashCode());
        api.setPage(page);
        // Carried back on the reply so setAdapter can choose between append and replace.
        api.setLoadMore(isLoadMore);
        ApiManager.getInstance().doApi(api);
    }

    /**
     * 获取收藏列表返回
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventMainThread(FavoriteListApi api) {
        // Replies for other screens reach this subscriber too, so the owner tag filters them out.
        if (api == null || (api.getOwnerId() != hashCode())) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        favoriteListBean = (FavoriteListBean) api.getData();
        if (favoriteListBean == null || favoriteListBean.getData() == null) {
            return;
        }

        /*计算总页数等*/
        FavoriteListBean.DataBean.PagerBean pager = favoriteListBean.getData().getPager();
        // Without a pager the reply is ignored entirely, leaving the list and the paging fields
        // unchanged.
        if (pager == null) {
            return;
        }
        mCurrPage = pager.getPage();
        mTotalPage = pager.getTotal_page();

        // For example page 4 of 4 hides the footer, since there is nothing further to load.
        if (mCurrPage == mTotalPage) {
            mXListView.hideLoadMore();
        }

        setAdapter(favoriteListBean.getData().getItem_list(), api.isLoadMore());

        // Rows from the server arrive without the edit flag, so it is set here on every row in the
        // adapter, old and new alike.
        if (mEditState) {
            setCollectListEdit(mEditState);
        }
    }

    /**
     * 设置Adapter
     *
     * @param list
     * @param isLoadMore
     */
    private void setAdapter(List<FavoriteListBean.DataBean.ItemListBean> list, boolean isLoadMore) {
        // A missing or empty page clears the rows shown so far; after load-more it only stops the
        // footer spinner.
        if (list == null || list.size() <= 0) {
            if (isLoadMore) {
                mXListView.stopLoadMore();
            } else if (mAdapter != null) {
                mAdapter.setList(new ArrayList<FavoriteListBean.DataBean.ItemListBean>());
            }
            return;
        }

        // Created lazily with the first non-empty page and reused afterwards.
        if (mAdapter == null) {
            mAdapter = new CollectProductListAdapter(this);
            mXListView.setAdapter(mAdapter);
        }

        // For example page 3 is appended below pages 1 and 2, while a fresh load replaces
        // everything shown.
        if (isLoadMore) {
            mAdapter.appendList(list);
            mXListView.stopLoadMore();
        } else {
            mAdapter.setList(list);
        }
    }

    /**
     * 初始化views
     */
    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));//状态栏

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("商品收藏");
        mRightTV = (TextView) findViewById(R.id.common_right_tv);
        // Starts as 编辑 and flips between 编辑 and 完成 in onClick.
        mRightTV.setVisibility(View.VISIBLE);
        mRightTV.setText("编辑");
        mRightTV.setOnClickListener(this);

        mXListView = (XListView) findViewById(R.id.collect_product_list);
        mXListView.setOnItemClickListener(this);
        mXListView.setPullRefreshEnable(false);//true表示可以刷新
        mXListView.setXListViewListener(this);
        mXListView.setPullLoadEnable(true);//true表示可以加载

        mDelete = findViewById(R.id.collect_product_delete_tv);
        mDelete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mRightTV) {
            /*编辑，完成切换*/
            mEditState = !mEditState;
            // The new state is applied to all rows at once, and the delete button is shown or
            // hidden to match.
            setCollectListEdit(mEditState);
            if (mEditState) {
                mRightTV.setText("完成");
                mDelete.setVisibility(View.VISIBLE);
            } else {
                mRightTV.setText("编辑");
                mDelete.setVisibility(View.GONE);
            }
        } else if (v == mDelete) {
            // Nothing is sent when no row is selected, because buildIds then returns an empty
            // string.
            if (TextUtils.isEmpty(buildIds())) {
                return;
            }
            favoriteDelete(buildIds());
        }
    }

    /**
     * 删除收藏
     *
     * @param ids
     */
    private void favoriteDelete(String ids) {
        FavoriteDeleteApi api = new FavoriteDeleteApi();
        api.setOwnerId(hashCode());
        // ids is the #-joined string built by buildIds.
        api.setIds(ids);
        ApiManager.getInstance().doApi(api);
    }

    /**
     * 构建商品ids，以#分隔
     *
     * @return
     */
    private String buildIds() {
        // Walks the adapter rows in order, skipping null and unselected ones; selected rows with
        // favourite ids 12 and 30 give "12#30", and no selected row gives "".
        String result = "";
        if (mAdapter == null) {
            return result;
        }
        List<FavoriteListBean.DataBean.ItemListBean> list = mAdapter.getList();
        if (list == null || list.size() <= 0) {
            return result;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            FavoriteListBean.DataBean.ItemListBean collectListBean = list.get(i);
            if (collectListBean == null || !collectListBean.isSelected()) {
                continue;
            }
            // The first id is written without a separator, so the string never starts with #.
            if (result.isEmpty()) {
                result += collectListBean.getFavorite_id();
            } else {
                result += "#" + collectListBean.getFavorite_id();
            }

        }
        return result;
    }

    /**
     * 删除收藏返回
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteDeleteApi api) {
        if (api == null || (api.getOwnerId() != hashCode())) {
            return;
        }
        // This reply is checked with isStatusOK rather than hasData, unlike the list reply.
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        BaseBean result_bean = (BaseBean) api.getData();
        if (result_bean == null) {
            return;
        }

        // Any code but 200 leaves the list as it is and shows no message.
        if (result_bean.getCode() != 200) {
            return;
        }

        ToastHelper.showToast("删除成功");
        // Reloads from page 1 as a fresh load, so the list starts again at the top. Edit mode
        // stays on and is reapplied when the reply arrives.
        getFavoriteList("1", false);

    }

    /**
     * 设置收藏全部编辑
     *
     * @param isEdit
     */
    private void setCollectListEdit(boolean isEdit) {
        if (mAdapter == null) {
            return;
        }
        List<FavoriteListBean.DataBean.ItemListBean> list = mAdapter.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        // Null rows are skipped and every other row gets the flag; one notifyDataSetChanged then
        // redraws them all.
        for (FavoriteListBean.DataBean.ItemListBean bean : list) {
            if (bean == null) {
                continue;
            }
            bean.setEdit(isEdit);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 点击进入商品详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) {
            return;
        }
        // getItem resolves the tapped position in the adapter; a null row is ignored, otherwise
        // its goods id is passed as a string with its main picture.
        FavoriteListBean.DataBean.ItemListBean bean = mAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        ProductDetailActivity.Companion.startActivity(this,String.valueOf(bean.getGoods_id()),bean.getMain_pic());
    }

    /////////////////////////////////////////////////刷新，加载

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // For example after page 1 of 3 this asks for "2"; at the last page it hides the footer
        // instead.
        if (mTotalPage == mCurrPage) {
            mXListView.hideLoadMore();
            return;
        }
        String page = (mCurrPage + 1) + "";
        getFavoriteList(page, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshCollectListEvent event) {
        // Only events tagged with this activity's hashCode redraw the list; the rows are not
        // reloaded from the server.
        if (event == null || (event.getOwnerId() != hashCode())) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
