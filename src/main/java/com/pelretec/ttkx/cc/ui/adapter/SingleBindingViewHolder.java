/*
 * Holds a ValueBinding for one list row and passes the binding's root view to RecyclerView as the
 * item view.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ValueBinding;

public final class SingleBindingViewHolder extends RecyclerView.ViewHolder {

    public final ValueBinding binding;

    public SingleBindingViewHolder(ValueBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
