/*
 * Hosts the points shop. Four tabs sit in a ViewPager backed by ScorePagerAdpter, and four
 * NewsIndexView labels above them show an underline that follows the selected page. onCreate
 * registers with EventBus before it requests ScoreHomeinfoApi, and the reply sets the header
 * picture and the score text. Registration lasts until onDestroy. The back view closes the screen,
 * and the record label opens IntegralRecordActivity.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ScoreHomeinfoApi;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.ScoreHomeinfoBean;
import com.velretix.project.ui.fragment.IntegralFragment;
import com.velretix.project.ui.fragment.NewsTypeTabFragment;
import com.velretix.project.ui.fragment.ScoreCouPonFragment;
import com.velretix.project.ui.fragment.ScoreCouponExchangeFragment;
import com.velretix.project.ui.fragment.ScoreRecommedFragment;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.NewsIndexView;
import com.velretix.project.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreShopActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private LinearLayout mIndexContainer;
    private NewsIndexView mNewsIndexView1;
    private NewsIndexView mNewsIndexView2;
    private NewsIndexView mNewsIndexView3;
    private NewsIndexView mNewsIndexView4;
    /**
     * Index of the selected page. Only onPageSelected updates it, and only to redraw the
     * underlines.
     */
    private int mNewsTabCurrent;
    View mBack;
    View mStateView;
    TextView mTitle;
    TextView tvScore,mintegralRecord;
    EMNetWorkImageView scoreImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered guard stops EventBus from throwing on a second registration.
        // Registering before getData ensures the reply is not posted while nothing is subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initWindow();
        BaseApplication.getInstance().addActivity(this);
        setContentView(R.layout.score_layout);
        initView();
        getData();
    }

    private void getData() {
        ScoreHomeinfoApi api = new ScoreHomeinfoApi();
        ApiManager.getInstance().doApi(api);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScoreHomeinfoApi api) {
        if (api != null && api.hasData()) {
            ScoreHomeinfoBean data = (ScoreHomeinfoBean) api.getData();
            if (data == null || data.getData() == null) return;

            // A reply without score_ad leaves the picture as it is.
            if (data.getData().getScore_ad() != null) {
                scoreImg.setImageUrl(data.getData().getScore_ad().getPic_url(),VolleyHelper.getInstance().getImageLoader());
            }
            // The score label is the points word followed by the raw score; for example, a score
            // of 120 shows the word and then 120.
            tvScore.setText("积分"+data.getData().getScore());
        } else {
            LogUtil.e("%s", "api has no data");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in the same way as registration, so unregistering never throws for an instance
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ScoreShopActivity.class));
    }

    private void initView() {
        mStateView = findViewById(R.id.common_state_bar);
        initTitleBarStatus(mStateView);
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView)findViewById(R.id.common_title_tv);
        mintegralRecord = (TextView)findViewById(R.id.tv_integral_record);
        mintegralRecord.setOnClickListener(this);
        mTitle.setText("积分商城");

        scoreImg =(EMNetWorkImageView)findViewById(R.id.scroe_top_image);
        tvScore = (TextView)findViewById(R.id.tv_score);
        mViewPager = (ViewPager) findViewById(R.id.news_viewpager);
        // The adapter uses the support fragment manager, so the tab fragments follow this
        // activity's lifecycle.
        mViewPager.setAdapter(new ScorePagerAdpter(getSupportFragmentManager()));

        mIndexContainer = (LinearLayout) findViewById(R.id.pager_index_container);
        mNewsIndexView1 = (NewsIndexView) findViewById(R.id.index_item_1);
        mNewsIndexView2 = (NewsIndexView) findViewById(R.id.index_item_2);
        mNewsIndexView3 = (NewsIndexView) findViewById(R.id.index_item_3);
        mNewsIndexView4 = (NewsIndexView) findViewById(R.id.index_item_4);

        mNewsIndexView1.setData("推荐");
        mNewsIndexView2.setData("优惠券");
        mNewsIndexView3.setData("积分兑换");
        mNewsIndexView4.setData("优惠兑换");

        mNewsIndexView1.changeIndexLine(true);
        mNewsIndexView1.setOnClickListener(this);
        mNewsIndexView2.setOnClickListener(this);
        mNewsIndexView3.setOnClickListener(this);
        mNewsIndexView4.setOnClickListener(this);

        // ViewPager的事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Only the child at the selected index gets the underline. This relies on the
                // container's children all being NewsIndexViews, in the same order as the pages.
                mNewsTabCurrent = position;
                for (int i = 0; i < mIndexContainer.getChildCount(); i++) {
                    if (i == mNewsTabCurrent) {
                        ((NewsIndexView) mIndexContainer.getChildAt(i)).changeIndexLine(true);
                    } else {
                        ((NewsIndexView) mIndexContainer.getChildAt(i)).changeIndexLine(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();
        } else if (view == mNewsIndexView1) {
            mNewsIndexView1.changeIndexLine(true);
            mViewPager.setCurrentItem(0);
        } else if (view == mNewsIndexView2) {
            mNewsIndexView2.changeIndexLine(true);
            mViewPager.setCurrentItem(1);
        } else if (view == mNewsIndexView3) {
            mNewsIndexView3.changeIndexLine(true);
            mViewPager.setCurrentItem(2);
        }else if (view == mNewsIndexView4){
            mNewsIndexView4.changeIndexLine(true);
            mViewPager.setCurrentItem(3);
        }else if(view == mintegralRecord){
            IntegralRecordActivity.startActivity(this);
        }
    }

    // viewPager适配器。
    class ScorePagerAdpter extends FragmentPagerAdapter {

        public ScorePagerAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ScoreRecommedFragment();
                case 1:
                    return new ScoreCouPonFragment();
                case 2:
                    return new IntegralFragment();
                case 3:
                    return new ScoreCouponExchangeFragment();
                default:
                    return new NewsTypeTabFragment();
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of labels in the index container and the number of
            // getItem cases.
            return 4;
        }
    }
}
