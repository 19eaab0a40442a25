/** Stand-in for the m3u8 library's segment joiner: concatenates the segments in order on the main thread. */
package com.jeffmony.m3u8library;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TaskRunnable;

import com.jeffmony.m3u8library.listener.IVideoTransformListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoProcessManager {
    private static final Map<IVideoTransformListener, Object[]> JOBS = new ConcurrentHashMap<>();

    public static void transform(IVideoTransformListener listener, File out, File... parts) {
        JOBS.put(listener, new Object[] {out, parts});
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(4, listener));
    }

    public static void oOoOoOo0oOo0o0oO(IVideoTransformListener listener) {
        Object[] job = JOBS.remove(listener);
        try (OutputStream out = new FileOutputStream((File) job[0])) {
            for (File part : (File[]) job[1]) Files.copy(part.toPath(), out);
        } catch (IOException e) {
            listener.onTransformFailed(e);
            return;
        }
        listener.onTransformFinished();
    }
}
