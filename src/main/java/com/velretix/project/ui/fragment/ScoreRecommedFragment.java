/*
 * Shows the recommended items of the points-exchange screen in a list and opens a detail screen
 * for the tapped item. Creating the view wires the item click listener and dispatches a
 * ScoreRecommedApi request through ApiManager, and the ScoreRecommedApi subscriber fills mList
 * from the response's goods items and installs a fresh NewsListAdpter. The fragment stays
 * registered with the default EventBus from onCreate to onDestroy. The adapter and the click
 * handler both read mList, so neither runs until a usable response has arrived.
 */
package com.velretix.project.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ScoreRecommedApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.ScoreCouPonBean;
import com.velretix.project.ui.activity.ScoreDetailActivity;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.ScoreRecommendItem;
import com.velretix.project.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换  推荐列表
 */

@SuppressWarnings("all")
public class ScoreRecommedFragment extends BaseFragment {
    private ListView mListView;
    /**
     * Null until the first usable response; each later response replaces it rather than merging
     * into it.
     */
    private List<ScoreCouPonBean.DataBean.RecommedListBean> mList;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.news_fragment_layout,null);
        mListView= (ListView) v.findViewById(R.id.news_fragment_listview);
        setListenner();
        // The request is sent on every view creation, so a view rebuilt from the back stack
        // fetches the list again.
        getData();
        return v;
    }

    private void getData() {
        ScoreRecommedApi api=new ScoreRecommedApi();
        ApiManager.getInstance().doApi(api);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreRecommedApi api) {
        // Failed or empty results return early and leave any list already on screen unchanged.
        if (api == null || !api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        ScoreCouPonBean bean = (ScoreCouPonBean) api.getData();
        if (bean == null || bean.getData() == null) {
            return;
        }
        // A new adapter is set for every response instead of notifying an existing one.
        mList=bean.getData().getGooditems();
        mListView.setAdapter(new NewsListAdpter());
    }

    private void setListenner() {
        if (mListView==null){
            return;
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mList directly because the adapter exposes mList in order.
                // Taps cannot happen before data arrives, because the list has no adapter until
                // then.
                ScoreDetailActivity.startActivity(getActivity(), mList.get(position).getId());
            }
        });
    }

    class NewsListAdpter extends BaseAdapter{
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable once a new response replaces
            // mList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, so every field below must be set for each
            // position.
            if (convertView == null) {
                convertView = new ScoreRecommendItem(getActivity());
            }
            EMNetWorkImageView imageView = (EMNetWorkImageView) convertView.findViewById(R.id.score_recomment_image);
            TextView title= (TextView) convertView.findViewById(R.id.score_recommnd_title);
            TextView score= (TextView) convertView.findViewById(R.id.score_recommemd_score);
            TextView money= (TextView) convertView.findViewById(R.id.score_recommemd_price);
            LinearLayout ll_money= (LinearLayout) convertView.findViewById(R.id.ll_is_show);
            // Both branches are needed because a recycled row keeps its old visibility. For
            // example, a row that showed "12" and is reused for an item whose money is "" must
            // hide ll_money again.
            if (mList.get(position).getMoney()!=null&&!"".equals(mList.get(position).getMoney())){
                ll_money.setVisibility(View.VISIBLE);
                money.setText(mList.get(position).getMoney());
            }else {
                ll_money.setVisibility(View.GONE);
            }
            imageView.setImageUrl(mList.get(position).getMain_pic(), VolleyHelper.getInstance().getImageLoader());
            title.setText(mList.get(position).getName());
            score.setText(mList.get(position).getScore());
            return convertView;
        }
    }
}
