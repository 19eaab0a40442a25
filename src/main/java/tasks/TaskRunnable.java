package tasks;

/** Calls its delegate once and keeps the result. */
public final class TaskRunnable implements Task {

    public Task delegate;
    private Object value;

    @Override
    public synchronized Object get() {
        if (delegate != null) {
            value = delegate.get();
            // Clearing the delegate marks the value as computed; if the delegate throws, it stays
            // set and is retried.
            delegate = null;
        }
        return value;
    }
}
