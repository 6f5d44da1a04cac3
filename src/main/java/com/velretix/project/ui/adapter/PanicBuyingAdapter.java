/*
 * Shows promotion groups as RecyclerView sections, each with a countdown header and a nested
 * FlashSaleItemAdapter list of the group's goods. onCreateViewHolder builds the nested list once
 * per holder, and onBindViewHolder restarts the countdown and swaps the group's goods into that
 * nested adapter. The FlashSaleEnum given at construction sets the countdown wording and the
 * nested button labels.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velretix.project.R;
import com.velretix.project.base.BaseRecyclerAdapter;
import com.velretix.project.base.ViewHolder;
import com.velretix.project.bean.PromotionHomeBean;
import com.velretix.project.databinding.PromotionViewBinding;
import com.velretix.project.enumbean.FlashSaleEnum;
import com.velretix.project.util.OnWithIdItemClickListener;
import com.velretix.project.util.Util;

import java.util.List;

public class PanicBuyingAdapter extends BaseRecyclerAdapter<PromotionViewBinding> {

    private List<PromotionHomeBean.DataBean.PromotionGroupsBean> list;
    private OnWithIdItemClickListener onSaleItemClickListener;
    private Context context;
    private LayoutInflater inflate;
    private FlashSaleEnum type;

    public PanicBuyingAdapter(Context context, FlashSaleEnum type) {
        inflate = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * Copied into the nested adapters only when a holder is created, so set it before sections are
     * built; holders made earlier keep no listener.
     */
    public void setOnSaleItemClickListener(OnWithIdItemClickListener onSaleItemClickListener) {
        this.onSaleItemClickListener = onSaleItemClickListener;
    }

    public void setList(List<PromotionHomeBean.DataBean.PromotionGroupsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder<PromotionViewBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        PromotionViewBinding binding = DataBindingUtil.inflate(inflate, R.layout.promotion_view, parent, false);
        // Each section gets its own vertical layout manager and nested adapter, kept for every
        // later rebind of this holder.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        FlashSaleItemAdapter adapter = new FlashSaleItemAdapter(parent.getContext(), type);
        if (onSaleItemClickListener != null) {
            adapter.setOnItemClickListener(onSaleItemClickListener);
        }
        binding.recyclerView.setAdapter(adapter);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder<PromotionViewBinding> holder, final int position) {


        final PromotionHomeBean.DataBean.PromotionGroupsBean bean = list.get(position);
        // Counts down last_second_num seconds with one tick per second, e.g. 90 gives 90000 ms.
        // Every bind starts a new timer that writes into this holder's header, and cancels the
        // one an earlier bind kept in the header's tag.
        CountDownTimer old = (CountDownTimer) holder.getBinding().flashSaleMsgTv.getTag();
        if (old != null) {
            old.cancel();
        }
        // start() returns the timer itself, so the tag holds the running instance that the next
        // bind of this holder cancels.
        holder.getBinding().flashSaleMsgTv.setTag(new CountDownTimer(1000L * bean.getLast_second_num(), 1000) {

            public void onTick(long millisUntilFinished) {
                String msg = "";
                // Only CUR_OPEN and UN_OPEN get a prefix; any other type writes empty text on each
                // tick.
                if (type == FlashSaleEnum.CUR_OPEN) {
                    msg = "距离活动结束" + Util.tranToTimeDesc(millisUntilFinished);
                } else if (type == FlashSaleEnum.UN_OPEN) {
                    msg = "距离活动开始" + Util.tranToTimeDesc(millisUntilFinished);
                }
                holder.getBinding().flashSaleMsgTv.setText(msg);
            }

            // Nothing runs at zero, so the header keeps the last tick's text.
            public void onFinish() {

            }
        }.start());
        ((FlashSaleItemAdapter) holder.getBinding().recyclerView.getAdapter()).setList(bean.getGoods_list());
    }

    @Override
    public int getItemCount() {
        // Reports no sections until setList has given a non-null list.
        return list != null ? list.size() : 0;
    }

}
