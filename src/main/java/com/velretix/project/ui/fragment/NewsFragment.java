/*
 * Builds the news page: an image banner of promotion entries above a tab strip with a pager of
 * per-type news list fragments. onCreateView finds the views and fires a home request and a type
 * request, both tagged with this instance's hashCode. Their EventBus responses on the main thread
 * fill the banner and the tabs, in whichever order they arrive. mActBeanList and mImages are
 * shared between banner setup and click handling, and mTitles and mFragments between setTabs and
 * the pager adapter. Registration lasts from onCreate to onDestroy, and banner autoplay follows
 * onStart and onStop.
 */
package com.velretix.project.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velretix.project.R;
import com.velretix.project.api.NewsHomeApi;
import com.velretix.project.api.NewsTypeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.GlideImageLoader;
import com.velretix.project.bean.AdBean;
import com.velretix.project.bean.NewsHomeBean;
import com.velretix.project.bean.NewsTypeBean;
import com.velretix.project.util.JumpUtil;
import com.velretix.project.util.LogUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻–Fragment
 */

public class NewsFragment extends BaseFragment implements OnBannerListener {
    private Banner mBanner;
    private SlidingTabLayout slidingtabLayout;
    private ViewPager newsViewpager;
    private MyPagerAdapter mAdapter;
    private NewsTypeBean mNewsTypeBean;
    /**
     * add ui and data for banner
     */
    private List<AdBean> mActBeanList;
    /**
     * Banner image URLs. The list is created in initData and then cleared and refilled on each
     * home response, and the banner is given this same list.
     */
    private List<String> mImages;
    private NewsHomeBean mNewsHomeBean;

    /**
     * Rebuilt by each setTabs call and read live by the pager adapter and the tab layout.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = null;
    private int[] mIds = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_news, container, false);
        initViews(view);
        // initData has to run before getData, because a home response calls mImages.clear() and
        // the list must already exist.
        initData();
        getData();
        return view;
    }

    private void getData() {
        NewsHomeApi api = new NewsHomeApi();
        api.setOwnerId(this.hashCode());
        ApiManager.getInstance().doApi(api);
        NewsTypeApi typeApi = new NewsTypeApi();
        typeApi.setOwnerId(this.hashCode());
        ApiManager.getInstance().doApi(typeApi);
    }

    private void initData() {
        mImages = new ArrayList<>();
    }

    private void initViews(View view) {
        mBanner = (Banner) view.findViewById(R.id.home_banner);
        slidingtabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingtab_layout);
        newsViewpager = (ViewPager) view.findViewById(R.id.news_viewpager);
    }

    /**
     * Runs every time banner data arrives. It reapplies all settings to the same Banner and
     * restarts it with the current image list, advancing every 5000 ms.
     */
    private void initBanner() {
        //Set the style of the Banner
        mBanner.setBannerStyle(1);
        //Set the loader(loadImage)
        mBanner.setImageLoader(new GlideImageLoader());
        //Set the list of pictures
        mBanner.setImages(mImages);

        //Set the animation
        mBanner.setBannerAnimation(Transformer.Default);
        //Set the auto play
        mBanner.isAutoPlay(true);
        //Set the delay time
        mBanner.setDelayTime(5000);
        //Set the location of the indicator
        mBanner.setIndicatorGravity(7);
        // Taps on a slide come back to OnBannerClick with the slide's position.
        mBanner.setOnBannerListener(this);
        //Start banner
        mBanner.start();
    }

    @Override
    public void OnBannerClick(int position) {
        // The position is used directly as an index into mActBeanList; an absent or empty list
        // ignores the tap.
        if (mActBeanList == null || mActBeanList.size() <= 0) {
            return;
        }
        AdBean adBean = mActBeanList.get(position);
        if (adBean == null) {
            return;
        }
        JumpUtil.jumpRightPage(adBean, getActivity());
    }


    @Override
    public void onStart() {
        // Autoplay resumes each time the fragment becomes visible again and is stopped in onStop.
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsTypeApi event) {
        // Only the type response tagged by this instance's getData is used; type responses for
        // other owners are ignored.
        if (event == null || event.getOwnerId() != hashCode()) {
            return;
        }
        if (!event.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        mNewsTypeBean = (NewsTypeBean) event.getData();
        if (mNewsTypeBean != null && mNewsTypeBean.getData() != null) {
            setTabs();
        }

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
            setupBannerData(mNewsHomeBean);
        }

    }

    /**
     * An empty or missing act list returns before mImages is cleared, so any banner already shown
     * keeps its images. Null entries are left out of the URL list.
     */
    private void setupBannerData(NewsHomeBean dataBean) {
        if (dataBean == null || dataBean.getData() == null) {
            return;
        }
        NewsHomeBean.DataBean data = dataBean.getData();
        mActBeanList = data.getAct_list();
        if (mActBeanList == null || mActBeanList.size() <= 0) {
            return;
        }
        mImages.clear();
        for (int i = 0; i < mActBeanList.size(); i++) {
            AdBean adBean = mActBeanList.get(i);
            if (adBean != null) {
                mImages.add(adBean.getPic_url());

            }
        }
        initBanner();
    }

    /**
     * Copies each type's name and id into parallel arrays. For example, 3 types give mTitles and
     * mIds of length 3 and three NewsTypeTabFragment pages, each built for its own id. A new
     * adapter on the child fragment manager is set each time.
     */
    private void setTabs() {
        List<NewsTypeBean.DataBean.TypeItemsBean> list = mNewsTypeBean.getData().getType_items();

        int mApiSize = list.size();
        mTitles = new String[mApiSize];
        mIds = new int[mApiSize];

        for (int i = 0; i < mApiSize; i++) {
            mTitles[i] = list.get(i).getName();
            mIds[i] = list.get(i).getId();
        }

        mFragments.clear();
        for (Integer id : mIds) {
            mFragments.add(NewsTypeTabFragment.getInstance(id));
        }
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        newsViewpager.setAdapter(mAdapter);
        // The tab layout gets the titles and fragment list directly, alongside the pager it
        // follows.
        slidingtabLayout.setViewPager(newsViewpager, mTitles, getActivity(), mFragments);
    }

    /**
     * Reads the outer fields on every call. Titles and fragments are built from the same type
     * list, so each position matches in both.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
