/*
 * Builds a news screen with two pagers. The first is a four-image carousel whose row of point
 * images marks the current page. The second has four tab pages, each a NewsTypeTabFragment, headed
 * by NewsIndexView labels whose underline follows the selected page. onCreate fills the drawable
 * and ImageView lists before initView attaches the carousel adapter that reads them, and it calls
 * initPoint only after initView has looked up the point container. setListener then keeps the
 * mCurrent and mNewsTabCurrent indexes and their indicators in step with swipes.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.fragment.NewsTypeTabFragment;
import com.velretix.project.ui.view.NewsIndexView;

import java.util.ArrayList;

public class GameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Drawable ids indexed by carousel page; its size is the carousel's page count.
     */
    private ArrayList<Integer> imgList = new ArrayList<>();
    /**
     * One reusable ImageView per carousel page; index i must pair with imgList index i.
     */
    private ArrayList<ImageView> images = new ArrayList<>();
    private ViewPager mImageViewpager;
    private LinearLayout mPointContainer;
    /**
     * Selected carousel page. It is 0 when initPoint runs, so the first point starts selected.
     */
    private int mCurrent;

    private View mBack;
    private ViewPager mNewsViewPager;
    /**
     * Selected news tab page, which matches the index of the NewsIndexView child that is
     * underlined.
     */
    private int mNewsTabCurrent;

    private LinearLayout mIndexContainer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GameActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_game);
        imgList.add(R.drawable.one);
        imgList.add(R.drawable.three);
        imgList.add(R.drawable.two);
        imgList.add(R.drawable.four);
        // Four views for four drawables; the adapter reads both lists at the same position, so
        // their sizes must agree.
        for (int i = 0; i < 4; i++) {
            ImageView image = new ImageView(this);
            images.add(image);
        }
        initView();
        // Four points, one per carousel page; point i stands for page i.
        initPoint(4);
        setListener();
    }

    private void initPoint(int len) {
        for (int i = 0; i < len; i++) {
            // The inflated root is cast to ImageView, so news_point must be a bare ImageView
            // layout.
            View view = LayoutInflater.from(this).inflate(R.layout.news_point, null);
            ImageView imageView = (ImageView) view;
            if (i == mCurrent) {
                imageView.setImageResource(R.drawable.point_select);
            } else {
                imageView.setImageResource(R.drawable.point_unselect);
            }
            mPointContainer.addView(imageView);
        }
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("资讯");
        mImageViewpager = (ViewPager) findViewById(R.id.image_viewpager);
        mNewsViewPager = (ViewPager) findViewById(R.id.news_viewpager);
        mImageViewpager.setAdapter(new ImageViewPagerAdpter());
        mNewsViewPager = (ViewPager) findViewById(R.id.news_viewpager);
        mNewsViewPager.setAdapter(new NewsViewPagerAdpter(getSupportFragmentManager()));

        mPointContainer = (LinearLayout) findViewById(R.id.point_container);
        // Its children are cast to NewsIndexView by the news pager listener, in the same order as
        // the news pages.
        mIndexContainer = (LinearLayout) findViewById(R.id.pager_index_container);
        NewsIndexView item1 = (NewsIndexView) findViewById(R.id.index_item_1);
        NewsIndexView item2 = (NewsIndexView) findViewById(R.id.index_item_2);
        NewsIndexView item3 = (NewsIndexView) findViewById(R.id.index_item_3);
        NewsIndexView item4 = (NewsIndexView) findViewById(R.id.index_item_4);
        item1.setData("健康");
        item2.setData("购物");
        item3.setData("时尚");
        item4.setData("热门");
        // Only the first label is underlined at start, matching the news pager's initial page 0.
        item1.changeIndexLine(true);
    }

    private void setListener() {
        mImageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                // Every point is repainted so exactly one shows as selected; for position 2,
                // points 0, 1 and 3 become unselected and point 2 becomes selected.
                for (int i = 0; i < mPointContainer.getChildCount(); i++) {
                    ImageView child = (ImageView) mPointContainer.getChildAt(i);
                    if (i == position) {
                        child.setImageResource(R.drawable.point_select);
                    } else {
                        child.setImageResource(R.drawable.point_unselect);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mNewsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mNewsTabCurrent = position;
                // Child index i is assumed to be the label for news page i; a container holding
                // other views would make the cast fail.
                for (int i = 0; i < mIndexContainer.getChildCount(); i++) {
                    if (i == mNewsTabCurrent) {
                        NewsIndexView child = (NewsIndexView) mIndexContainer.getChildAt(i);
                        child.changeIndexLine(true);

                    } else {
                        NewsIndexView child = (NewsIndexView) mIndexContainer.getChildAt(i);
                        child.changeIndexLine(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        }
    }

    class ImageViewPagerAdpter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // The cached ImageView for the position is given its drawable and added. Returning the
            // view itself as the page key is what lets isViewFromObject compare by identity.
            images.get(position).setImageResource(imgList.get(position));
            viewGroup.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            // Only detaches the view; it stays in images and is reused when the page is created
            // again.
            viewGroup.removeView(images.get(position));
        }

    }

    class NewsViewPagerAdpter extends FragmentPagerAdapter {

        public NewsViewPagerAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every tab gets a NewsTypeTabFragment with no arguments. FragmentPagerAdapter calls this
            // only when it holds no fragment for the position.
            return new NewsTypeTabFragment();
        }

        @Override
        public int getCount() {
            // Fixed at four, matching the four NewsIndexView labels set in initView.
            return 4;
        }
    }

}
