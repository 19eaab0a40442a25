/*
 * A single-file worker: one fetch that reports byte progress, then a normal end.
 */
package worker;

import java.io.File;
import java.util.Map;

import model.DownloadTask;

/** Downloads one file into savePath/info. */
public final class SimpleWorker extends TaskWorker {
    public SimpleWorker(DownloadTask task, Map map) {
        super(task, map);
    }

    @Override
    protected void download(File dir) throws Exception {
        // The reported byte counts line up with the content length that the probe stored as
        // totalBytes.
        fetch(task.url, new File(dir, task.info), true);
        end(null);
    }
}
