/*
 * Shows a three-page onboarding pager of centred images. A submit button appears only on the last
 * page, and tapping it opens MainActivity and closes this screen. onCreate builds the image list
 * before initViews attaches the adapter that reads it, and it writes the guide_flag preference as
 * soon as the screen is created.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velretix.project.R;
import com.velretix.project.util.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * Class desc : 引导页
 */
public class GuideActivity extends BaseActivity {

    /**
     * One ImageView per guide page, reused by the adapter each time a page is instantiated.
     */
    private ArrayList<ImageView> mImageViews;
    private ViewPager mGuideViewPager;
    private View mSubmit;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initData();
        initViews();

        // Written on every creation, whether or not the user reaches the last page.
        SharedPreferenceUtils.putString("guide_flag", "appeal");
    }

    private void initData() {
        mImageViews = new ArrayList<ImageView>();
        // Three pages; each loop index selects that page's drawable inside createImageView.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = createImageView(i);
            if (imageView != null) {
                mImageViews.add(imageView);
            }
        }
    }

    @NonNull
    private ImageView createImageView(int position) {
        ImageView welImg = new ImageView(this);
        welImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        welImg.setScaleType(ImageView.ScaleType.CENTER);
        // A position other than 0, 1 or 2 falls through and yields an ImageView with no drawable.
        switch (position) {
            case 0:
                welImg.setImageDrawable(getResources().getDrawable(R.drawable.guide1));
                break;
            case 1:
                welImg.setImageDrawable(getResources().getDrawable(R.drawable.guide2));
                break;
            case 2:
                welImg.setImageDrawable(getResources().getDrawable(R.drawable.guide3));
                break;

        }
        return welImg;
    }

    private void initViews() {
        mGuideViewPager = (ViewPager) findViewById(R.id.guide_vp);
        mGuideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last page only because initData builds three views; changing the
                // page count means changing this constant too.
                if (position == 2) {
                    mSubmit.setVisibility(View.VISIBLE);
                } else {
                    mSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mGuideViewPager.setAdapter(new WelComePageAdapter());
        mSubmit = findViewById(R.id.guide_submit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startActivity(GuideActivity.this);
                // Finishing removes the guide from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        });
    }

    class WelComePageAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is returned as the page key, which isViewFromObject checks by
            // identity.
            View view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImageViews.get(position));
        }

    }
}
