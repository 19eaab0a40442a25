/*
 * Supplies one value; the memoizing wrappers implement it and also take it as their delegate.
 */
package tasks;

public interface Task {

    Object get();
}
