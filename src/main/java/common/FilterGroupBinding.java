/*
 * Holds the LinearLayout root of a filter group view.
 */
package common;

import android.widget.LinearLayout;

public final class FilterGroupBinding {

    public final LinearLayout root;

    public FilterGroupBinding(LinearLayout root) {
        this.root = root;
    }
}
