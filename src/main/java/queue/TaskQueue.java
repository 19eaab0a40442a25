/*
 * Counts queued tasks by state; each count walks a snapshot of the copy-on-write list, so adds or
 * removals meanwhile don't disturb the loop.
 */
package queue;

import java.util.concurrent.CopyOnWriteArrayList;

import model.DownloadTask;

public class TaskQueue {
    /**
     * Must be set before either count is taken.
     */
    public CopyOnWriteArrayList<DownloadTask> items;

    /** Queued tasks whose worker is downloading (state 2). */
    public int getRunningCount() {
        int n = 0;
        for (DownloadTask t : items) if (t.state == 2) n++;
        return n;
    }

    /** Queued tasks still waiting to start (state -1 or 1). */
    public int getAvailableSlots() {
        int n = 0;
        for (DownloadTask t : items) if (t.state == -1 || t.state == 1) n++;
        return n;
    }
}
