/*
 * Builds a three-column grid in onCreate from the adapter a subclass's load supplies, sizing cells
 * from the screen width. Clicks arrive through onItemClick, and the back key leaves edit mode
 * before it closes the screen.
 */
package com.pelretec.ttkx.cc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelretec.ttkx.cc.bean.VodRecord;
import com.pelretec.ttkx.cc.ui.adapter.VodRecordAdapter;

import callback.ActivityCallback;

/** Stored records in a grid: a click deletes one in edit mode, else hands its key back. */
public abstract class RecordActivity extends Activity implements ActivityCallback {

    public VodRecordAdapter adapter;
    public RecyclerView list;

    /**
     * Called once in onCreate; it must return an adapter already holding the items to show.
     */
    abstract VodRecordAdapter load();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        adapter = load();
        // Each cell is a third of the screen width and four thirds as tall: a 1080-pixel screen
        // gives cells 360 wide and 480 high.
        adapter.itemWidth = getResources().getDisplayMetrics().widthPixels / 3;
        adapter.itemHeight = adapter.itemWidth * 4 / 3;
        list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    public void onItemClick(Object item) {
        VodRecord r = (VodRecord) item;
        if (adapter.editMode) {
            r.delete();
            // The index is found before removal so that notifyItemRemoved gets the row's old
            // position. The database row is deleted first.
            int i = adapter.items.indexOf(r);
            adapter.items.remove(i);
            adapter.notifyItemRemoved(i);
        } else {
            // The caller reads the chosen record's key from the key extra.
            setResult(RESULT_OK, new Intent().putExtra("key", r.getKey()));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (adapter.editMode) adapter.setEditMode(false);
        else super.onBackPressed();
    }
}
