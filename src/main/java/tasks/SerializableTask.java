package tasks;

import java.io.Serializable;

/** Calls its delegate once and keeps the result; serializable with its delegate. */
public final class SerializableTask implements Task, Serializable {

    private final Task delegate;
    /**
     * Transient, so a deserialized copy starts out undone and calls its delegate again.
     */
    private transient boolean done;
    private transient Object value;

    public SerializableTask(Task delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = delegate.get();
            // Set only after the call returns, so a delegate that throws is called again next
            // time.
            done = true;
        }
        return value;
    }
}
