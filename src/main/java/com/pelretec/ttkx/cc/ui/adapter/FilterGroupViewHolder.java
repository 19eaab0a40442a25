/*
 * Wraps a filter group binding in a RecyclerView holder, handing the binding's root layout to
 * RecyclerView as the row view.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import common.FilterGroupBinding;

public final class FilterGroupViewHolder extends RecyclerView.ViewHolder {

    public final FilterGroupBinding binding;

    public FilterGroupViewHolder(FilterGroupBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
