/*
 * Holds a menu's list, a CustomRecyclerView that marks one row as selected.
 */
package databinding;

import com.pelretec.ttkx.cc.ui.custom.CustomRecyclerView;

public final class MenuBinding {

    public final CustomRecyclerView recyclerView;

    public MenuBinding(CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
