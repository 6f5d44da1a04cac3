/*
 * Activity tab screen: shows a list of activity ad items and a row of coupon views, both built
 * from one ActivityPageApi response. onCreateView inflates the layout and binds the views, then
 * sends the request. The reply comes through EventBus on the main thread and is filtered by an
 * owner id equal to this fragment's hashCode, so replies meant for other screens are dropped.
 * Tapping a coupon sends a CouponPickApi whose reply becomes a toast. Further events update the
 * message badge and reload the page when this tab is refreshed.
 */
package com.velretix.project.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ActivityPageApi;
import com.velretix.project.api.CouponPickApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.bean.ActivityPageBean;
import com.velretix.project.bean.AdBean;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.CouponDataBean;
import com.velretix.project.ui.activity.MsgActivity;
import com.velretix.project.ui.activity.SearchActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.ActivityItemView;
import com.velretix.project.ui.view.GetCouponView;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View mStateView;
    private View mMsgIV, mMsgContainer;
    private View mSearchIV;
    private ListView mListView;
    private LinearLayout mCouponContainer;

    private TextView mRedPoint;//消息小红点


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering in onCreate ties the subscription to the fragment instance rather than to
        // each view. The isRegistered check avoids a second register call, which EventBus rejects.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters at destroy, matching the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_activity, container, false);
        initViews(view);
        // The request goes out on every view creation, so a rebuilt view fetches the page again.
        getData();
        return view;
    }

    private void getData() {
        ActivityPageApi activityPageApi = new ActivityPageApi();
        // Tags the request with this fragment's hashCode; the handlers below ignore any reply
        // whose owner id differs.
        activityPageApi.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(activityPageApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityPageApi activityPageApi) {
        if (activityPageApi == null || activityPageApi.getOwnerId() != hashCode()) {
            return;
        }
        if (!activityPageApi.hasData()) {
            // With no data, the error is logged and whatever is already on screen stays.
            LogUtil.e("%s", "api has no data");
            return;
        }
        mActivityData = (ActivityPageBean) activityPageApi.getData();
        if (mActivityData == null) return;
        // The list is filled before the coupons, and each step returns on its own when its part of
        // the data is missing.
        setActAdapter(mActivityData);
        setupCouponData(mActivityData);
    }

    private void setActAdapter(ActivityPageBean activityPageBean) {
        if (activityPageBean == null || activityPageBean.getData() == null) {
            return;
        }

        List<AdBean> act_list = activityPageBean.getData().getAct_list();
        // An empty or null act_list leaves the ListView unchanged.
        if (act_list == null || act_list.size() <= 0) return;
        // Only the first non-empty act_list creates the adapter; later responses, such as a tab
        // refresh, leave the shown activity list as it is.
        if (mAdapter == null) {
            mAdapter = new ActivityAdapter(getActivity(), act_list);
            mListView.setAdapter(mAdapter);
        }
    }

    private void initViews(View view) {

        mStateView = view.findViewById(R.id.activity_state_bar);
        // Sizes the status bar spacer through BaseFragment.
        initTitleBarStatus(mStateView);

        mMsgIV = view.findViewById(R.id.activity_msg_iv);
        mMsgIV.setOnClickListener(this);
        mSearchIV = view.findViewById(R.id.activity_search_iv);
        mSearchIV.setOnClickListener(this);
        mMsgContainer = view.findViewById(R.id.activity_msg_container);
        mMsgContainer.setOnClickListener(this);
        mRedPoint = (TextView) view.findViewById(R.id.activity_msg_red_point_tv);

        mListView = (ListView) view.findViewById(R.id.activity_listview);
        mListView.setOnItemClickListener(this);
        // A rebuilt view gets the adapter kept from the first response.
        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
        }

        mCouponContainer = (LinearLayout) view.findViewById(R.id.activity_coupon_container_ll);
    }

    private void setupCouponData(ActivityPageBean activityBean) {
        if (activityBean == null || activityBean.getData() == null) {
            return;
        }
        ActivityPageBean.DataBean data = activityBean.getData();
        if (data == null) return;
        List<CouponDataBean.DataBean.CouponListBean> coupon_list = data.getCoupon_list();
        if (coupon_list == null || coupon_list.size() <= 0) return;
        int size = coupon_list.size();
        // Cleared before adding, so a refresh replaces the coupon views instead of stacking them;
        // an empty coupon_list returns earlier and keeps the old ones.
        mCouponContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            // Declared final so the click listener below can capture this coupon.
            final CouponDataBean.DataBean.CouponListBean bean = coupon_list.get(i);
            if (bean == null) continue;
            GetCouponView getCouponView = new GetCouponView(getActivity());
            getCouponView.setData(bean);

            getCouponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The numeric coupon id is sent as its String form.
                    pickCoupon(String.valueOf(bean.getCoupon_id()));
                }
            });

            mCouponContainer.addView(getCouponView);
        }
    }

    /**
     * 领取优惠券
     */
    private void pickCoupon(String coupon_id) {
        CouponPickApi couponPickApi = new CouponPickApi();
        // Uses the same hashCode owner tag, so only this fragment's pick reply is handled.
        couponPickApi.setOwnerId(hashCode());
        couponPickApi.setCouponId(coupon_id);
        ApiManager.getInstance().doApi(couponPickApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponPickApi couponPickApi) {
        if (couponPickApi == null || couponPickApi.getOwnerId() != hashCode()) {
            return;
        }
        // A non-OK status ends here without any message.
        if (!couponPickApi.isStatusOK()) return;
        BaseBean baseBean = (BaseBean) couponPickApi.getData();
        // Code 200 shows the "claimed" toast; any other code shows the server's msg when it is not
        // empty, and shows nothing otherwise.
        if (baseBean.getCode() == 200) {
            ToastHelper.showToast("您已领取");
        } else {
            if (!TextUtils.isEmpty(baseBean.getMsg())) {
                ToastHelper.showToast(baseBean.getMsg());
            }
        }
    }


    private ActivityPageBean mActivityData;

    /**
     * Left empty, so tapping an activity row does nothing here.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onClick(View view) {
        // Both the message icon and its container open the message screen.
        if (view == mMsgContainer || view == mMsgIV) {
            MsgActivity.startActivity(getActivity());
        } else if (view == mSearchIV) {
            SearchActivity.startActivity(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshMsgNumEvent refreshMsgNumEvent) {
        if (refreshMsgNumEvent == null) return;
        int msgNum = refreshMsgNumEvent.getMsgNum();
        // A count of 0 hides the badge with INVISIBLE, which keeps its layout space; any other
        // count, including a negative one, is shown as text.
        if (msgNum == 0) {
            mRedPoint.setVisibility(View.INVISIBLE);
        } else {
            mRedPoint.setText(String.valueOf(msgNum));
            mRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshTabEvent event) {
        if (event == null) return;
        // Only a refresh aimed at TAB_ACTIVITY reloads the page; events for other tabs are
        // ignored.
        if (event.getTab() == ConstantData.TAB_ACTIVITY) {
            getData();
        }
    }

    /**
     * Created once by setActAdapter and reattached in initViews when the view is rebuilt.
     */
    private ActivityAdapter mAdapter;

    /**
     * Renders each AdBean in an ActivityItemView, reusing a recycled view when one is given.
     * setList swaps the list without calling notifyDataSetChanged.
     */
    private class ActivityAdapter extends BaseAdapter {

        private final Context mContext;
        private List<AdBean> list;

        public ActivityAdapter(Context context, List<AdBean> list) {
            this.mContext = context;
            this.list = list;
        }

        public List<AdBean> getList() {
            return list;
        }

        public void setList(List<AdBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The list must be non-null; setActAdapter only builds this adapter with a non-empty
            // one.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = new ActivityItemView(mContext);
            }
            AdBean data = list.get(i);
            ((ActivityItemView) view).setData(data);
            return view;
        }

    }
}
