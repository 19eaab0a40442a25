/*
 * Owns one TaskScheduler, built with this object as its owner.
 */
package app.dispatch;

public final class TaskImpl {

    public final TaskScheduler scheduler = new TaskScheduler(this);
}
