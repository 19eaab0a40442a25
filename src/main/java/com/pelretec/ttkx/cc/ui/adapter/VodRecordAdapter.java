package com.pelretec.ttkx.cc.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelretec.ttkx.cc.bean.History;
import com.pelretec.ttkx.cc.bean.Keep;
import com.pelretec.ttkx.cc.ui.activity.HistoryActivity;
import com.pelretec.ttkx.cc.ui.activity.KeepActivity;

import java.util.ArrayList;

import callback.ActivityCallback;
import common.ViewHelper;
import listener.ClickListener;
import ovb.jakj.R;
import vodbinding.VodItemBinding;

/**
 * Shows watch history or favourites. The constructor fixes which one, and items must then hold
 * only History or only Keep objects, or the casts in onBindViewHolder throw ClassCastException.
 */
public final class VodRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ActivityCallback activity;
    public final ArrayList items;
    // 0：观看历史，1：收藏
    public final int viewType;
    /**
     * Read only during binding, so changing it alone does nothing until setEditMode rebinds the
     * rows.
     */
    public boolean editMode;
    /**
     * Width and height are applied only when a holder is created, so set them before the first
     * layout. They start at 0, which gives zero-size items, and later changes leave existing
     * holders at the old size.
     */
    public int itemHeight;
    public int itemWidth;

    public VodRecordAdapter(KeepActivity activity) {
        this.viewType = 1;
        this.items = new ArrayList();
        this.activity = activity;
    }

    public VodRecordAdapter(HistoryActivity activity) {
        this.viewType = 0;
        this.activity = activity;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Rebinds every row, so the select icon and remarks switch at once. Items are neither added
     * nor removed.
     */
    public void setEditMode(boolean editMode) {
        switch (this.viewType) {
            case 0:
                VodRecordAdapter vodRecordAdapter = this;
                vodRecordAdapter.editMode = editMode;
                vodRecordAdapter.notifyItemRangeChanged(0, vodRecordAdapter.items.size());
                return;
            default:
                VodRecordAdapter vodRecordAdapter2 = this;
                vodRecordAdapter2.editMode = editMode;
                vodRecordAdapter2.notifyItemRangeChanged(0, vodRecordAdapter2.items.size());
                return;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                // Edit mode swaps the remarks line for the select icon (8 is GONE, 0 is VISIBLE).
                // Both are set on each bind because recycled holders keep old visibility.
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                History item = (History) this.items.get(i);
                ((TextView) historyViewHolder.binding.name).setText(item.getVodName());
                ((TextView) historyViewHolder.binding.siteName).setText(item.getSiteName());
                ((TextView) historyViewHolder.binding.siteName).setVisibility(item.getSiteVisible());
                ((TextView) historyViewHolder.binding.remarks).setVisibility(this.editMode ? 8 : 0);
                ((ShapeableImageView) historyViewHolder.binding.selectIcon).setVisibility(this.editMode ? 0 : 8);
                ((TextView) historyViewHolder.binding.remarks).setText(ViewHelper.getString(R.string.vod_last, item.getVodRemarks()));
                ViewHelper.loadImage(item.getVodName(), item.getVodPic(), (ShapeableImageView) historyViewHolder.binding.cover);
                ((RelativeLayout) historyViewHolder.binding.root).setOnLongClickListener(new LongClickHandler(1, this));
                ((RelativeLayout) historyViewHolder.binding.root).setOnClickListener(new ClickListener(this, item, 6));
                return;
            default:
                VodRecordAdapter vodRecordAdapter = this;
                // Favourites never show remarks and always show the site name; only the select
                // icon follows edit mode.
                KeepViewHolder keepViewHolder = (KeepViewHolder) holder;
                Keep item2 = (Keep) vodRecordAdapter.items.get(i);
                ((TextView) keepViewHolder.binding.name).setText(item2.getVodName());
                ((TextView) keepViewHolder.binding.remarks).setVisibility(8);
                ((TextView) keepViewHolder.binding.siteName).setVisibility(0);
                ((TextView) keepViewHolder.binding.siteName).setText(item2.getSiteName());
                ((ShapeableImageView) keepViewHolder.binding.selectIcon).setVisibility(vodRecordAdapter.editMode ? 0 : 8);
                ViewHelper.loadImage(item2.getVodName(), item2.getVodPic(), (ShapeableImageView) keepViewHolder.binding.cover);
                ((RelativeLayout) keepViewHolder.binding.root).setOnLongClickListener(new LongClickHandler(2, vodRecordAdapter));
                ((RelativeLayout) keepViewHolder.binding.root).setOnClickListener(new ClickListener(vodRecordAdapter, item2, 7));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                HistoryViewHolder historyViewHolder = new HistoryViewHolder(VodItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
                // Overwrites the inflated root size with the adapter's item size, so every cell in
                // the grid matches.
                VodItemBinding vodItemBinding = historyViewHolder.binding;
                ((RelativeLayout) vodItemBinding.root).getLayoutParams().width = this.itemWidth;
                ((RelativeLayout) vodItemBinding.root).getLayoutParams().height = this.itemHeight;
                return historyViewHolder;
            default:
                VodRecordAdapter vodRecordAdapter = this;
                KeepViewHolder keepViewHolder = new KeepViewHolder(VodItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
                VodItemBinding vodItemBinding2 = keepViewHolder.binding;
                ((RelativeLayout) vodItemBinding2.root).getLayoutParams().width = vodRecordAdapter.itemWidth;
                ((RelativeLayout) vodItemBinding2.root).getLayoutParams().height = vodRecordAdapter.itemHeight;
                return keepViewHolder;
        }
    }
}
