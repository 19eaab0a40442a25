/*
 * A raw, insertion-ordered hash set with a getSize accessor for its size.
 */
package builders;

import java.util.LinkedHashSet;

public final class MutableSetBuilder extends LinkedHashSet {

    public int getSize() {
        return size();
    }
}
