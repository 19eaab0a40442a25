/*
 * A playlist worker: it fetches every segment into numbered .ts files in the task folder, reports
 * the count done after each one, then hands the files to the video processor. The processor's
 * finished or failed callback is what ends the worker.
 */
package worker;

import com.jeffmony.m3u8library.VideoProcessManager;
import com.jeffmony.m3u8library.listener.IVideoTransformListener;

import java.io.File;
import java.util.Map;

import m3u8.M3u8Playlist;
import model.DownloadTask;

/** Downloads each segment of a playlist, then joins them into savePath/info. */
public final class WorkerImpl extends TaskWorker implements IVideoTransformListener {
    private final M3u8Playlist playlist;

    public WorkerImpl(DownloadTask task, M3u8Playlist playlist, Map map) {
        super(task, map);
        this.playlist = playlist;
    }

    @Override
    protected void download(File dir) throws Exception {
        File[] parts = new File[playlist.segments.size()];
        for (int i = 0; i < parts.length; i++) {
            fetch(playlist.segments.get(i), parts[i] = new File(dir, i + ".ts"), false);
            // Progress is counted in segments, e.g. 3 after the third of 10, to match the segment
            // total that the probe stored.
            callback.onProgress(i + 1);
        }
        // The worker ends only through the listener methods below, not when this method returns.
        VideoProcessManager.transform(this, new File(dir, task.info), parts);
    }

    @Override
    public void onTransformFinished() {
        end(null);
    }

    @Override
    public void onTransformFailed(Exception e) {
        end(e);
    }
}
