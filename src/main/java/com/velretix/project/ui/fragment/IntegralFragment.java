/*
 * Shows a list of items fetched by an IntegralApi request and opens ScoreDetailActivity with the
 * id of a tapped item. onCreateView finds the list, sets its click listener and sends the request.
 * The EventBus handler, run on the main thread, stores the returned items in mList and sets a new
 * adapter that reads from that list. The adapter and the click listener share mList, and the
 * adapter is only installed after mList is filled.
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
import com.velretix.project.api.IntegralApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.ScoreCouPonBean;
import com.velretix.project.ui.activity.ScoreDetailActivity;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.InteralItem;
import com.velretix.project.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralFragment extends BaseFragment {
    private ListView mListView;
    private List<ScoreCouPonBean.DataBean.RecommedListBean> mList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per instance here and removed in onDestroy, so responses arriving while
        // the view is rebuilt are still received.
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
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        View rootView = inflater.inflate(R.layout.news_fragment_layout, null);
        mListView = (ListView) rootView.findViewById(R.id.news_fragment_listview);

        setListenner();

        getData();
        return rootView;
    }

    private void getData() {
        // No owner id is set, and the handler below accepts any IntegralApi result posted on the
        // bus.
        IntegralApi api = new IntegralApi();
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntegralApi api) {
        if (api == null || !api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        ScoreCouPonBean bean = (ScoreCouPonBean) api.getData();
        if (bean == null) {
            return;
        }
        // Each response replaces mList and installs a fresh adapter instead of updating the old
        // one.
        mList = bean.getData().getGooditems();
        mListView.setAdapter(new NewsListAdpter());
    }

    //设置侦听器
    private void setListenner() {
        if (mListView == null) {
            return;
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, matching the adapter's getItem.
                ScoreDetailActivity.startActivity(getActivity(), mList.get(position).getId());
            }
        });
    }


    class NewsListAdpter extends BaseAdapter {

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
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is. Its child views are looked up by id on every call
            // and filled from mList at that position.
            if (convertView == null) {
                convertView = new InteralItem(getActivity());
            }
            EMNetWorkImageView imageView = (EMNetWorkImageView) convertView.findViewById(R.id.score_recomment_image);
            TextView mTitle = (TextView) convertView.findViewById(R.id.score_recommnd_title);
            TextView mScore = (TextView) convertView.findViewById(R.id.score_recommemd_score);

            imageView.setImageUrl(mList.get(position).getMain_pic(), VolleyHelper.getInstance().getImageLoader());
            mTitle.setText(mList.get(position).getName());
            mScore.setText(mList.get(position).getScore());
            return convertView;
        }
    }

}
