/*
 * Base for download workers: start marks the task downloading and hands the worker to the app
 * executor once, run has the subclass download into the task folder, and end reports the outcome
 * through the callback. fetch streams a URL to a file in 64 KiB chunks and checks the cancel flag
 * between reads. The callback must be set before start.
 */
package worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import callback.TaskCallback;
import downloader.DownloadSettings;
import model.DownloadTask;
import util.TaskExecutor;

public abstract class TaskWorker implements Runnable {
    public TaskCallback callback;
    public volatile boolean running;
    protected final DownloadTask task;
    protected final Map map;
    private volatile boolean cancelled;

    protected TaskWorker(DownloadTask task, Map map) {
        this.task = task;
        // Headers passed in take priority; otherwise the worker uses the task's stored headers,
        // which the probe may have set.
        this.map = map != null ? map : task.headers;
    }

    protected abstract void download(File dir) throws Exception;

    public synchronized void start() {
        task.state = 2;
        // A second start while the worker is running only rewrites the state.
        if (running) return;
        running = true;
        cancelled = false;
        TaskExecutor.execute(this);
    }

    /** Takes effect at the next chunk read (a disconnect would wait for the blocked read). */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        try {
            download(DownloadSettings.getInstance().dir(task));
        } catch (Exception e) {
            end(e);
        }
    }

    protected void end(Exception e) {
        running = false;
        // Outcome codes: 0 when cancelled, even if an exception arrived, 4 on success and 6 on
        // error.
        callback.onEnd(cancelled ? 0 : e == null ? 4 : 6);
    }

    /** Saves url into file. */
    protected void fetch(String url, File file, boolean report) throws IOException {
        HttpURLConnection c = DownloadSettings.getInstance().open(url, map);
        long n = 0;
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[65536];
            // Stops at the end of the stream or at the first check after a cancel, which leaves a
            // partial file.
            for (int r; (r = in.read(buf)) > 0 && !cancelled; ) {
                out.write(buf, 0, r);
                n += r;
                if (report) callback.onProgress(n);
            }
        } finally {
            c.disconnect();
        }
        // Turning a cancel into an exception skips the subclass's remaining steps; run then ends
        // with code 0.
        if (cancelled) throw new IOException("cancelled");
    }
}
