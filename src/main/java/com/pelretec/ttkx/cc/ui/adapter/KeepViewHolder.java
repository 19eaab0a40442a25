/*
 * Holds a record cell's binding, with the binding's root as the item view.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import vodbinding.VodItemBinding;

public final class KeepViewHolder extends RecyclerView.ViewHolder {

    public final VodItemBinding binding;

    public KeepViewHolder(VodItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
