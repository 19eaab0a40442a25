/*
 * Drives the download manager against a local HTTP server that serves in-memory bodies. It checks
 * a plain download, a playlist join, a cap of three concurrent downloads, and cancellation. The
 * what values of messages sent to the manager's listener are recorded in seen, skipping 3. waitFor
 * idles the main looper between polls so that messages queued there are delivered before each
 * condition is checked.
 */
package downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import model.DownloadTask;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import queue.TaskQueue;
import util.TaskUtils;
import worker.TaskWorker;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Every task gets a new folder of its own.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Each test must put a body here for every path it requests, because the handler reads
     * b.length.
     */
    final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /**
     * Counts requests per /hold path so that only the second one is held.
     */
    final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * Gains one permit per download parked at the gate; tests read availablePermits as the number
     * of parked downloads.
     */
    final Semaphore held = new Semaphore(0);
    /**
     * Opened once; after that, every parked request and every later one passes straight through.
     */
    final CountDownLatch gate = new CountDownLatch(1);
    /**
     * active counts the requests currently parked; max keeps the highest count seen.
     */
    final AtomicInteger active = new AtomicInteger(), max = new AtomicInteger();
    final List<Integer> seen = new ArrayList<>();
    HttpServer server;
    DownloadManager m;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; task reads it back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // With no executor set, HttpServer runs handlers on its own single dispatcher thread, so
        // one parked request would stall all the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            byte[] b = bodies.get(p);
            ex.sendResponseHeaders(200, b.length);
            OutputStream out = ex.getResponseBody();
            // The first byte is flushed before any hold, so the client sees the response start
            // while the rest waits.
            out.write(b, 0, 1);
            out.flush();
            // /hold*: the first request is the probe, the second the download, held until the gate opens.
            if (p.startsWith("/hold") && hits.merge(p, 1, Integer::sum) > 1) {
                // For example, with three downloads parked, active reaches 3 and max records 3.
                max.accumulateAndGet(active.incrementAndGet(), Math::max);
                // The permit is released only after active is counted, so a test that sees the
                // permit also sees the count.
                held.release();
                try {
                    gate.await();
                } catch (InterruptedException ignored) {
                }
                active.decrementAndGet();
            }
            out.write(b, 1, b.length - 1);
            ex.close();
        });
        server.start();
        // Clears the shared instance so this test does not get a manager left over from an earlier
        // test.
        DownloadManager.instance = null;
        m = DownloadManager.getInstance();
        m.listener = (Handler.Callback) msg -> {
            if (msg.what != 3) seen.add(msg.what);
            return true;
        };
    }

    @After
    public void tearDown() {
        // Opening the gate lets any handler still parked finish before the server stops.
        gate.countDown();
        server.stop(0);
    }

    DownloadTask task(String path) throws Exception {
        DownloadTask t = new DownloadTask();
        t.taskId = path;
        t.url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        t.savePath = tmp.newFolder().getPath();
        return t;
    }

    File saved(DownloadTask t) {
        // The saved file's name comes from the task id through resolveInfo, inside the task's own
        // folder.
        return new File(t.savePath, TaskUtils.resolveInfo(t.taskId));
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // 6000 rounds with a 5 ms sleep give about 30 seconds before failing.
        for (int i = 0; i < 6000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(5);
        }
        fail("timed out");
    }

    @Test
    public void ignoresTaskWithoutId() {
        m.enqueue(new DownloadTask(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TaskQueue) m.taskQueue).items.isEmpty());
        assertTrue(seen.isEmpty());
    }

    @Test
    public void downloadsPlainFile() throws Exception {
        bodies.put("/a.bin", "plain file bytes".getBytes());
        DownloadTask t = task("/a.bin");
        m.enqueue(t, Map.of("X-Test", "1"));
        waitFor(() -> seen.contains(4));
        assertArrayEquals(bodies.get("/a.bin"), Files.readAllBytes(saved(t).toPath()));
        // Exactly 1, 2 and 4 in this order, with no other message except 3.
        assertEquals(List.of(1, 2, 4), seen);
    }

    @Test
    public void joinsPlaylistSegments() throws Exception {
        // The segment names are relative, so they are served from the playlist's /v/ folder.
        bodies.put("/v/p.m3u8", "#EXTM3U\n#EXTINF:1,\ns0.ts\n#EXTINF:1,\ns1.ts\n#EXTINF:1,\ns2.ts\n".getBytes());
        for (int i = 0; i < 3; i++) bodies.put("/v/s" + i + ".ts", ("seg" + i).getBytes());
        DownloadTask t = task("/v/p.m3u8");
        m.enqueue(t, null);
        waitFor(() -> seen.contains(4));
        assertEquals("seg0seg1seg2", Files.readString(saved(t).toPath()));
    }

    @Test
    public void runsAtMostThreeAtOnce() throws Exception {
        List<DownloadTask> ts = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            bodies.put("/hold" + i, new byte[1000]);
            ts.add(task("/hold" + i));
            m.enqueue(ts.get(i), null);
        }
        // Three downloads parked while the manager holds all five tasks means the other two are
        // waiting, not running.
        waitFor(() -> held.availablePermits() == 3 && ((Map<?, ?>) m.tasks).size() == 5);
        // Once the gate opens, the parked downloads finish and the two waiting ones run without
        // being held.
        gate.countDown();
        waitFor(() -> ts.stream().allMatch(DownloadTask::isDone));
        assertEquals(3, max.get());
    }

    @Test
    public void cancelStopsRunningAndDeletesFinished() throws Exception {
        bodies.put("/hold", new byte[1000]);
        bodies.put("/done", "done bytes".getBytes());
        DownloadTask run = task("/hold"), done = task("/done");
        m.enqueue(run, null);
        m.enqueue(done, null);
        // run is parked at the gate and done has finished.
        waitFor(() -> held.availablePermits() == 1 && done.isDone());
        m.cancelTask(run);
        // The gate opens only after the cancel, so the worker must stop on its own and not because
        // its body ran out.
        gate.countDown();
        TaskWorker w = (TaskWorker) ((Map<?, ?>) m.workers).get(run.taskId);
        waitFor(() -> !w.running);
        // A file shorter than the 1000-byte body shows the download stopped before it was
        // complete.
        assertTrue(saved(run).length() < 1000);
        m.cancelTask(done);
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling an already finished task leaves it in state 7 and sends 5 last, and 4 appears
        // only once, from done.
        assertEquals(7, done.state);
        assertEquals(5, (int) seen.get(seen.size() - 1));
        assertEquals(1, Collections.frequency(seen, 4));
    }
}
