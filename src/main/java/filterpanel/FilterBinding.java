/*
 * An empty class with no fields or methods.
 */
package filterpanel;

public final class FilterBinding {
}
