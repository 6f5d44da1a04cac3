/*
 * Builds one home-page category module: a banner image, a title and a list of recommended goods.
 * setData stores the module in mData, which the banner's tap handler reads; the handler copies the
 * name, action type, action value and picture into a new AdBean for JumpUtil. Each goods entry
 * becomes a GoodRecommendItemView that opens the product detail screen when tapped and receives
 * the image-click listener that was set beforehand.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.AdBean;
import com.velretix.project.bean.HomePageBean;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.JumpUtil;
import com.velretix.project.util.OnImageViewClickListener;
import com.velretix.project.util.SafeParseUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CateModView extends RelativeLayout {

    private final Context mContext;

    public CateModView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.cate_mod_view, this);
        initView();
    }

    private EMNetWorkImageView mImg;
    private TextView mTitle;
    private LinearLayout mContainer;

    private void initView() {
        mImg = findViewById(R.id.cate_mode_banner_iv);
        mImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads mData, so it depends on setData having run first. The copy turns the
                // module into the AdBean form that jumpRightPage accepts.
                AdBean adBean = new AdBean();
                adBean.setName(mData.getName());
                adBean.setAct_type(mData.getAct_type());
                adBean.setAct_val(mData.getAct_val());
                adBean.setPic_url(mData.getPic_url());
                JumpUtil.jumpRightPage(adBean, getContext());
            }
        });
        mTitle = findViewById(R.id.cate_mode_title);
        mContainer = findViewById(R.id.cate_mod_container);
    }

    private HomePageBean.DataBean.CateModsBean mData;

    public void setData(@NotNull HomePageBean.DataBean.CateModsBean cateModsBean) {
        mData = cateModsBean;
        mImg.setImageUrl(cateModsBean.getPic_url(), VolleyHelper.getInstance().getImageLoader());
        mTitle.setText(cateModsBean.getName());
        final List<HomePageBean.DataBean.CateModsBean.GoodsListBean> goodsListBeans = cateModsBean.getGoods_list();
        // Items are appended to mContainer without clearing it first, so every call adds to what
        // earlier calls placed.
        if (goodsListBeans != null && goodsListBeans.size() > 0) {
            for (int i = 0; i < goodsListBeans.size(); i++) {
                final HomePageBean.DataBean.CateModsBean.GoodsListBean goodsListBean = goodsListBeans.get(i);
                if (goodsListBean != null) {
                    GoodRecommendItemView goodRecommendItemView = new GoodRecommendItemView(mContext);
                    // The flag is true only for the last item; with 3 goods, only index 2 gets
                    // true.
                    goodRecommendItemView.setData(goodsListBean, goodsListBeans.size() - 1 == i);
                    goodRecommendItemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductDetailActivity.Companion.startActivity(mContext, goodsListBean.getId(), goodsListBean.getMain_pic());
                        }
                    });
                    // The listener is read at this moment, so setOnImageViewClickListener must be
                    // called before setData for the items to receive it.
                    goodRecommendItemView.setClick(onImageViewClickListener);
                    mContainer.addView(goodRecommendItemView);
                }
            }
        }
    }

    private OnImageViewClickListener onImageViewClickListener;

    public void setOnImageViewClickListener(OnImageViewClickListener onImageViewClickListener) {
        this.onImageViewClickListener = onImageViewClickListener;
    }

    /**
     * Parses the category id with SafeParseUtil and posts it as the target position, tagged with
     * the hosting context's hash code.
     */
    private void sendJumpCateEvent(String three_cate_id) {
        Events.JumpToCateEvent jump = new Events.JumpToCateEvent();
        jump.setOwnerId(mContext.hashCode());
        jump.setPos(SafeParseUtil.parseInt(three_cate_id));
        EventBus.getDefault().post(jump);
    }

}
