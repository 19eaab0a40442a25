/*
 * Pairs a list of items with the item meant to be selected; both are kept as passed, and the
 * selected value need not appear in the list.
 */
package selection;

import java.util.List;

public final class SelectableList {

    private final List items;
    private final Object selected;

    public SelectableList(List items, Object selected) {
        this.items = items;
        this.selected = selected;
    }

    public List getItems() {
        return items;
    }

    public Object getSelected() {
        return selected;
    }
}
