/*
 * Shows the paged product list for one keyword. The keyword arrives in the start intent, the first
 * page is requested in onCreate, and the search box, the sort buttons and the list footer each
 * send a new ProductSearchAPI request. Replies come back as EventBus events, and the handler keeps
 * the reply's keyword, sort order, page and total pages. Load-more requests build on that state by
 * asking for the next page: a request made with isLoadMore true appends rows, and any other
 * request replaces them. The activity also answers add-to-cart replies with a toast and a request
 * for the cart count.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velretix.project.R;
import com.velretix.project.api.AddToCartApi;
import com.velretix.project.api.CartProductNumApi;
import com.velretix.project.api.ProductSearchAPI;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.ProductListBean;
import com.velretix.project.ui.adapter.SearchResultProductListAdapter;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Project: project
 * 搜索结果
 * <p>
 */

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * The "keyword" extra is read back by parseIntent, so both must use the same key.
     */
    public static void startActivity(Context context, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    private View mBack;
    private EditText mSearchBox;
    private RadioGroup mSortRG;
    private XListView mProductListView;

    /**
     * The sort order sent with the next search-box or load-more request. It changes only when a
     * reply arrives, taking that reply's sort order.
     */
    private String mCurrOrderBy = "default";
    private String mCurrKeyword;

    /**
     * Page numbers from the last reply's pager; onLoadMore compares them to decide whether another
     * page exists.
     */
    private int mCurrPage;
    private int mTotalPage;
    private SearchResultProductListAdapter mAdapter;
    private ProductListBean mProductListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search_result);
        parseIntent();
        initViews();
        // Page numbers are sent as strings, and every fresh search starts at page "1".
        getProductList(mCurrKeyword, mCurrOrderBy, String.valueOf(1), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void parseIntent() {
        mCurrKeyword = getIntent().getStringExtra("keyword");
    }

    private void getProductList(String keyword, String orderBy, String page, boolean isLoadMore) {
        ProductSearchAPI api = new ProductSearchAPI();
        api.setOwnerId(hashCode());
        api.setKeyWord(keyword);
        api.setSort(orderBy);
        api.setPage(page);
        api.setIsLoadMore(isLoadMore);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSearchAPI api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }


        mProductListData = (ProductListBean) api.getData();

        if (mProductListData == null || mProductListData.getData() == null) {
            return;
        }

        ProductListBean.DataBean.PagerBean pager = mProductListData.getData().getPager();
        // Without a pager the reply is dropped before any state changes, so the page counts keep
        // their previous values.
        if(pager==null)
            return;
        // The current keyword and sort follow the reply rather than the order requests were sent
        // in, so a later load-more continues the query that was last answered.
        mCurrKeyword = api.getKeyword();
        mCurrOrderBy = api.getmOrderBy();


        mCurrPage = pager.getPage();
        mTotalPage = pager.getTotal_page();
        // On the last page (for example page 3 of 3) the footer is hidden, so no further load-more
        // is offered.
        if (mCurrPage == mTotalPage) {
            mProductListView.hideLoadMore();
        }

        setAdapter(mProductListData, api.isLoadMore());
    }

    /**
     * A load-more reply appends to the list and ends the footer's loading state. Any other reply
     * replaces the list. An empty first page shows a toast and clears a list that is already shown;
     * an empty load-more page only ends the footer's loading state.
     */
    private void setAdapter(ProductListBean bean, boolean isLoadMore) {
        if (bean == null || bean.getData() == null)
            return;
        List<ProductListBean.DataBean.GoodsListBean> list = bean.getData().getGoods_list();
        if (list != null && list.size() > 0) {
            // The adapter and its item-click listener are built once, on the first non-empty page.
            // Tapping an item opens ProductDetailActivity with that product's goods_id and
            // productSn.
            if (mAdapter == null) {
                mAdapter = new SearchResultProductListAdapter(this);
                mAdapter.setOnItemClickListener(new SearchResultProductListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(String goods_id, String productSn) {
                        ProductDetailActivity.Companion.startActivity(SearchResultActivity.this,goods_id,productSn);
                    }
                });
                mProductListView.setAdapter(mAdapter);
            }
            if (isLoadMore) {
                mAdapter.appendList(list);
                mProductListView.stopLoadMore();
            } else {
                mAdapter.setList(list);
            }
        } else if (isLoadMore) {
            mProductListView.stopLoadMore();
        } else {
            ToastHelper.showToast("暂无商品");
            if (mAdapter != null) {
                mAdapter.setList(new ArrayList<ProductListBean.DataBean.GoodsListBean>());
            }
        }
    }

    private void initViews() {

        initTitleBarStatus(findViewById(R.id.search_result_state_bar));
        mBack = findViewById(R.id.search_result_back);
        mBack.setOnClickListener(this);

        mSearchBox = (EditText) findViewById(R.id.search_result_et);
        mSearchBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    hideSoftwareKeyBroad();
                    // mCurrKeyword is set straight from the box, even when it is blank, but only a
                    // non-blank keyword is searched. The search keeps the current sort and starts
                    // at page 1.
                    mCurrKeyword = mSearchBox.getText().toString().trim();
                    if (!TextUtils.isEmpty(mCurrKeyword)) {
                        getProductList(mCurrKeyword, mCurrOrderBy, String.valueOf(1), false);
                    }
                }
                return false;
            }
        });
        // Shows the keyword the screen was opened with.
        mSearchBox.setText(mCurrKeyword);


        mSortRG = (RadioGroup) findViewById(R.id.search_result_sort_rg);
        mSortRG.setOnCheckedChangeListener(mSortListener);
        // Checks the first sort button so that the default order appears selected.
        RadioButton defaultRB = (RadioButton) mSortRG.getChildAt(0);
        defaultRB.setChecked(true);

        mProductListView = (XListView) findViewById(R.id.search_result_product_list);
        // Only the load-more footer is active here, because pull-to-refresh is turned off.
        mProductListView.setPullRefreshEnable(false);
        mProductListView.setXListViewListener(this);
        mProductListView.setPullLoadEnable(true);
    }

    private void hideSoftwareKeyBroad() {
        InputMethodManager imm =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onClick(View view) {

        if (view == mBack) {
            finish();
        }
    }

    /**
     * Each sort choice restarts the current keyword at page 1 with a fixed sort value, which
     * replaces the list; mCurrOrderBy picks up the new value from the reply. Ids not listed send
     * nothing.
     */
    RadioGroup.OnCheckedChangeListener mSortListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.search_result_integrated_sort_rb:
                    getProductList(mCurrKeyword, "default", String.valueOf(1), false);
                    break;
                case R.id.search_result_price_sort_rb:
                    getProductList(mCurrKeyword, "price_asc", String.valueOf(1), false);
                    break;
                case R.id.search_result_sales_sort_rb:
                    getProductList(mCurrKeyword, "sales", String.valueOf(1), false);
                    break;
                default:
                    break;


            }
        }
    };


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // With page 2 of 3 shown, this asks for page "3" and appends it. Once the current page
        // equals the total, the footer is hidden instead. Before any reply both values are 0, so
        // the footer is hidden then too.
        if (mTotalPage == mCurrPage) {
            mProductListView.hideLoadMore();
        } else {
            getProductList(mCurrKeyword, mCurrOrderBy, String.valueOf(mCurrPage + 1), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddToCartApi api) {
        if (api == null)
            return;
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        BaseBean baseBean = (BaseBean) api.getData();
        if (baseBean.getCode() == 200) {
            Toast.makeText(this, "加入购物车成功", Toast.LENGTH_SHORT).show();
            ApiManager.getInstance().doApi(new CartProductNumApi());
        } else {
            Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
        }


    }

}
