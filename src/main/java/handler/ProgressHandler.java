/*
 * Receives download messages on the main looper and passes each to the manager's listener when it
 * implements Handler.Callback; otherwise the message is dropped.
 */
package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import downloader.DownloadManager;

/** Messages: 1 queued, 2 started, 3 progress, 4 finished, 5 deleted, 6 failed; obj is the task. */
public final class ProgressHandler extends Handler {
    private final DownloadManager manager;

    public ProgressHandler(DownloadManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // The listener is read anew for each message, so replacing it takes effect from the next
        // message.
        if (manager.listener instanceof Handler.Callback) {
            ((Handler.Callback) manager.listener).handleMessage(msg);
        }
    }
}
