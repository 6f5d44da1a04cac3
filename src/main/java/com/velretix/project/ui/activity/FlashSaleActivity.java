/*
 * Shows flash-sale promotion groups in two RecyclerViews: one for ongoing sales and one for sales
 * about to begin, plus a banner image. Tapping a tab shows that tab's list and indicator line,
 * then sends a PromotionHomeApi request through ApiManager tagged with this activity's hashCode.
 * The response comes back as an EventBus event on the main thread. onEventMainThread drops events
 * whose owner id differs, then fills the banner and routes the groups to an adapter chosen by the
 * type field in the response body. EventBus registration in onCreate and unregistration in
 * onDestroy bound the window in which responses can be received.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.PromotionHomeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.AdBean;
import com.velretix.project.bean.PromotionHomeBean;
import com.velretix.project.databinding.ActivityFlashSaleBinding;
import com.velretix.project.enumbean.FlashSaleEnum;
import com.velretix.project.ui.adapter.PanicBuyingAdapter;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.util.JumpUtil;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.OnWithIdItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class desc : 限时抢购
 */
public class FlashSaleActivity extends BaseActivity implements View.OnClickListener {

    private View mBack;
    private TextView mAboutToBegin;
    private TextView mOnGoing;
    private EMNetWorkImageView mBanner;
    private View mOnGoingLine;
    private View mAboutToBeginLine;
    private ActivityFlashSaleBinding binding;
    /**
     * Bound to recyclerView; it only receives lists from responses whose type equals the CUR_OPEN
     * content.
     */
    private PanicBuyingAdapter curOpenAdapter;
    /**
     * Bound to recyclerViewTwo; it only receives lists from responses whose type equals the
     * UN_OPEN content.
     */
    private PanicBuyingAdapter unOpenAdapter;
    /**
     * Top ad from the latest response that carried data, read again when the banner is tapped.
     */
    private AdBean mPromotionTop;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FlashSaleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registration comes before the first request is sent, so the subscriber is already
        // listening when the response is posted.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flash_sale);
        initView();
        // Only the ongoing list is requested at start; the upcoming list is fetched the first time
        // its tab is tapped.
        getFlashData(FlashSaleEnum.CUR_OPEN.getContent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, responses still in flight are no longer delivered to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        curOpenAdapter = new PanicBuyingAdapter(this, FlashSaleEnum.CUR_OPEN);
        binding.recyclerView.setAdapter(curOpenAdapter);

        binding.recyclerViewTwo.setLayoutManager(new LinearLayoutManager(this));
        unOpenAdapter = new PanicBuyingAdapter(this, FlashSaleEnum.UN_OPEN);
        binding.recyclerViewTwo.setAdapter(unOpenAdapter);

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("限时抢购");
        mAboutToBegin = (TextView) findViewById(R.id.flash_sale_about_to_begin);
        mAboutToBegin.setOnClickListener(this);

        mOnGoing = (TextView) findViewById(R.id.flash_sale_on_going);
        mOnGoing.setOnClickListener(this);

        mOnGoingLine = findViewById(R.id.flash_sale_on_going_line);
        mAboutToBeginLine = findViewById(R.id.flash_sale_about_to_begin_line);

        mBanner = (EMNetWorkImageView) findViewById(R.id.flash_sale_banner_iv);
        mBanner.setOnClickListener(this);
    }

    private void getFlashData(String type) {
        PromotionHomeApi api = new PromotionHomeApi();
        // The owner id is how onEventMainThread tells this screen's responses apart from those of
        // any other subscriber of the same event type.
        api.setOwnerId(hashCode());
        api.setType(type);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PromotionHomeApi promotionHomeApi) {
        // Every subscriber receives each PromotionHomeApi event, so one whose owner id is not this
        // instance's hashCode is ignored.
        if (promotionHomeApi == null || promotionHomeApi.getOwnerId() != hashCode()) {
            return;
        }
        if (!promotionHomeApi.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        // The cast assumes this API always stores a PromotionHomeBean as its data.
        PromotionHomeBean bean = (PromotionHomeBean) promotionHomeApi.getData();
        if (bean == null || bean.getData() == null) {
            return;
        }
        //设置banner
        setupTopView(bean);

        // The banner is updated first, so a response with an empty group list still refreshes the
        // banner.
        setupPromotionGroupView(bean);

    }

    private void setupPromotionGroupView(PromotionHomeBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        String type = bean.getData().getType();
        List<PromotionHomeBean.DataBean.PromotionGroupsBean> promotionGroups = bean.getData().getPromotion_groups();
        // A null or empty group list returns without touching either adapter, so the list from an
        // earlier response stays on screen.
        if (promotionGroups == null || promotionGroups.size() <= 0) {
            return;
        }
        // The type echoed in the response picks the list, not the tab currently shown. A type
        // matching neither constant changes neither adapter.
        if (FlashSaleEnum.UN_OPEN.getContent().equals(type)) {
            unOpenAdapter.setList(promotionGroups);
            // The click listener is set again on every response; both listeners open
            // ProductDetailActivity with the tapped goods id.
            unOpenAdapter.setOnSaleItemClickListener(new OnWithIdItemClickListener() {
                @Override
                public void onClick(String goodsId) {
                    ProductDetailActivity.Companion.startActivity(FlashSaleActivity.this, goodsId);
                }
            });
        } else if (FlashSaleEnum.CUR_OPEN.getContent().equals(type)) {
            curOpenAdapter.setList(promotionGroups);
            curOpenAdapter.setOnSaleItemClickListener(new OnWithIdItemClickListener() {
                @Override
                public void onClick(String goodsId) {
                    ProductDetailActivity.Companion.startActivity(FlashSaleActivity.this, goodsId);
                }
            });
        }

    }

    private void setupTopView(PromotionHomeBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        // This is assigned before the null check, so a response without a top ad clears the value
        // the banner click uses.
        mPromotionTop = bean.getData().getPromotion_top();

        if (mPromotionTop == null) {
            return;
        }

        String pic_url = mPromotionTop.getPic_url();
        // An empty URL leaves whatever image the banner already shows.
        if (!TextUtils.isEmpty(pic_url)) {
            mBanner.setImageUrl(pic_url, VolleyHelper.getInstance().getImageLoader());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mAboutToBegin) {
            onAboutToBeginClick();
        } else if (v == mOnGoing) {
            onGoingClick();
        } else if (v == mBanner) {
            // Uses the ad stored by the latest setupTopView call, which may be null if no top ad
            // arrived yet.
            JumpUtil.jumpRightPage(mPromotionTop, this);
        }
    }

    private void onGoingClick() {
        // Each tap on a tab sends a fresh request, so switching back to a tab reloads its list
        // instead of reusing cached data.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerViewTwo.setVisibility(View.GONE);
        mOnGoingLine.setVisibility(View.VISIBLE);
        mAboutToBeginLine.setVisibility(View.GONE);
        getFlashData(FlashSaleEnum.CUR_OPEN.getContent());
    }

    private void onAboutToBeginClick() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.recyclerViewTwo.setVisibility(View.VISIBLE);
        mAboutToBeginLine.setVisibility(View.VISIBLE);
        mOnGoingLine.setVisibility(View.GONE);
        getFlashData(FlashSaleEnum.UN_OPEN.getContent());
    }
}
