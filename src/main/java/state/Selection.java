/*
 * Holds a list of options and the current one, both as passed; the current value may be absent
 * from the options.
 */
package state;

import java.util.List;

public final class Selection {

    private final List options;
    private final Object current;

    public Selection(List options, Object current) {
        this.options = options;
        this.current = current;
    }

    public List getOptions() {
        return options;
    }

    public Object getCurrent() {
        return current;
    }
}
