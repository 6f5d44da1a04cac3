package com.velretix.project.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the adapters whose rows are data-binding layouts of type B.
 */
public abstract class BaseRecyclerAdapter<B extends ViewDataBinding> extends RecyclerView.Adapter<ViewHolder<B>> {
}
