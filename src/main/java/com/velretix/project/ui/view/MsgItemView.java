/*
 * Shows a message as a list row inflated from its own layout: the message type name, its content
 * and an unread marker. setData skips empty strings, so those views keep any earlier text, but it
 * always sets the marker's visibility from the read flag. onReleaseResource passes null to the
 * profile image view as both URL and loader.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.MsgPageBean;

public class MsgItemView extends LinearLayout implements ViewBinder {

    private final Context mContext;

    private EMNetWorkImageView mProfile;
    private TextView mTitle;
    private TextView mIntro;
    private TextView mRedPoint;

    public MsgItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.msg_item_view, this);
        initView();
    }

    private void initView() {
        mProfile = (EMNetWorkImageView) findViewById(R.id.msg_item_profile);
        mTitle = (TextView) findViewById(R.id.msg_item_title);
        mIntro = (TextView) findViewById(R.id.msg_item_intro);
        mRedPoint = (TextView) findViewById(R.id.msg_item_red_point_tv);
    }

    @Override
    public void onReleaseResource() {
        if (mProfile != null) {
            mProfile.setImageUrl(null, null);
        }
    }

    public void setData(MsgPageBean.DataBean.MsgListBean data) {
        // A null message returns before any view changes.
        if (data == null) {
            return;
        }

        String title = data.getType_name();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        String intro = data.getContent();
        if (!TextUtils.isEmpty(intro)) {
            mIntro.setText(intro);
        }

        // A read message hides the marker with INVISIBLE, so the marker still takes up its space
        // and the row layout does not shift between read and unread states.
        if (data.isIs_read()) {
            mRedPoint.setVisibility(INVISIBLE);
        } else {
            mRedPoint.setVisibility(VISIBLE);
        }
    }
}
