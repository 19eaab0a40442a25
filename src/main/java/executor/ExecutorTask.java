/*
 * Holds a manager, a task and a map. onReady hands the task and map to the manager's dispatch on
 * the handler's main looper; onFailed ends the task through TaskCallback.
 */
package executor;

import java.util.Map;

import callback.TaskCallback;
import downloader.DownloadManager;
import handler.ProgressHandler;
import model.DownloadTask;
import queue.TaskQueue;

/** Ends a probe: the task goes back to the manager on the main thread, or fails. */
public final class ExecutorTask {
    private final DownloadManager manager;
    private final Map map;
    private final DownloadTask task;

    /**
     * id and flag are accepted but not stored.
     */
    public ExecutorTask(DownloadManager manager, Map map, DownloadTask task, int id, boolean flag) {
        this.manager = manager;
        this.map = map;
        this.task = task;
    }

    public void onReady() {
        ((ProgressHandler) manager.handler).post(() -> {
            // A task cancelled while it was probed stays out.
            if (((TaskQueue) manager.taskQueue).items.contains(task)) manager.dispatch(task, map);
        });
    }

    public void onFailed(Exception e) {
        // Code 6 sets the task's state to 4, sends a failed message and then queues the task's
        // removal.
        new TaskCallback(manager, task, 2, false).onEnd(6);
    }
}
