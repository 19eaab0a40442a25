/*
 * On a long press, types 1 and 2 switch the adapter into edit mode and consume the press. Any
 * other type returns false, leaving the press unhandled.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int type;
    public final VodRecordAdapter adapter;

    public LongClickHandler(int type, VodRecordAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (type != 1 && type != 2) return false;
        adapter.setEditMode(true);
        return true;
    }
}
