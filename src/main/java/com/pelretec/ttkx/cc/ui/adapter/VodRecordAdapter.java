/*
 * Shows either watch history or kept entries in a RecyclerView, with the mode fixed by whichever
 * constructor runs. Every callback branches on viewType: history rows show site, remarks and
 * cover, while kept rows hide remarks and always show the site. Callers fill items with History or
 * Keep objects to match the mode. They set itemWidth and itemHeight before holders are created,
 * because onCreateViewHolder copies those sizes into each row. setEditMode rebinds all rows so the
 * select icon appears or hides.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

public final class VodRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ActivityCallback activity;
    /**
     * Raw list, so its element type is not enforced; onBindViewHolder casts each item to History
     * or Keep by viewType, and a mismatched item throws ClassCastException.
     */
    public final ArrayList items;
    // 0：观看历史，1：收藏
    public final int viewType;
    /**
     * Read on each bind; changing it through setEditMode also rebinds the visible rows.
     */
    public boolean editMode;
    /**
     * Used only in onCreateViewHolder, so holders that already exist keep the sizes they were
     * created with.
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

    /**
     * Both branches return the same count.
     */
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
     * notifyItemRangeChanged over the whole list rebinds each row so that onBindViewHolder
     * reapplies the select icon and remarks visibility; with 5 items it covers positions 0 to 4.
     */
    public void setEditMode(boolean editMode) {
        switch (this.viewType) {
            case 0:
                this.editMode = editMode;
                this.notifyItemRangeChanged(0, this.items.size());
                return;
            default:
                this.editMode = editMode;
                this.notifyItemRangeChanged(0, this.items.size());
                return;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // Edit mode swaps the remarks line for the select icon.
                // Both are set on each bind because recycled holders keep old visibility.
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                History history = (History) this.items.get(position);
                historyViewHolder.binding.name.setText(history.getVodName());
                historyViewHolder.binding.siteName.setText(history.getSiteName());
                // For history rows the site label's visibility comes from the History object,
                // whereas kept rows force it visible.
                historyViewHolder.binding.siteName.setVisibility(history.getSiteVisible());
                historyViewHolder.binding.remarks.setVisibility(this.editMode ? View.GONE : View.VISIBLE);
                historyViewHolder.binding.selectIcon.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
                // The remarks text is built from the vod_last string resource, with the entry's
                // remarks as its format argument.
                historyViewHolder.binding.remarks.setText(ViewHelper.getString(R.string.vod_last, history.getVodRemarks()));
                ViewHelper.loadImage(history.getVodName(), history.getVodPic(), historyViewHolder.binding.cover);
                // The long and short click listeners are created anew on each bind, so a recycled
                // holder refers to its current item and never to the previous one.
                historyViewHolder.binding.root.setOnLongClickListener(new LongClickHandler(1, this));
                historyViewHolder.binding.root.setOnClickListener(new ClickListener(this, history, 6));
                return;
            default:
                KeepViewHolder keepViewHolder = (KeepViewHolder) holder;
                Keep keep = (Keep) this.items.get(position);
                keepViewHolder.binding.name.setText(keep.getVodName());
                // Kept rows never show remarks, whether or not edit mode is on; only the select
                // icon follows editMode.
                keepViewHolder.binding.remarks.setVisibility(View.GONE);
                keepViewHolder.binding.siteName.setVisibility(View.VISIBLE);
                keepViewHolder.binding.siteName.setText(keep.getSiteName());
                keepViewHolder.binding.selectIcon.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
                // The cover is loaded through ViewHelper from the entry's name and picture value.
                ViewHelper.loadImage(keep.getVodName(), keep.getVodPic(), keepViewHolder.binding.cover);
                keepViewHolder.binding.root.setOnLongClickListener(new LongClickHandler(2, this));
                keepViewHolder.binding.root.setOnClickListener(new ClickListener(this, keep, 7));
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Branches on the adapter's own viewType field rather than the viewType parameter, since
        // every row in one adapter shares the same mode.
        switch (this.viewType) {
            case 0:
                HistoryViewHolder historyViewHolder = new HistoryViewHolder(VodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                VodItemBinding vodItemBinding = historyViewHolder.binding;
                // The inflated root's layout params are overwritten with itemWidth and itemHeight,
                // so each new history row gets the same fixed size.
                vodItemBinding.root.getLayoutParams().width = this.itemWidth;
                vodItemBinding.root.getLayoutParams().height = this.itemHeight;
                return historyViewHolder;
            default:
                KeepViewHolder keepViewHolder = new KeepViewHolder(VodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
                VodItemBinding vodItemBinding2 = keepViewHolder.binding;
                // Kept rows get the same fixed size as history rows.
                vodItemBinding2.root.getLayoutParams().width = this.itemWidth;
                vodItemBinding2.root.getLayoutParams().height = this.itemHeight;
                return keepViewHolder;
        }
    }
}
