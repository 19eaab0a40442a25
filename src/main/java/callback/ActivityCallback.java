/*
 * Receives a click on one list item, passed as an untyped object.
 */
package callback;

/** A record screen: a click deletes the record in edit mode, else opens it. */
public interface ActivityCallback {

    void onItemClick(Object item);
}
