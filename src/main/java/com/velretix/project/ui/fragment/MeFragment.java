/*
 * Shows the user's own page: it binds the layout, sends taps on its icons and rows to other
 * activities, and fills in profile data from a user-home request. EventBus registration lasts from
 * onCreate to onDestroy, so three handlers get events on the main thread. A message-count event
 * drives the red badge, a tab-refresh event for this tab starts a token-checked fetch, and the
 * returned UserHomeApi is matched to this instance by its hashCode owner id before the view is
 * updated or login is opened. Returning from the photo or integral screens triggers an unverified
 * refetch in onResume. Server values fall back to SharedPreferences entries, and the seller code
 * and two setting switches are written back there.
 */
package com.velretix.project.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velretix.project.R;
import com.velretix.project.api.UserHomeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.UserHomeBean;
import com.velretix.project.databinding.FragmentMeBinding;
import com.velretix.project.ui.activity.AccountSafeActivity;
import com.velretix.project.ui.activity.CartActivity;
import com.velretix.project.ui.activity.CheckInActivity;
import com.velretix.project.ui.activity.CollectProductActivity;
import com.velretix.project.ui.activity.CouponActivity;
import com.velretix.project.ui.activity.InvitationCodeActivity;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.MsgActivity;
import com.velretix.project.ui.activity.MyOrderActivity;
import com.velretix.project.ui.activity.MyStorageActivity;
import com.velretix.project.ui.activity.PersonalInfoActivity;
import com.velretix.project.ui.activity.ReceiverListActivity;
import com.velretix.project.ui.activity.SaleAfterDetailActivity;
import com.velretix.project.ui.activity.SettingActivity;
import com.velretix.project.ui.activity.ShareActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的–Fragment
 */

public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView; the click handler, the event handlers and the bind-code label all
     * reach the views through it.
     */
    private FragmentMeBinding binding;
    /**
     * Set by a tap on the photo or on the integral container, both of which leave for another
     * activity. onResume refetches once when it is set and then clears it, so later resumes do not
     * repeat the request.
     */
    private boolean mClickedPhoto = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering a subscriber that is not registered is avoided in the same way.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);

        initViews(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back after a photo or integral tap reloads user data without token verification,
        // because the other screen may have changed it.
        if (mClickedPhoto) {
            getUserHomeInfo(false);
            mClickedPhoto = false;
        }
        // Refreshed on each resume so that a seller code stored in preferences since the last
        // resume shows as bound.
        setupBindCodeView();
    }

    private void initViews(View rootView) {
        binding.fragmentMeSettingIv.setOnClickListener(this);
        binding.fragmentMePhotoIv.setOnClickListener(this);
        binding.fragmentMeMsgIv.setOnClickListener(this);

        binding.fragmentMeIntegralContainer.setOnClickListener(this);
        binding.fragmentMeCouponContainer.setOnClickListener(this);
        binding.fragmentMePendingPaymentIv.setOnClickListener(this);
        binding.fragmentMePendingPaymentTv.setOnClickListener(this);
        binding.fragmentMeToBeReceivedIv.setOnClickListener(this);
        binding.fragmentMeToBeReceivedTv.setOnClickListener(this);
        binding.fragmentMeAllOrderIv.setOnClickListener(this);
        binding.fragmentMeAllOrderTv.setOnClickListener(this);
        binding.fragmentMeAfterSaleIv.setOnClickListener(this);
        binding.fragmentMeAfterSaleTv.setOnClickListener(this);
        binding.fragmentMeGotoCartRl.setOnClickListener(this);
        binding.fragmentMeStorageRl.setOnClickListener(this);
        binding.fragmentMeCollectRl.setOnClickListener(this);
        binding.fragmentMeAddressRl.setOnClickListener(this);
        binding.fragmentMeAccountRl.setOnClickListener(this);
        binding.fragmentMeShareRl.setOnClickListener(this);
        binding.fragmentMeInvitationCodeRl.setOnClickListener(this);

        // Gives the label its first text as soon as the views are wired.
        setupBindCodeView();
    }

    private void setupBindCodeView() {
        // The label depends only on whether the stored "seller_code" is non-empty; the empty
        // default counts as not bound.
        String sellerCode = SharedPreferenceUtils.getString("seller_code", "");
        if (!TextUtils.isEmpty(sellerCode)) {
            binding.fragmentMeBindCode.setText("邀请码（已绑定）");
        } else {
            binding.fragmentMeBindCode.setText("邀请码");
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding fields. Each order entry wires both
        // its icon and its text to the same destination.
        if (view == binding.fragmentMeSettingIv) {
            SettingActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMePhotoIv) {
            mClickedPhoto = true;
            PersonalInfoActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeMsgIv) {
            MsgActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeCouponContainer) {
            CouponActivity.startActivity(getActivity(), CouponActivity.FROM_ME);
        } else if (view == binding.fragmentMeIntegralContainer) {
            // The integral container also sets the refetch flag, so returning from the check-in
            // screen reloads the score shown here.
            mClickedPhoto = true;
            CheckInActivity.startActivity(getActivity(), 2);
        } else if (view == binding.fragmentMePendingPaymentIv || view == binding.fragmentMePendingPaymentTv) {
            MyOrderActivity.startActivity(getActivity(), MyOrderActivity.TAB_PENDING_PAYMENT);
        } else if (view == binding.fragmentMeToBeReceivedIv || view == binding.fragmentMeToBeReceivedTv) {
            MyOrderActivity.startActivity(getActivity(), MyOrderActivity.TAB_RECEIVED);
        } else if (view == binding.fragmentMeAllOrderIv || view == binding.fragmentMeAllOrderTv) {
            MyOrderActivity.startActivity(getActivity(), MyOrderActivity.TAB_ALL);
        } else if (view == binding.fragmentMeAfterSaleIv || view == binding.fragmentMeAfterSaleTv) {
            SaleAfterDetailActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeCollectRl) {
            CollectProductActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeGotoCartRl) {
            CartActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeAddressRl) {
            ReceiverListActivity.startActivity(getActivity(), 2);
        } else if (view == binding.fragmentMeAccountRl) {
            AccountSafeActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeShareRl) {
            ShareActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeInvitationCodeRl) {
            InvitationCodeActivity.startActivity(getActivity());
        } else if (view == binding.fragmentMeStorageRl) {
            MyStorageActivity.startActivity(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshMsgNumEvent event) {
        // A count of 0 hides the badge with INVISIBLE, which keeps its layout space. Any other
        // count is shown as text; for example, 5 becomes "5" and the badge is made visible.
        if (event == null) {
            return;
        }
        int msgNum = event.getMsgNum();
        if (msgNum == 0) {
            binding.meMsgRedPointTv.setVisibility(View.INVISIBLE);
        } else {
            binding.meMsgRedPointTv.setText(String.valueOf(msgNum));
            binding.meMsgRedPointTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tags the request with this fragment's hashCode so that the response handler can ignore
     * UserHomeApi events meant for other subscribers. The tab-refresh path passes true and the
     * onResume path passes false.
     */
    private void getUserHomeInfo(boolean verificationToken) {
        UserHomeApi api = new UserHomeApi();
        api.setVerificationToken(verificationToken);
        api.setOwnerId(this.hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserHomeApi api) {
        // Responses that belong to another owner, or that are null, are dropped here before any
        // cast.
        if (api == null || api.getOwnerId() != this.hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        UserHomeBean bean = (UserHomeBean) api.getData();
        // A not-logged-in code sends the user to login and leaves the current view as it is; any
        // other code updates the view.
        if (bean.getCode() == ApiManager.CODE_NOT_LOGIN) {
            LoginActivity.startActivity(getActivity());
        } else {
            updateView(bean);
        }
    }

    /**
     * Server values take priority. Avatar, nickname and phone fall back to stored preferences when
     * they are empty, while an empty score or coupon count leaves the old text on screen. A null
     * setting block returns after the visible fields are set, so only the two switch writes are
     * skipped.
     */
    private void updateView(UserHomeBean bean) {
        if (bean == null) {
            return;
        }
        UserHomeBean.DataBean data = bean.getData();
        if (data == null) {
            return;
        }
        String headImgUrl = data.getHeadimgurl();
        if (!TextUtils.isEmpty(headImgUrl)) {
            binding.fragmentMePhotoIv.setImageUrl(headImgUrl, VolleyHelper.getInstance().getImageLoader());
        } else {
            //set up preview head icon
            String headIconUrl = SharedPreferenceUtils.getString("headimgurl", "");
            binding.fragmentMePhotoIv.setImageUrl(headIconUrl, VolleyHelper.getInstance().getImageLoader());

        }
        String nickname = data.getNickname();
        binding.fragmentMeNameTv.setText(TextUtils.isEmpty(nickname) ? SharedPreferenceUtils.getString("nickname", "") : nickname);
        String phone = data.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // The phone number goes into the text view bound as the grade field.
            binding.fragmentMeGradeTv.setText(phone);
        } else {
            binding.fragmentMeGradeTv.setText(SharedPreferenceUtils.getString("phone", ""));
        }
        String scoreTotal = data.getScore_total();
        if (!TextUtils.isEmpty(scoreTotal)) {
            binding.fragmentMeIntegralTv.setText(scoreTotal);
        }
        String unUseCouponNum = data.getUnuse_coupon_num();
        if (!TextUtils.isEmpty(unUseCouponNum)) {
            binding.fragmentMeCouponTv.setText(unUseCouponNum);
        }
        String fromSellerCode = data.getFrom_seller_code();
        if (!TextUtils.isEmpty(fromSellerCode)) {
            // record fromSellerCode in sp
            SharedPreferenceUtils.putString("seller_code", fromSellerCode);
        }
        UserHomeBean.SettingBean settingBean = data.getSetting();
        if (settingBean == null) {
            return;
        }
        String activitySwitch = settingBean.getActivity();
        if (!TextUtils.isEmpty(activitySwitch)) {
            SharedPreferenceUtils.putString("activity_switch", activitySwitch);
        }
        String orderSwitch = settingBean.getOrder();
        if (!TextUtils.isEmpty(orderSwitch)) {
            SharedPreferenceUtils.putString("order_switch", orderSwitch);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshTabEvent event) {
        if (event == null) {
            return;
        }
        // Only a refresh aimed at this tab triggers the token-verified fetch; other tabs are
        // ignored.
        if (event.getTab() == ConstantData.TAB_ME) {
            getUserHomeInfo(true);
        }
    }
}
