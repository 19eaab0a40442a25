/*
 * Dispatches a click by type. Types 6 and 7 pass the item to the screen behind a VodRecordAdapter;
 * type 13 makes the item the only activated value of a FilterValueAdapter. Any other type does
 * nothing.
 */
package listener;

import android.view.View;

import com.pelretec.ttkx.cc.bean.Value;
import com.pelretec.ttkx.cc.ui.adapter.FilterValueAdapter;
import com.pelretec.ttkx.cc.ui.adapter.VodRecordAdapter;

public final class ClickListener implements View.OnClickListener {

    public final Object owner, item;
    public final int type;

    public ClickListener(Object owner, Object item, int type) {
        this.owner = owner;
        this.item = item;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 6:
            case 7:
                ((VodRecordAdapter) owner).activity.onItemClick(item);
                return;
            case 13:
                FilterValueAdapter a = (FilterValueAdapter) owner;
                // Values are compared by identity, so only this exact instance is activated and
                // every other one is cleared.
                for (Value value : a.values) value.setActivated(value == item);
                // All rows are redrawn, since the previously activated value may sit anywhere in
                // the list.
                a.notifyItemRangeChanged(0, a.values.size());
        }
    }
}
