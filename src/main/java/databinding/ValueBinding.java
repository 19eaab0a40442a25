/*
 * Holds a value cell's root and name text views; the type argument is not stored.
 */
package databinding;

import android.widget.TextView;

public final class ValueBinding {

    public final TextView root, name;

    public ValueBinding(TextView root, TextView name, int type) {
        this.root = root;
        this.name = name;
    }
}
