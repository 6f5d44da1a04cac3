/*
 * Displays one area entry's name as a single text line. The constructor inflates the layout and
 * finds the title view, which setData fills; a null entry keeps the previous text, and there is
 * nothing to release.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.AddressAddBean;

public class AreaView extends RelativeLayout implements ViewBinder {

    private final Context mContext;

    public AreaView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.area_view, this);
        initView();
    }

    private TextView mTitle;

    private void initView() {
        mTitle = (TextView) findViewById(R.id.area_title);

    }


    public void setData(final AddressAddBean.DataBean.AreaListBean areaListBean) {
        if (areaListBean == null) {
            return;
        }
        mTitle.setText(areaListBean.getName());
    }

    @Override
    public void onReleaseResource() {

    }

}
