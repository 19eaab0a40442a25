/*
 * Shows one filter's values as a list of clickable text rows. The constructor takes the value list
 * and the key from a Filter. onCreateViewHolder inflates each row as a single TextView wrapped in
 * a ValueBinding. onBindViewHolder fills the row with the value's text and activated state and
 * attaches a click listener that receives this adapter and the value.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelretec.ttkx.cc.bean.Filter;
import com.pelretec.ttkx.cc.bean.Value;

import java.util.List;

import databinding.ValueBinding;
import filterpanel.FilterBinding;
import listener.ClickListener;
import ovb.jakj.R;

public final class FilterValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Value> values;
    public final FilterBinding binding;
    public final String title;

    public FilterValueAdapter(FilterBinding binding, Filter filter) {
        this.binding = binding;
        this.values = filter.getValue();
        this.title = filter.getKey();
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds only because onCreateViewHolder always returns a SingleBindingViewHolder.
        SingleBindingViewHolder h = (SingleBindingViewHolder) holder;
        Value item = values.get(position);
        h.binding.name.setText(item.getN());
        // The activated state is set from the value on every bind, so a recycled row never keeps
        // the state of the value it showed before.
        h.binding.name.setActivated(item.isActivated());
        h.binding.name.setOnClickListener(new ClickListener(this, item, 13));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_value, parent, false);
        // A null inflate result becomes an explicit NullPointerException naming rootView rather
        // than failing later.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the root of the adapter_value layout to be a TextView; any other root
        // throws ClassCastException here.
        TextView textView = (TextView) view;
        return new SingleBindingViewHolder(new ValueBinding(textView, textView, 13));
    }
}
