/*
 * Reports a download task's progress and end as messages to the manager's ProgressHandler, each
 * carrying the task's clone. After an end, it queues the task's removal from the manager on that
 * handler.
 */
package callback;

import downloader.DownloadManager;
import handler.ProgressHandler;
import model.DownloadTask;

public final class TaskCallback {
    private final DownloadManager manager;
    private final DownloadTask task;

    /**
     * id and flag are accepted but not stored.
     */
    public TaskCallback(DownloadManager manager, DownloadTask task, int id, boolean flag) {
        this.manager = manager;
        this.task = task;
    }

    public void onProgress(long downloaded) {
        task.downloaded = downloaded;
        // Progress goes out with what 3, after the byte count is stored on the task.
        send(3);
    }

    /** what: 4 finished, 6 failed, 0 cancelled (no message). The next waiting task starts after. */
    public void onEnd(int what) {
        // Zero skips both the state change and the message. Code 4 sets state 3, and any other
        // positive code sets state 4; for example, onEnd(6) sets state 4 and sends what 6. For
        // every code, removal is posted to the same handler, so it runs after any message sent
        // here.
        if (what > 0) {
            task.state = what == 4 ? 3 : 4;
            send(what);
        }
        ((ProgressHandler) manager.handler).post(() -> manager.removeTask(task));
    }

    /**
     * Builds the message from the manager's handler with what and the task's clone as obj, then
     * delivers it to that handler.
     */
    private void send(int what) {
        ((ProgressHandler) manager.handler).obtainMessage(what, task.clone()).sendToTarget();
    }
}
