/*
 * Robolectric tests of the cache helpers: folder layout under the cache dir and under the
 * thunder_cache_dir preference, file and stream copying, write rights, a minimal font header read
 * through a memory map, the SQLite foreign-key and index readers, and small numeric, animation,
 * logging and concurrency helpers.
 */
package app.util;

import static app.util.CacheUtils.*;
import static org.junit.Assert.*;

import android.animation.*;
import android.preference.PreferenceManager;
import com.pelretec.ttkx.cc.App;
import db.SupportDatabase;
import java.io.*;
import java.nio.*;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import schema.*;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    private final File c = App.get().getCacheDir();

    private String dirs(File... files) {
        String s = "";
        for (File f : files) {
            assertTrue(f.isDirectory());
            // Strips the cache dir prefix, e.g. <cache>/thunder/a becomes /thunder/a; because each
            // path must already be a directory, the getters have to create them.
            s += f.getPath().replace(c.getPath(), "");
        }
        return s;
    }

    @Test
    public void foldersAndFiles() throws IOException {
        assertEquals("/thunder/a/py/js/epg/jar", dirs(getCacheDirectory(), getThunderFile("a"), getPythonDir(),
                getJsFile("j").getParentFile(), getEpgFile("e").getParentFile(), getJarFile("u").getParentFile()));
        // The same name maps to an equal file on every call.
        assertEquals(getJarFile("u"), getJarFile("u"));
        new File(c, "o").mkdir();
        PreferenceManager.getDefaultSharedPreferences(App.get()).edit().putString("thunder_cache_dir", c + "/o").commit();
        // Once the preference points at o, thunder files and the jpa dir live under it.
        assertEquals("/o/thunder/b/o/jpa", dirs(getThunderFile("b"), getJpaDir()));
        File f = new File(c, "thunder/a/f"), g = new File(c, "thunder/g");
        writeBytes(f, "hi".getBytes());
        copyFile(f, g);
        assertEquals("hi", readFileAsString(g));
        // Deletes a tree whose file sits two levels down.
        deleteRecursively(new File(c, "thunder"));
        assertFalse(new File(c, "thunder").exists());
    }

    @Test
    public void streamsAndRights() throws IOException {
        var ab = new ByteArrayInputStream("ab".getBytes());
        // Reads across the sequence until both parts are exhausted.
        assertEquals("abcd", readStreamAsString(new SequenceInputStream(ab, new ByteArrayInputStream("cd".getBytes()))));
        File f = new File(c, "w");
        writeBytes(f, new byte[1]);
        var others = EnumSet.of(PosixFilePermission.GROUP_WRITE, PosixFilePermission.OTHERS_WRITE);
        // The new file must not be writable by group or others.
        assertTrue(Collections.disjoint(others, Files.getPosixFilePermissions(f.toPath())));
        var dropped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("dropped");
            }
        };
        // ab was drained above, so the copy reads straight into the throwing stream, and the
        // IOException must reach the caller.
        assertThrows(IOException.class, () -> copyStreamToFile(f, new SequenceInputStream(ab, dropped)));
    }

    private int fontVersion(int tag) throws IOException {
        try (var ch = new RandomAccessFile(new File(c, "font"), "rw").getChannel()) {
            // Mapping 68 bytes read-write grows the file to that size; every call reuses the same
            // file.
            var b = ch.map(FileChannel.MapMode.READ_WRITE, 0, 68);
            // Big-endian header fields, with the table tag taken from the argument at offset 12.
            b.putShort(4, (short) 1).putInt(12, tag).putInt(20, 28).putInt(40, 1).putInt(44, 0x456D6A69).putInt(48, 28);
            // The later fields are little-endian; the short 7 at offset 60 is the version the
            // reader should return, and the buffer is passed on in this byte order.
            b.order(ByteOrder.LITTLE_ENDIAN).putInt(56, 8).putShort(60, (short) 7).putInt(64, 4);
            return readMappedMetadata(b).version;
        }
    }

    @Test
    public void fontAndTable() throws IOException {
        assertEquals(7, fontVersion(0x6D657461));
        // With tag 0, the reader must throw instead of returning a version.
        assertThrows(IOException.class, () -> fontVersion(0));
        var db = SupportDatabase.get().getWritableDatabase();
        db.execSQL("CREATE TABLE T (a, b, c, FOREIGN KEY(c) REFERENCES K(k), FOREIGN KEY(a, b) REFERENCES H(x, y))");
        db.execSQL("CREATE UNIQUE INDEX ix ON T (c DESC, a)");
        String s = "";
        try (var cursor = db.rawQuery("PRAGMA foreign_key_list(T)", null)) {
            for (Object o : readForeignKeys(cursor)) {
                var k = (ForeignKeyInfo) o;
                s += " " + k.id + k.seq + k.from + k.to;
            }
        }
        // Each key prints as id, seq, from, to: the composite key (a, b) has id 0 with seqs 0 and
        // 1, the key on c has id 1, and the output runs in id, then seq, order.
        assertEquals(" 00ax 01by 10ck", s);
        var ix = readIndexInfo(SupportDatabase.get(), "ix", true);
        // Columns and orders come back in index order: c descending, then a ascending.
        assertEquals("[c, a][DESC, ASC]", "" + ix.columns + ix.orders);
    }

    @Test
    public void smallHelpers() throws Exception {
        // 0, 3, 6, 9 ends at 9, the last term not past 10; going down, 10, 7, 4, 1 gives 1; a step
        // of 0 is rejected.
        assertEquals(9, getProgressionLastElement(0, 10, 3));
        assertEquals(1, getProgressionLastElement(10, 0, -3));
        var iae = IllegalArgumentException.class;
        assertThrows(iae, () -> getProgressionLastElement(0, 1, 0));
        // 16 gives 4, and 3 is rejected.
        assertEquals(4, typeIndex(16));
        assertThrows(iae, () -> typeIndex(3));
        Animator a = ValueAnimator.ofInt(0, 1).setDuration(300);
        a.setStartDelay(100);
        var list = new ArrayList<>(List.of(a, ValueAnimator.ofInt(0, 1).setDuration(500)));
        playTogether(new AnimatorSet(), list);
        // After playTogether, the first animator reports 500, the longer of the two durations.
        assertEquals(500, list.get(0).getDuration());

        var e = new Exception();
        logError("net", "x", e);
        logWarning("y", e);
        // Each helper logs the same throwable under its own tag: cr_net for the error, cr_net_auth
        // for the warning.
        assertSame(e, ShadowLog.getLogsForTag("cr_net").get(0).throwable);
        assertSame(e, ShadowLog.getLogsForTag("cr_net_auth").get(0).throwable);

        int[] calls = {0};
        var t = memoize(() -> ++calls[0]);
        t.get();
        // The second get returns the cached 1 without calling the supplier again.
        assertEquals(1, t.get());
        // With the flag set, Thread.sleep in the overridden get throws InterruptedException, yet
        // the helper must still return x.
        Thread.currentThread().interrupt();
        assertEquals("x", getUninterruptibly(new CompletableFuture<>() {
            @Override
            public Object get() throws InterruptedException {
                Thread.sleep(0);
                return "x";
            }
        }));
        // The helper leaves the thread interrupted, and interrupted() clears the flag so later
        // tests start clean.
        assertTrue(Thread.interrupted());
    }
}
