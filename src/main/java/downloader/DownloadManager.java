/*
 * Queues download tasks, caps concurrent downloads and routes each task to a worker or a
 * background executor. A lazily created singleton owns a lock-guarded TaskQueue, a map of workers
 * and a map of tasks, all keyed by task id. enqueue adds a task and hands it to dispatch. dispatch
 * sends the task to submitTask, startM3u8 or startDownload, depending on its total size, its type
 * and whether a local playlist file exists. Both start methods record the task, post a progress
 * message and check the running count under the lock, then start a worker. removeTask frees a slot
 * and dispatches waiting tasks in its place.
 */
package downloader;

import worker.SimpleWorker;
import worker.TaskWorker;
import worker.WorkerImpl;

import runner.TaskRunnable;

import queue.TaskQueue;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelretec.ttkx.cc.ui.custom.ProgressLayout;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.TaskCallback;
import executor.ExecutorTask;
import handler.ProgressHandler;
import listener.DownloadListener;
import m3u8.M3u8Playlist;
import model.DownloadTask;
import util.TaskExecutor;
import util.TaskUtils;

public final class DownloadManager implements DownloadListener {
    /**
     * Volatile so that getInstance's unlocked null check never sees a half-built manager from
     * another thread.
     */
    public static volatile DownloadManager instance;
    public Object root;
    public Object titleView;
    /**
     * Monitor guarding the queue's items list and the running-count checks; removeTask and
     * cancelTask hold it while they edit items.
     */
    public final Object lock;
    public final Object waitingList;
    /**
     * Maps task id to its TaskWorker, so a restarted task reuses its existing worker.
     */
    public final Object workers;
    /**
     * Maps task id to the latest task object; the start methods and cancelTask write to it.
     */
    public final Object tasks;
    public final Object taskQueue;
    public Object listener;
    public Object handler;

    public DownloadManager(LinearLayout root, TextView titleView, TextView subtitleView, RecyclerView listView,
            RecyclerView secondListView, TextView statusView, ShapeableImageView imageView,
            ProgressLayout progressLayout, TextView labelView) {
        this.root = root;
        this.titleView = titleView;
        this.taskQueue = subtitleView;
        this.lock = listView;
        this.listener = secondListView;
        this.handler = statusView;
        this.waitingList = imageView;
        this.workers = progressLayout;
        this.tasks = labelView;
    }

    /**
     * Double-checked locking: the outer check skips the monitor once the singleton exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static DownloadManager getInstance() {
            if (instance == null) {
                synchronized (DownloadManager.class) {
                    if (instance == null) {
                        instance = new DownloadManager();
                    }
                }
            }
            return instance;
    }

    /**
     * Static twin of startDownload for playlist tasks, taking the manager explicitly and building
     * a WorkerImpl that also holds the parsed playlist.
     */
    public static void startM3u8(DownloadManager downloadManager, DownloadTask task,
                                  M3u8Playlist playlist, Map map) {
        task.state = 1;
        ((ConcurrentHashMap) downloadManager.tasks).put(task.taskId, task);

        DownloadTask cloneTask = task.clone();
        ((ProgressHandler) downloadManager.handler).obtainMessage(2, cloneTask).sendToTarget();

        synchronized (downloadManager.lock) {

            int runningCount = ((TaskQueue) downloadManager.taskQueue).getRunningCount();

            // At most three downloads run at the same time.
            if (runningCount >= 3) {
                // On this early return the task stays in tasks with state 1 but no worker starts;
                // removeTask can dispatch it later if it is still in the queue.
                return;
            }
        }

        TaskWorker worker = (TaskWorker) ((ConcurrentHashMap) downloadManager.workers).get(task.taskId);

        if (worker == null) {
            worker = new WorkerImpl(task, playlist, map);
            // putIfAbsent keeps one worker per id when two threads start the same task.
            TaskWorker raced = (TaskWorker) ((ConcurrentHashMap) downloadManager.workers).putIfAbsent(task.taskId, worker);
            worker = raced != null ? raced : worker;
        }
        // A reused worker has its callback replaced with one bound to this task before start is
        // called again.
        worker.callback = new TaskCallback(downloadManager, task, 2, false);
        worker.start();
    }

    /**
     * A task whose id is null or empty is ignored and never queued.
     */
    public void enqueue(DownloadTask task, Map map) {
        if (TextUtils.isEmpty(task.taskId)) {
            return;
        }
        synchronized (lock) {
            if (((TaskQueue) taskQueue).items.contains(task)) {
                // Reuse the queued item that has the same task id.
                TaskQueue queue = (TaskQueue) taskQueue;
                String taskId = task.taskId;
                DownloadTask found = null;
                try {
                    for (int i = 0; i < queue.items.size(); i++) {
                        DownloadTask item = queue.items.get(i);
                        if (item != null) {
                            String itemId = item.taskId;
                            if (itemId != null && itemId.equals(taskId)) {
                                found = item;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.w("video_downloader", "DownloadQueue getTaskItem failed.");
                }
                // From here on the queued instance is the one reset and dispatched, so the list
                // and the dispatched task stay the same object.
                task = found;
            } else {
                ((TaskQueue) taskQueue).items.add(task);
            }
        }
        // Resets the task to state -1, one of the two states removeTask's scan treats as waiting
        // to run.
        task.pending = false;
        task.state = -1;
        ((ProgressHandler) handler).obtainMessage(1, task.clone()).sendToTarget();
        dispatch(task, map);
    }

    public void startDownload(DownloadTask task, Map map) {
        task.state = 1;
        ((ConcurrentHashMap) tasks).put(task.taskId, task);

        DownloadTask cloneTask = task.clone();
        ((ProgressHandler) handler).obtainMessage(2, cloneTask).sendToTarget();

        synchronized (lock) {
            // At most three downloads run at the same time.
            if (((TaskQueue) taskQueue).getRunningCount() >= 3) {
                return;
            }
        }
        TaskWorker worker = (TaskWorker) ((ConcurrentHashMap) workers).get(task.taskId);

        if (worker == null) {
            worker = new SimpleWorker(task, map);
            TaskWorker raced = (TaskWorker) ((ConcurrentHashMap) workers).putIfAbsent(task.taskId, worker);
            worker = raced != null ? raced : worker;
        }
        worker.callback = new TaskCallback(this, task, 2, false);
        worker.start();
    }

    @Override
    public View getRoot() {
        return (LinearLayout) root;
    }

    /**
     * Removes the task, then dispatches waiting tasks while the cap and free slots allow, all
     * under the lock so no enqueue or cancel changes the list in between.
     */
    public void removeTask(DownloadTask task) {
        synchronized (lock) {
            TaskQueue queue = (TaskQueue) taskQueue;
            CopyOnWriteArrayList items = queue.items;
            if (items.contains(task)) {
                items.remove(task);
            }
            Log.w("video_downloader", "removeDownloadQueue size=" + queue.items.size()
                    + "," + queue.getRunningCount() + "," + queue.getAvailableSlots());

            int availableSlots = queue.getAvailableSlots();
            int activeCount = queue.getRunningCount();

            // Start waiting tasks while fewer than three are running and slots are free.
            while (activeCount < 3 && availableSlots > 0 && queue.items.size() != 0
                    && activeCount != queue.items.size()) {
                DownloadTask next = null;
                try {
                    for (int i = 0; i < queue.items.size(); i++) {
                        DownloadTask item = queue.items.get(i);
                        if (item != null && (item.state == -1 || item.state == 1)) {
                            next = item;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.w("video_downloader", "DownloadQueue getDownloadingCount failed.");
                    // With next null, dispatch returns at once, yet the counters below still
                    // advance, so the loop always ends.
                    next = null;
                }
                dispatch(next, null);
                availableSlots--;
                activeCount++;
            }
        }
    }

    /**
     * Routes one task: size 0 goes to the executor; type 1 with a remote.m3u8 goes to startM3u8;
     * any other sized task goes to startDownload.
     */
    public void dispatch(DownloadTask task, Map map) {
        if (task == null) {
            return;
        }
        String taskId = task.taskId;
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        // Info is looked up again from the id on every dispatch, so a re-dispatched task picks up
        // the current value.
        task.info = TaskUtils.resolveInfo(taskId);

        if (task.totalBytes != 0L) {
            if (task.type == 1) {
                DownloadSettings.getInstance();

                File remoteM3u8 = new File(task.savePath,  "remote.m3u8");
                // Without the local playlist file the task falls back to submitTask instead of a
                // playlist worker.
                if(!remoteM3u8.exists()){
                    new MissingFileError("Cannot find remote.m3u8 file");
                    submitTask(task, map);
                    return;
                }

                try{
                    startM3u8(this, task, com.bumptech.glide.oOoOoOo0O0O0oO0o_2.parsePlaylist(remoteM3u8), map);
                }catch(Exception e) {
                    e.printStackTrace();
                    // A playlist that fails to parse also falls back to submitTask.
                    submitTask(task, map);
                }
            } else {
                startDownload(task, map);
            }
        } else {
            submitTask(task, map);
        }
    }

    /**
     * Removes the task from the queue, marks a finished task with state 7 and cancels its worker.
     */
    public void cancelTask(DownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.taskId)) {
            return;
        }
        synchronized (lock) {
            CopyOnWriteArrayList items = ((TaskQueue) taskQueue).items;
            if (items.contains(task)) {
                items.remove(task);
            }
            // Only a task whose isDone() is true gets state 7, is stored and has message 5 posted.
            if (task.isDone()) {
                task.state = 7;
                ((ConcurrentHashMap) tasks).put(task.taskId, task);
                ((ProgressHandler) handler).obtainMessage(5, task).sendToTarget();
            }
        }
        // The worker is cancelled after the lock is released, so queue edits do not wait on the
        // worker.
        TaskWorker worker = (TaskWorker) ((ConcurrentHashMap) workers).get(task.taskId);
        if (worker != null) {
            worker.cancel();
        }
    }

    /**
     * Hands the task to TaskExecutor as a TaskRunnable that wraps an ExecutorTask bound to this
     * manager.
     */
    public void submitTask(DownloadTask task, Map map) {

        DownloadSettings settings = DownloadSettings.getInstance();

        ExecutorTask executorTask = new ExecutorTask(this, map, task, 14, false);

        // The settings singleton's monitor is held only while the runnable is submitted.
        synchronized (settings) {
            TaskExecutor.execute(new TaskRunnable(settings, task, executorTask, map));
        }
    }

    /**
     * getInstance uses this constructor, and it builds every shared collection. The other methods
     * cast workers and tasks to ConcurrentHashMap, so that type must stay.
     */
    public DownloadManager() {
        this.root = null;
        this.titleView = null;
        this.lock = new Object();
        this.waitingList = new CopyOnWriteArrayList<>();
        this.workers = new ConcurrentHashMap<>();
        this.tasks = new ConcurrentHashMap<>();
        TaskQueue queue = new TaskQueue();
        queue.items = new CopyOnWriteArrayList<>();
        this.taskQueue = queue;
        this.handler = new ProgressHandler(this);
    }
}
