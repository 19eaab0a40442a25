/*
 * Holds one owner object, used as the target of a posted dialog task.
 */
package callback;

public final class DialogCallback {

    public final Object owner;

    public DialogCallback(Object owner) {
        this.owner = owner;
    }
}
