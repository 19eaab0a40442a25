/*
 * Copies any collection into a new ArrayList, keeping its iteration order.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    public static List toList(Collection collection) {
        return new ArrayList(collection);
    }
}
