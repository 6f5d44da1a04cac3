/*
 * Shows the user's receiver addresses in a list and reloads them with ReceiverListApi each time
 * the fragment resumes, so an address added or edited in EditAddressActivity appears on return.
 * Results are matched to this fragment by its hashCode and handed to AddressListAdapter. After
 * setFrom(1), tapping an address posts a CartAddressChangedEvent with it and finishes the
 * activity. The add button opens EditAddressActivity for a new address, and a
 * ReceiverEditClickEvent opens it to edit the given one.
 */
package com.velretix.project.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velretix.project.R;
import com.velretix.project.api.ReceiverListApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.AddressListBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.activity.EditAddressActivity;
import com.velretix.project.ui.adapter.AddressListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiverListFragment extends BaseFragment implements View.OnClickListener {

    private AddressListBean mAddressListData;

    private ListView mListView;
    private AddressListAdapter mAdapter;
    /**
     * Caller mode: 1 makes list taps pick an address, and the default 0 makes taps do nothing.
     */
    private int mFrom = 0;

    public int getFrom() {
        return mFrom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, paired with onDestroy; the list request itself
        // is sent from onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiver_list,container,false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getAddressData();
    }

    public void initViews(View view) {
        mAddNewAddress = view.findViewById(R.id.address_list_add_new);
        mAddNewAddress.setOnClickListener(this);

        mListView = (ListView) view.findViewById(R.id.receiver_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking needs mode 1 and a user-visible fragment; getUserVisibleHint stays true
                // unless a pager or parent sets it false.
                if(mFrom != 1 || !getUserVisibleHint()){
                    return;
                }
                if(mAdapter == null){
                    return;
                }
                ReceiverInfoBean item = mAdapter.getItem(position);
                if(item == null){
                    return;
                }

                Events.CartAddressChangedEvent event = new Events.CartAddressChangedEvent();
                event.setBean(item);
                // The chosen address is posted before the activity finishes, so subscribers
                // registered at that moment receive it.
                EventBus.getDefault().post(event);
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        });
        mAdapter = new AddressListAdapter(getActivity());
        mListView.setAdapter(mAdapter);

    }

    public void setFrom(int from) {
        mFrom = from;
    }

    private void getAddressData(){
        ReceiverListApi api = new ReceiverListApi();
        // The fragment's hashCode lets the handler below pick out this request's result.
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverListApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        mAddressListData = (AddressListBean) api.getData();
        if(mAddressListData == null || mAddressListData.getData() == null){
            return;
        }
        AddressListBean.DataBean data = mAddressListData.getData();
        // A missing or empty receiver list still replaces the adapter data with an empty list, so
        // entries from an earlier load are cleared.
        if(data.getReceiver_list() == null || data.getReceiver_list().size() <= 0){
            mAdapter.setList(new ArrayList<ReceiverInfoBean>());
            return;
        }
        //0--------填充数据
        if(mAdapter == null){
            return;
        }
        mAdapter.setList(data.getReceiver_list());
    }

    @Override
    public void onClick(View v) {
        if(v == mAddNewAddress){
            //0-------跳转到新增地址
            EditAddressActivity.startActivity(getActivity(),EditAddressActivity.TYPE_NEW);
        }
    }

    private View mAddNewAddress;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.ReceiverEditClickEvent e) {
        if (e == null) {
            return;
        }
        // This handler has no owner check, so any ReceiverEditClickEvent posted while the fragment
        // is registered opens the editor for its bean.
        ReceiverInfoBean b = e.getBean();
        if(b == null){
            return;
        }
        EditAddressActivity.startActivity(getActivity(),EditAddressActivity.TYPE_EDIT,b);
    }
}
