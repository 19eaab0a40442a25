/*
 * Keeps download settings in one shared instance: the connection timeouts, the folder each task
 * saves into, and opening HTTP connections with those timeouts applied.
 */
package downloader;

import android.text.TextUtils;

import com.pelretec.ttkx.cc.App;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import model.DownloadTask;

public final class DownloadSettings {
    private static final DownloadSettings INSTANCE = new DownloadSettings();
    /**
     * Both are milliseconds (30000 is 30 seconds) and are read at each open, so a change affects
     * later connections only.
     */
    public int connectTimeout = 30000, readTimeout = 30000;

    public static DownloadSettings getInstance() {
        return INSTANCE;
    }

    /** The task's folder, by default one under the app's download folder. */
    public File dir(DownloadTask task) {
        // savePath is filled only when empty, so a task keeps the same folder on later calls.
        // Non-word characters become underscores: taskId a/b.c gives downloads/a_b_c under the
        // app's files folder.
        if (TextUtils.isEmpty(task.savePath)) {
            File root = new File(App.get().getFilesDir(), "downloads");
            task.savePath = new File(root, task.taskId.replaceAll("\\W", "_")).getPath();
        }
        File dir = new File(task.savePath);
        // mkdirs also creates missing parent folders and does nothing when the folder already
        // exists.
        dir.mkdirs();
        return dir;
    }

    public HttpURLConnection open(String url, Map<?, ?> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(connectTimeout);
        c.setReadTimeout(readTimeout);
        if (headers != null) {
            // Each key and value is turned into text with String.valueOf before being set as a
            // request header.
            headers.forEach((k, v) -> c.setRequestProperty(String.valueOf(k), String.valueOf(v)));
        }
        return c;
    }
}
