/*
 * Shows one news item as a list row inflated from its own layout: a thumbnail, title, publish
 * time, type tag, a like marker and counts. setData writes each field only when its string is
 * non-empty, so a reused row keeps earlier values for any empty field. The thumbnail is loaded
 * through the image loader of the VolleyHelper singleton.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.NewsHomeBean;

public class NewsTypeListItemView extends LinearLayout {

    private EMNetWorkImageView newsItemImage;
    private TextView newsItemTitle;
    private TextView newsItemTime;
    private TextView newsItemTag;
    private TextView newsItemVote;
    private TextView newsItemComment;

    private LinearLayout llSupport;
    private ImageView ivSupport;

    public NewsTypeListItemView(Context context) {
        this(context, null);
    }

    public NewsTypeListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsTypeListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_type_list_item, this);
        newsItemImage = (EMNetWorkImageView) view.findViewById(R.id.news_item_image);
        newsItemTitle = (TextView) view.findViewById(R.id.news_item_title);
        newsItemTime = (TextView) view.findViewById(R.id.news_item_time);
        newsItemTag = (TextView) view.findViewById(R.id.news_item_tag);
        newsItemVote = (TextView) view.findViewById(R.id.news_item_vote);
        newsItemComment  = (TextView) view.findViewById(R.id.news_item_comment);
        // These two views are looked up on the row itself rather than on the inflated view.
        // inflate with this as the root returns this row, so both lookups search the same tree.
        llSupport = (LinearLayout) findViewById(R.id.ll_support);
        ivSupport = (ImageView) findViewById(R.id.iv_support);
    }

    public void setData(NewsHomeBean.DataBean.NewsItemsBean data) {
        // A null item returns before any view is touched.
        if (data == null) return;
        String imageUrl = data.getThumb();
        if (!TextUtils.isEmpty(imageUrl))
            newsItemImage.setImageUrl(imageUrl, VolleyHelper.getInstance().getImageLoader());
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title))
            newsItemTitle.setText(title);
        String pubTime = data.getPub_time();
        if (!TextUtils.isEmpty(pubTime))
            newsItemTime.setText(pubTime);
        String tagText = data.getType_name();
        if (!TextUtils.isEmpty(tagText))
            newsItemTag.setText(tagText);
        String isDoLike = data.getIsDoLike();
        // A like flag of "0" picks the vote1 background and any other non-empty value picks vote2;
        // an empty flag leaves the current background.
        if (!TextUtils.isEmpty(isDoLike)) {
            if (isDoLike.equals("0")) {
                ivSupport.setBackgroundResource(R.drawable.vote1);
            }else{
                ivSupport.setBackgroundResource(R.drawable.vote2);
            }
        }
        String likeNum = data.getLike_num();
        if (!TextUtils.isEmpty(likeNum))
            newsItemVote.setText(likeNum);
        String commentCount = data.getLike_num();
        if (!TextUtils.isEmpty(commentCount))
            newsItemComment.setText(commentCount);
    }
}
