/*
 * Service panel that fills its container with four ProductDetailServiceItem rows, none given any
 * data. Both the delete and the submit button post a ProductDetailDeleteClickEvent with the
 * activity's hashCode as owner and TYPE_SERVICE as type, so the host can close this panel. The
 * fragment only posts to the EventBus and never registers on it.
 */
package com.velretix.project.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velretix.project.R;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.ProductDetailServiceItem;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailServiceFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout mContainer;

    private View mDelete;
    private View mSubmit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_detail_service,container,false);
        initViews(view);
        setupServiceData();
        return view;
    }

    private void initViews(View view) {
        mDelete = view.findViewById(R.id.product_detail_service_delete);
        mDelete.setOnClickListener(this);
        mContainer = (LinearLayout) view.findViewById(R.id.product_detail_service_container);
        mSubmit = view.findViewById(R.id.product_detail_service_submit);
        mSubmit.setOnClickListener(this);
    }

    private void setupServiceData(){
        // Needs the container from initViews, which onCreateView calls just before this.
        if(mContainer == null){
            return;
        }
        // Clearing first keeps the row count at four if this runs again.
        mContainer.removeAllViews();
        for(int i = 0; i< 4; i++){
            ProductDetailServiceItem item = new ProductDetailServiceItem(getActivity());
            mContainer.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Submit does nothing beyond closing; it posts the same event as delete.
        if(v == mDelete || v == mSubmit){
            Events.ProductDetailDeleteClickEvent e = new Events.ProductDetailDeleteClickEvent();
            e.setOwnerId(getActivity().hashCode());
            e.setType(ProductDetailActivity.Companion.getTYPE_SERVICE());
            EventBus.getDefault().post(e);
        }
    }
}
