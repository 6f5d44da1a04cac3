/*
 * Lists goods that can be bought with points, each row showing an image, a name, a points cost and
 * a money amount. onCreateView inflates the list, attaches the row-click listener and sends a
 * parameterless ScoreCouponExchangeApi through ApiManager. The main-thread EventBus subscriber
 * takes the gooditems list from the response and installs a new adapter. Tapping a row opens
 * ScoreDetailActivity with that item's id. EventBus registration runs from onCreate to onDestroy.
 */
package com.velretix.project.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ScoreCouponExchangeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.ScoreCouPonBean;
import com.velretix.project.ui.activity.ScoreDetailActivity;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.ScoreCouponExchangeItem;
import com.velretix.project.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreCouponExchangeFragment extends BaseFragment {
    private ListView mListView;
    /**
     * Stays null until a response arrives. Both the adapter and the click listener read it
     * directly at use time.
     */
    private List<ScoreCouPonBean.DataBean.RecommedListBean> mList;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a second register call on the same instance from throwing in EventBus.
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
        // The listener is attached before any data exists. This works because it looks up mList
        // only when a row is clicked.
        setListenner();
        getData();
        return view;
    }

    private void getData() {
        ScoreCouponExchangeApi api=new ScoreCouponExchangeApi();
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreCouponExchangeApi api) {
        if (api==null||!api.hasData()){
            LogUtil.e("%s","api has no data");
            return;
        }
        ScoreCouPonBean bean = (ScoreCouPonBean) api.getData();
        if (bean == null) {
            return;
        }
        // The response uses the same bean class as the coupon list, but this fragment reads the
        // goods list from it instead of the coupon list.
        mList = bean.getData().getGooditems();
        mListView.setAdapter(new NewsListAdpter());
    }


    private void setListenner() {
        if (mListView == null) return;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header views are added to this ListView, so the click position i indexes
                // mList directly.
                ScoreDetailActivity.startActivity(getActivity(),mList.get(i).getId());

            }
        });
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
            // A recycled row is reused without re-inflation. Every field, including the image, is
            // overwritten below so no stale values remain.
            if (view == null)
                view = new ScoreCouponExchangeItem(getActivity());
            EMNetWorkImageView img= (EMNetWorkImageView) view.findViewById(R.id.score_recomment_image);
            TextView tv_coupon_desc= (TextView) view.findViewById(R.id.score_recommnd_title);
            TextView tv_score= (TextView) view.findViewById(R.id.score_recommemd_score);
            TextView tv_money= (TextView) view.findViewById(R.id.score_recommemd_price);

            // The image is fetched through the shared ImageLoader held by VolleyHelper.
            img.setImageUrl(mList.get(position).getMain_pic(), VolleyHelper.getInstance().getImageLoader());

            tv_coupon_desc.setText(mList.get(position).getName());
            tv_score.setText(mList.get(position).getScore());

            tv_money.setText(mList.get(position).getMoney());
            return view;
        }
    }




}
