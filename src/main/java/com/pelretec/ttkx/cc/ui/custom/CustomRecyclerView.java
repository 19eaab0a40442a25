/*
 * Stores one adapter position and sets each child view's selected state from it. All current
 * children are updated when the position changes, and each child again when it attaches, so a
 * recycled view is re-marked for its new row.
 */
package com.pelretec.ttkx.cc.ui.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps one row marked selected, also rows laid out later. */
public class CustomRecyclerView extends RecyclerView {

    public int selectedPosition = -1;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    /** Scrolls to the row and marks it selected; -1 selects nothing. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A negative position only clears the marks, without scrolling.
        if (position >= 0) {
            scrollToPosition(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i));
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        mark(child);
    }

    private void mark(View child) {
        // A child with no adapter position is never marked, because selectedPosition is required
        // to be non-negative.
        child.setSelected(selectedPosition >= 0 && getChildAdapterPosition(child) == selectedPosition);
    }
}
