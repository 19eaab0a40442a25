/*
 * Carries one download's address, headers, counters and state between the probe, the workers and
 * the queue. State is volatile, so a value written on a worker thread is seen by threads that poll
 * the queue.
 */
package model;

import java.util.Map;
import java.util.Objects;

/** A download. State: -1 waiting, 0 probing, 1 started, 2 downloading, 3 finished, 4 failed, 7 deleted. */
public class DownloadTask implements Cloneable {
    public String url, taskId, savePath, info;
    public int type;
    public volatile int state;
    public boolean pending;
    public long totalBytes, downloaded;
    public Map headers;

    /**
     * A shallow copy: the headers map and the strings stay shared with the original.
     */
    @Override
    public DownloadTask clone() {
        try {
            return (DownloadTask) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean isDone() {
        return state == 3;
    }

    /**
     * Identity rests on taskId alone, so a clone equals its source and two tasks with null ids are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadTask && Objects.equals(taskId, ((DownloadTask) o).taskId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(taskId);
    }
}
