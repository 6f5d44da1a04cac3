/*
 * Shows a two-level product category browser with a promotional image, sort options and a paged
 * product list, plus a message badge and a nearby-shop label. Requests go out through ApiManager,
 * and their results come back as EventBus events on the main thread. Each API handler drops
 * results whose owner id is not this fragment's hashCode. The steps run in a chain: the category
 * response builds the first-level buttons and checks the first one, that check builds the second
 * level and checks its first entry, and that check requests page 1 of products. Product responses
 * record the category, sort and paging state, which sort changes and load-more then reuse.
 */
package com.velretix.project.ui.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.CategoryListApi;
import com.velretix.project.api.ProductListAPI;
import com.velretix.project.api.ReceiverNearShopApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.AdBean;
import com.velretix.project.bean.CategoryListBean;
import com.velretix.project.bean.NearShopBean;
import com.velretix.project.bean.ProductListBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.activity.MsgActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.activity.ReceiverListActivity;
import com.velretix.project.ui.activity.SearchActivity;
import com.velretix.project.ui.adapter.CategoryProductListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.JumpUtil;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the list view's load-more listener and as the click listener for the message, search
 * and address views wired in initViews.
 */
public class CategoryFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

    private View mMsgContainer;
    private TextView mMsgRedPointTV;
    private View mSearchIV;
    private TextView mNearAddress;
    private RadioGroup mFirstCategoryRG;
    private EMNetWorkImageView mPostcard;
    private RadioGroup mSecondCategoryRG;
    private RadioGroup mSortRG;
    private XListView mProductListView;
    private NearShopBean mNearShopBean;
    /**
     * Holds the last category response. Both category listeners index into its cate_list by radio
     * button id, so it must be set before any category button gets checked.
     */
    private CategoryListBean mCategoryListData;
    private ProductListBean mProductListData;
    private CategoryProductListAdapter mAdapter;
    //保存第一层分类被点击时的位置
    private int mFirstCategoryClickPos;
    //当前商品分类id
    private String mCurrCateId;
    //当前商品列表排序方式
    private String mCurrOrderBy;
    //当前商品列表页面页数
    private int mCurrPage;
    //当前商品列表总页数
    private int mTotalPage;
    private AdBean mCateAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, hence the guard. Registering in
        // onCreate and removing in onDestroy keeps results arriving while the view is torn down
        // and rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses container only for layout params; the fragment framework attaches the returned view
        // itself.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_category, container, false);
        initViews(v);
        // Every view creation asks for the categories again, because the response adds first-level
        // buttons to the freshly inflated group.
        getCategoryList();//拉取分类信息
        return v;
    }

    /**
     * 给商品列表设置适配器
     *
     * @param data
     */
    private void setAdapter(ProductListBean data, boolean isLoadMore) {
        // Without a data block the shown list is left untouched, while an empty or missing
        // goods_list below empties an existing adapter.
        if (data == null || data.getData() == null) {
            return;
        }

        List<ProductListBean.DataBean.GoodsListBean> goodsList = data.getData().getGoods_list();

        if (goodsList == null || goodsList.size() <= 0) {
            if (mAdapter != null) {
                mAdapter.setList(new ArrayList<ProductListBean.DataBean.GoodsListBean>());
            }
            return;
        }

        // The adapter is created lazily on the first non-empty result; later results reuse it,
        // and initViews attaches it to a rebuilt list view.
        if (mAdapter == null) {
            mAdapter = new CategoryProductListAdapter(getActivity());
            mAdapter.setOnItemClickListener(new CategoryProductListAdapter.OnItemClickListener() {
                @Override
                public void onClick(String productId, String picUrl) {
                    ProductDetailActivity.Companion.startActivity(getActivity(), productId, picUrl);
                }
            });
            mProductListView.setAdapter(mAdapter);
        }

        // Load-more pages are added after the items already shown and end the footer's loading
        // state. A fresh request (a category or sort change) replaces the list instead.
        if (isLoadMore) {
            mAdapter.appendList(goodsList);
            mProductListView.stopLoadMore();
        } else {
            mAdapter.setList(goodsList);
        }
    }

    /**
     * 给第一层分类列表设置数据
     *
     * @param data
     */
    private void setFirstCategoryData(CategoryListBean data) {
        if (data == null || data.getData() == null) {
            return;
        }

        List<CategoryListBean.DataBean.CateListBean> firstList = data.getData().getCate_list();

        if (firstList == null || firstList.size() <= 0) {
            return;
        }

        int length = firstList.size();
        // For example, three categories become buttons with ids 0, 1 and 2. Checking the first
        // afterwards fires mFirstCategoryListener with checkedId 0, which builds that category's
        // second level.
        for (int i = 0; i < length; i++) {
            CategoryListBean.DataBean.CateListBean curr = firstList.get(i);
            if (curr == null) {
                continue;
            }
            // Inflated with no parent, then added to the group by hand.
            RadioButton rb = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.category_first_item, null);
            rb.setText(curr.getName());
            rb.setTag(curr.getId());
            // The id is the cate_list index, not a generated view id, so the checkedId the
            // listener receives works directly as a list index. Skipped null entries leave gaps
            // but keep every other id equal to its position.
            rb.setId(i);
            mFirstCategoryRG.addView(rb);
        }

        //选中第一项
        ((RadioButton) mFirstCategoryRG.getChildAt(0)).setChecked(true);
    }


    /**
     * 给第二次层级分类设置数据，显示第一层分类中的参数index所在项的二级分类
     *
     * @param index
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setSecondCategoryData(int index) {
        // Old buttons are removed first so entries from the previously chosen first-level category
        // don't mix with the new ones.
        mSecondCategoryRG.removeAllViews();
        mSecondCategoryRG.clearCheck();

        if (mCategoryListData == null || mCategoryListData.getData() == null) {
            return;
        }

        List<CategoryListBean.DataBean.CateListBean> firstList = mCategoryListData.getData().getCate_list();
        if (firstList == null || firstList.size() <= 0) {
            return;
        }

        // index is the checkedId handed over by mFirstCategoryListener, which is a cate_list
        // position.
        CategoryListBean.DataBean.CateListBean curr = firstList.get(index);
        if (curr == null) {
            return;
        }

        if (curr.getSub_cate_list() == null || curr.getSub_cate_list().size() <= 0) {
            return;
        }

        List<CategoryListBean.DataBean.CateListBean.SubCateListBean> subList = curr.getSub_cate_list();
        int length = subList.size();

        for (int i = 0; i < length; i++) {
            CategoryListBean.DataBean.CateListBean.SubCateListBean subCate = subList.get(i);
            if (subCate == null) {
                continue;
            }
            RadioButton rb = new RadioButton(getActivity());
            // Each button is 80 wide (passed through Util.dip2px) and as tall as the group. Its
            // radio mark is hidden by a transparent drawable, and its text color comes from a
            // selector.
            RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(Util.dip2px(getActivity(), 80), LinearLayout.LayoutParams.MATCH_PARENT);
            rb.setLayoutParams(rp);
            rb.setText(subCate.getName());
            rb.setTag(subCate.getId());
            // As at the first level, the id is the sub_cate_list index, which
            // mSecondCategoryListener uses to look the entry up again.
            rb.setId(i);
            rb.setTextColor(getResources().getColorStateList(R.color.selector_product_category_text_color));
            // setBackground is an API 16 call, which is why this method carries the JELLY_BEAN
            // target annotation.
            rb.setBackground(null);
            rb.setGravity(Gravity.CENTER);
            rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
            mSecondCategoryRG.addView(rb);
        }

        //勾选第一项
        ((RadioButton) mSecondCategoryRG.getChildAt(0)).setChecked(true);
    }

    /**
     * 设置宣传大片
     *
     * @param data
     */
    private void setPostcard(CategoryListBean data) {
        if (data == null || data.getData() == null) {
            return;
        }
        // The ad is kept in a field, and the click handler reads it at click time. If there is no
        // ad or its picture URL is empty, no image is loaded and the listener from initViews stays
        // in place.
        mCateAd = data.getData().getCate_ad();
        if (mCateAd == null) {
            return;
        }
        String url = mCateAd.getPic_url();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mPostcard.setImageUrl(url, VolleyHelper.getInstance().getImageLoader());
        // Replaces the fragment's own listener set in initViews, whose onClick has no branch for
        // the postcard.
        mPostcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jumpRightPage(mCateAd,getActivity());
            }
        });
    }

    /**
     * 初始化控件
     *
     * @param root
     */
    private void initViews(View root) {
        //消息容器
        mMsgContainer = root.findViewById(R.id.category_msg_container);
        mMsgContainer.setOnClickListener(this);
        mMsgRedPointTV = (TextView) root.findViewById(R.id.category_msg_red_point_tv);

        //搜索
        mSearchIV = root.findViewById(R.id.category_search_iv);
        mSearchIV.setOnClickListener(this);

        //地址栏
        mNearAddress = (TextView) root.findViewById(R.id.category_address);
        mNearAddress.setOnClickListener(this);


        //第一层级分类列表
        mFirstCategoryRG = (RadioGroup) root.findViewById(R.id.fragment_category_first_rg);
        //设置第一层级分类点击的监听器
        mFirstCategoryRG.setOnCheckedChangeListener(mFirstCategoryListener);

        //宣传大片
        mPostcard = (EMNetWorkImageView) root.findViewById(R.id.fragment_category_postcard_niv);
        mPostcard.setOnClickListener(this);

        //第二层级分类列表
        mSecondCategoryRG = (RadioGroup) root.findViewById(R.id.fragment_category_sec_rg);
        //设置第二层级分类点击的监听器
        mSecondCategoryRG.setOnCheckedChangeListener(mSecondCategoryListener);

        //商品排序
        mSortRG = (RadioGroup) root.findViewById(R.id.fragment_category_sort_rg);

        //商品排序监听
        mSortRG.setOnCheckedChangeListener(mSortListener);

        //商品列表
        mProductListView = (XListView) root.findViewById(R.id.fragment_category_product_list);
        //设置监听器
        mProductListView.setPullRefreshEnable(false);
        // Pull-to-refresh is off, and onRefresh is empty. Load-more is on and drives onLoadMore.
        mProductListView.setXListViewListener(this);
        //开启上拉加载更多功能
        mProductListView.setPullLoadEnable(true);
        if (mAdapter != null) {
            // On a rebuilt view, the adapter from an earlier result is reattached, so its items
            // show until new results arrive.
            mProductListView.setAdapter(mAdapter);
        }
    }

    /**
     * 获取分类列表
     */
    private void getCategoryList() {
        CategoryListApi getCategoryApi = new CategoryListApi();
        // The owner id ties the response to this instance; the matching handler discards results
        // whose owner id differs.
        getCategoryApi.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(getCategoryApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CategoryListApi api) {
        //分类列表请求结果回调
        if (api == null) {
            return;
        }
        if (api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            //无结果
            LogUtil.e("%s", "api has no data");
            return;
        }
        // Stored before any UI call, because the category listeners fired by setFirstCategoryData
        // read this field.
        mCategoryListData = (CategoryListBean) api.getData();
        if (mCategoryListData == null) {
            return;
        }
        //宣传大片
        setPostcard(mCategoryListData);

        //设置第一层级
        setFirstCategoryData(mCategoryListData);
    }


    /**
     * 获取商品列表
     */
    private void getProductList(String id, String orderBy, String page, boolean isLoadMore) {
        ProductListAPI productListApi = new ProductListAPI();
        productListApi.setOwnerId(hashCode());
        // The page travels as a string. isLoadMore goes out with the request and comes back on the
        // response, telling setAdapter whether to append or replace.
        productListApi.setId(id);
        productListApi.setSort(orderBy);
        productListApi.setPage(page);
        productListApi.setIsLoadMore(isLoadMore);
        ApiManager.getInstance().doApi(productListApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListAPI api) {
        //商品列表请回调
        if (api == null) {
            return;
        }
        if (api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            //无结果
            LogUtil.e("%s", "api has no data");
            return;
        }

        // The footer's loading state is stopped before the data checks, so a response without data
        // or a pager still ends the loading.
        mProductListView.stopLoadMore();
        mProductListData = (ProductListBean) api.getData();

        if (mProductListData == null || mProductListData.getData() == null) {
            return;
        }
        ProductListBean.DataBean.PagerBean pageInfo = mProductListData.getData().getPager();
        if (pageInfo == null) {
            return;
        }

        // Category and sort are read from the response rather than from the request site. That way
        // mCurrCateId and mCurrOrderBy describe the list actually shown, and sorting and load-more
        // build on them.
        mCurrCateId = api.getmCateId();
        mCurrOrderBy = api.getmOrderBy();

        mCurrPage = pageInfo.getPage();
        mTotalPage = pageInfo.getTotal_page();
        //如果是最后一页，则隐藏更多
        if (mCurrPage == mTotalPage) {
            // For example, a response with page 3 and total_page 3 hides the footer, while page 2
            // of 3 leaves it for onLoadMore.
            mProductListView.hideLoadMore();
        }

        setAdapter(mProductListData, api.isLoadMore());
    }

    @Override
    public void onRefresh() {
        //不使用下拉刷新
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {

        //如果已经是最后一页了，则直接隐藏不再请求
        if (mTotalPage == mCurrPage) {
            mProductListView.hideLoadMore();
            return;
        }
        // For example, after page 2 of 5 this requests page "3" with the stored category and sort
        // and isLoadMore true, so the result is appended. Before any product response both
        // counters are 0, so the check above only hides the footer.
        getProductList(mCurrCateId, mCurrOrderBy, String.valueOf(mCurrPage + 1), true);

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the stored fields; a view matching none of them
        // does nothing.
        if (v == mSearchIV) {
            SearchActivity.startActivity(getActivity());
        } else if (v == mMsgContainer) {
            MsgActivity.startActivity(getActivity());
        } else if (v == mNearAddress) {
            //跳转到收货地址页面
            ReceiverListActivity.startActivity(getActivity(), 2);
        }
    }

    //第一级分类点击监听
    RadioGroup.OnCheckedChangeListener mFirstCategoryListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // checkedId is the cate_list index stored as the button id. It is saved because
            // mSecondCategoryListener receives only the second-level id and needs this position to
            // find the sub categories.
            mFirstCategoryClickPos = checkedId;
            setSecondCategoryData(checkedId);
        }
    };

    //第二级分类点击监听
    RadioGroup.OnCheckedChangeListener mSecondCategoryListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (mCategoryListData == null || mCategoryListData.getData() == null) {
                return;
            }

            List<CategoryListBean.DataBean.CateListBean> firstList = mCategoryListData.getData().getCate_list();

            if (firstList == null || firstList.size() <= 0) {
                return;
            }

            CategoryListBean.DataBean.CateListBean curr = firstList.get(mFirstCategoryClickPos);
            if (curr == null) {
                return;
            }

            List<CategoryListBean.DataBean.CateListBean.SubCateListBean> subList = curr.getSub_cate_list();

            if (subList == null) {
                return;
            }

            //二级数据
            CategoryListBean.DataBean.CateListBean.SubCateListBean second = null;
            //清除选中时checkedId为-1，此时不取数据
            if (checkedId >= 0) {
                // checkedId is the sub_cate_list index set as the button id in
                // setSecondCategoryData.
                second = subList.get(checkedId);
            }

            if (second == null) {
                return;
            }

            // A second-level choice always restarts at page 1 with the "default" sort and replaces
            // the list. The sort group's checked button is not changed here.
            getProductList(second.getId(), "default", "1", false);
        }
    };

    //商品排序监听
    RadioGroup.OnCheckedChangeListener mSortListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // These are layout resource ids, unlike the index ids of the category buttons. Each
            // choice reloads page 1 of the current category, and any other id does nothing.
            switch (checkedId) {
                //排序价格
                case R.id.fragment_category_price_sort_rb:
                    getProductList(mCurrCateId, "price_asc", String.valueOf(1), false);
                    break;
                //销量
                case R.id.fragment_category_sales_sort_rb:
                    getProductList(mCurrCateId, "sales", String.valueOf(1), false);
                    break;
                //综合(默认)
                case R.id.fragment_category_integrated_sort_rb:
                    getProductList(mCurrCateId, "default", String.valueOf(1), false);
                    break;
            }
        }
    };

    /**
     * 获取附近门店数据
     */
    private void getNearShopData(double longitude, double latitude) {
        ReceiverNearShopApi api = new ReceiverNearShopApi();
        api.setOwnerId(hashCode());
        // Coordinates are sent as decimal strings from String.valueOf.
        api.setLatitude(String.valueOf(latitude));
        api.setLongitude(String.valueOf(longitude));
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverNearShopApi api) {
        //请求 附近门店 回调数据
        if (api == null) {
            return;
        }
        if (api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            //无结果
            LogUtil.e("%s", "api has no data");
            return;
        }

        mNearShopBean = (NearShopBean) api.getData();
        // The response is kept in mNearShopBean even when it lacks the data block.
        if (mNearShopBean == null || mNearShopBean.getData() == null) {
            return;
        }
        ReceiverInfoBean receiverInfoBean = mNearShopBean.getData().getNear_shop();
        if (receiverInfoBean == null) {
            return;
        }
        String receiverName = receiverInfoBean.getReceiver_name();
        // The label changes only when a non-empty receiver name arrives; otherwise the previous
        // text stays.
        if (mNearAddress != null && !TextUtils.isEmpty(receiverName)) {
            mNearAddress.setText("附近门店:" + receiverName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.GetLocationInfoEvent event) {
        //获取到定位成功的消息后需要向服务器获取最新的附近门店地址
        if (event == null) {
            return;
        }
        // Unlike the API results, this event is matched against the hosting activity's hashCode,
        // not the fragment's.
        if (event.getOwnerId() != getActivity().hashCode()) {
            return;
        }

        getNearShopData(event.getLongitude(), event.getLatitude());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshMsgNumEvent event) {
        if (event == null) {
            return;
        }
        int msgNum = event.getMsgNum();
        // A count of 0 makes the badge INVISIBLE, which keeps its layout space. Any other count,
        // negative included, is shown as its number.
        if (msgNum == 0) {
            mMsgRedPointTV.setVisibility(View.INVISIBLE);
        } else {
            mMsgRedPointTV.setText(String.valueOf(msgNum));
            mMsgRedPointTV.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshTabEvent event) {
        // Only a null check; the event has no other effect here.
        if (event == null) {
            return;
        }
    }
}
