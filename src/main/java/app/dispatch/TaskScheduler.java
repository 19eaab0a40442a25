/*
 * Collects Runnables in a FIFO queue. execute adds one and posts a TaskRunnable(0, owner) to the
 * main looper when scheduled is false. schedule polls the oldest item, runs it, and posts again
 * while items remain.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

/** Runs queued Runnables on the main looper, one per pass. */
public final class TaskScheduler {

    /**
     * Set to true by post; execute posts only while it is false.
     */
    public boolean scheduled;
    private final TaskImpl owner;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    TaskScheduler(TaskImpl owner) {
        this.owner = owner;
    }

    public void execute(Runnable runnable) {
        queue.add(runnable);
        if (!scheduled) post();
    }

    public void schedule() {
        Runnable next = queue.poll();
        if (next != null) next.run();
        if (!queue.isEmpty()) post();
    }

    private void post() {
        scheduled = true;
        handler.post(new TaskRunnable(0, owner));
    }
}
