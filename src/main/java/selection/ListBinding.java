/*
 * Gives code that accepts a binding access to one custom recycler view.
 */
package selection;

import com.pelretec.ttkx.cc.ui.custom.CustomRecyclerView;

public final class ListBinding {

    public final CustomRecyclerView list;

    public ListBinding(CustomRecyclerView list) {
        this.list = list;
    }
}
