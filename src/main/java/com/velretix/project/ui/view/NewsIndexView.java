/*
 * Serves as a tab indicator on the news page: a title with an underline image beneath it, inflated
 * from its own layout. The underline starts invisible. changeIndexLine shows it for the selected
 * tab and hides it otherwise, using INVISIBLE so that the item keeps the same height in both
 * states.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

/**
 *
 * 资讯页的指示view
 *
 */
public class NewsIndexView extends LinearLayout{

    private TextView mTitle;
    private ImageView mLinek;


    public NewsIndexView(Context context) {
        this(context,null);
    }

    public NewsIndexView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NewsIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.news_index_item,this);
        mTitle = (TextView) view.findViewById(R.id.index_title);
        mLinek = (ImageView) view.findViewById(R.id.index_image_line);

        mLinek.setVisibility(INVISIBLE);
    }

    public void setData(@NonNull String title){
        // The null check covers a layout that lacks the title view; the title argument itself is
        // marked non-null.
        if(mTitle!=null)
            mTitle.setText(title);
    }

    public void changeIndexLine(boolean isSelect){
        if(isSelect){
            mLinek.setVisibility(VISIBLE);
        }else{
            mLinek.setVisibility(INVISIBLE);
        }
    }

}
