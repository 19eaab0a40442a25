/*
 * Static slots for the current list source and selection, shared by any code that sets or reads
 * them.
 */
package state;

import selection.SelectableList;

public final class PlayerState {

    public static SelectableList listSource;
    public static Selection selection;
}
