/*
 * Probes a download before any worker runs: it opens the url, reads seven bytes and chooses
 * between a playlist and a single file. A playlist is rewritten with absolute segment URLs, and
 * its segment count becomes totalBytes; for a file, the content length does. Each run calls
 * exactly one of executor.onFailed or executor.onReady.
 */
package runner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import downloader.DownloadSettings;
import executor.ExecutorTask;
import model.DownloadTask;

/** Probes a task's url: a playlist is saved as remote.m3u8 (type 1), anything else gives its size (type 0). */
public final class TaskRunnable implements Runnable {
    private final DownloadSettings settings;
    private final DownloadTask task;
    private final ExecutorTask executor;
    private final Map map;

    public TaskRunnable(DownloadSettings settings, DownloadTask task, ExecutorTask executor, Map map) {
        this.settings = settings;
        this.task = task;
        this.executor = executor;
        this.map = map;
        // Marks the task as probing as soon as it is built, before run is scheduled.
        task.state = 0;
        if (map != null) task.headers = map;
    }

    @Override
    public void run() {
        try {
            File dir = settings.dir(task);
            HttpURLConnection c = settings.open(task.url, map);
            try (InputStream in = c.getInputStream()) {
                // readNBytes returns fewer bytes for a short body, so any response under seven
                // bytes takes the file branch.
                String head = new String(in.readNBytes(7), StandardCharsets.UTF_8);
                if (head.equals("#EXTM3U")) {
                    StringBuilder out = new StringBuilder();
                    int segments = 0;
                    // The head goes back in front so the first line splits whole; the pattern
                    // accepts both LF and CRLF endings.
                    for (String line : (head + new String(in.readAllBytes(), StandardCharsets.UTF_8)).split("\r?\n")) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            // Relative entries resolve against the connection URL, e.g. seg1.ts
                            // under .../a/index.m3u8 becomes .../a/seg1.ts; tag lines and blank
                            // lines are kept as they are.
                            line = new URL(c.getURL(), line).toString();
                            segments++;
                        }
                        out.append(line).append('\n');
                    }
                    Files.writeString(new File(dir, "remote.m3u8").toPath(), out);
                    task.type = 1;
                    // This counts segments, not bytes, to match the per-segment progress that a
                    // playlist worker reports.
                    task.totalBytes = segments;
                } else {
                    task.type = 0;
                    long size = c.getContentLengthLong();
                    // 0 would send the task back to the probe; -1 stands for an unknown size.
                    task.totalBytes = size == 0 ? -1 : size;
                }
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            executor.onFailed(e);
            // The return keeps onReady from firing after any failure, including a failure to get
            // the task folder.
            return;
        }
        executor.onReady();
    }
}
