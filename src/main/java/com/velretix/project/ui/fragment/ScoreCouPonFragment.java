/*
 * Shows the coupons that can be exchanged for points, one row per coupon. onCreateView inflates a
 * list and sends a ScoreCouponApi request of type 4 through ApiManager. The EventBus subscriber
 * receives the finished ScoreCouponApi on the main thread, keeps its coupon_items list and
 * attaches a new adapter. Subscription lasts from onCreate to onDestroy, so only responses
 * arriving in that window reach the list. Each row's exchange button opens ExchageCouponActivity
 * with the coupon id under the extra "id".
 */
package com.velretix.project.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ScoreCouponApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.ScoreCouPonBean;
import com.velretix.project.ui.activity.ExchageCouponActivity;
import com.velretix.project.ui.view.ScoreCouponItem;
import com.velretix.project.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreCouPonFragment extends BaseFragment {
    private ListView mListView;
    /**
     * Stays null until the first response arrives, and each later response replaces it. The
     * adapter reads this field on every call, so rows always reflect the latest list.
     */
    private List<ScoreCouPonBean.DataBean.CouponListBean> mList;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, so the check keeps a
        // repeated onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_layout, null);
        mListView = (ListView) view.findViewById(R.id.news_fragment_listview);
        setListenner();
        // The request is sent each time the view is created, so rebuilding the view reloads the
        // list.
        getData();
        return view;
    }

    private void getData() {
        ScoreCouponApi api=new ScoreCouponApi();
        api.setType(4);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreCouponApi api) {
        if (api==null||!api.hasData()){
            LogUtil.e("%s","api has no data");
            return;
        }
        ScoreCouPonBean bean = (ScoreCouPonBean) api.getData();
        if (bean == null) {
            return;
        }
        mList = bean.getData().getCoupon_items();
        // A fresh adapter is attached for each response rather than notifying the old one.
        mListView.setAdapter(new NewsListAdpter());
    }


    private void setListenner() {
        if (mListView == null) return;

    }

    class NewsListAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A recycled row is reused as is, so the lookups below rely on ScoreCouponItem
            // containing these ids.
            if (view == null)
                view = new ScoreCouponItem(getActivity());
            TextView exchange_coupon_btn= (TextView) view.findViewById(R.id.tv_change);
            TextView mTv_money= (TextView) view.findViewById(R.id.tv_money);
            TextView tv_coupon_desc= (TextView) view.findViewById(R.id.score_recommnd_title);
            TextView tv_score= (TextView) view.findViewById(R.id.score_recommemd_score);

            mTv_money.setText(mList.get(position).getCoupon_price());
            tv_coupon_desc.setText(mList.get(position).getName());
            tv_score.setText(mList.get(position).getScore());
            // The listener is replaced on every bind because rows are recycled. The captured
            // position ties each click to the row currently shown.
            exchange_coupon_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(getActivity(),ExchageCouponActivity.class);
                    // The id is read from mList when the button is clicked, not when the row was
                    // bound.
                    i.putExtra("id",mList.get(position).getId());
                    getActivity()
                            .startActivity(i);
                }
            });

            return view;
        }
    }
}
