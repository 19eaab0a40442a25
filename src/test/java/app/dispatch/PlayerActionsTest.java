/*
 * Robolectric tests that run numbered dispatch actions against player, scanner, selection and
 * system targets, then check their effects. run executes one action synchronously, then drains the
 * main looper so any posted follow-up work is done before the asserts.
 */
package app.dispatch;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import action.ActionFunction;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import capture.CaptureHolder;
import com.journeyapps.barcodescanner.BarcodeView;
import com.pelretec.ttkx.cc.App;
import com.pelretec.ttkx.cc.ui.custom.CustomRecyclerView;
import common.BindingHolder;
import databinding.MenuBinding;
import java.util.List;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.chromium.net.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import player.*;
import selection.*;
import state.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerActionsTest {

    private final App app = App.get();

    private static void run(int id, Object target) {
        new TaskRunnable(id, target).run();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void scheduler() {
        var impl = new TaskImpl();
        var ran = new StringBuilder();
        for (String s : "abc".split("")) {
            impl.scheduler.execute(() -> ran.append(s));
        }
        for (String s : "a ab abc".split(" ")) {
            // One runOneTask per step shows that the scheduler posts each job to the main looper
            // in submission order: a, then ab, then abc.
            shadowOf(getMainLooper()).runOneTask();
            assertEquals(s, ran.toString());
        }
    }

    @Test
    public void sessionAndDanmaku() {
        var p = new DanmakuPlayer();
        var s = new PlaybackSession(app, p);
        var seen = new StringBuilder();
        // Records the session's active flag and the player state each time a release is signalled.
        s.callback = () -> seen.append(s.session.isActive()).append(shadowOf(p.mediaPlayer).getState());
        run(1, s);
        s.callback.onRelease();
        // trueIDLE comes from action 1 calling the callback while everything is still live;
        // falseEND comes from the direct call after it has released the session and the player.
        assertEquals("trueIDLEfalseEND", seen.toString());

        var q = new DanmakuPlayer();
        shadowOf(q.mediaPlayer).setState(ShadowMediaPlayer.State.STARTED);
        shadowOf(q.mediaPlayer).setCurrentPosition(5000);
        // prepare creates the handler captured on the next line, which action 2 then updates.
        var v = q.danmakuView = new DanmakuView();
        v.prepare();
        var h = v.handler;
        run(2, q);
        // Action 2 copies the playing position, 5000, into the danmaku handler and makes the
        // comments visible while the danmu preference is unset.
        assertTrue(h.position == 5000 && h.danmakusVisible);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("danmu", false).commit();
        run(2, q);
        // With danmu set to false, the same action hides them.
        assertFalse(h.danmakusVisible);
    }

    @Test
    public void scannerAndSelection() {
        var view = new BarcodeView(app);
        new TaskRunnable(3, new CaptureHolder(view)).run();
        // Action 3 opens a camera for the barcode view.
        assertNotNull(view.getCameraInstance());
        var r = new CustomRecyclerView(app);
        var abc = List.of("a", "b", "c");
        PlayerState.listSource = new SelectableList(abc, "b");
        PlayerState.selection = new Selection(abc, "z");
        run(6, new BindingHolder(new MenuBinding(r)));
        // "b" is at index 1 among listSource's items.
        assertEquals(1, r.selectedPosition);
        run(8, new BindingHolder(new ListBinding(r)));
        // "z" is in no list, so nothing is selected: -1.
        assertEquals(-1, r.selectedPosition);
    }

    @Test
    public void systemActions() {
        int[] seen = {0, 0};
        run(14, new ActionFunction(() -> seen[0]++));
        run(15, (Runnable) () -> seen[1] = android.os.Process.getThreadPriority(0));
        // Action 14 called the function once; action 15 ran the runnable at thread priority 10.
        assertArrayEquals(new int[] {1, 10}, seen);
        var tm = shadowOf(app.getSystemService(TelephonyManager.class));
        tm.setNetworkCountryIso("de");
        tm.setNetworkOperator("26201");
        var b = new AndroidTelephonyManagerBridge();
        run(16, b);
        // Action 16 copies the stubbed country and operator into the bridge.
        assertEquals("de26201", b.country + b.operator);
        var l = new ProxyChangeListener();
        System.setProperty("http.proxyHost", "h");
        run(99, l);
        // Cleared right away so the proxy host doesn't leak into later tests; with no port
        // property set, the listener reads port -1.
        System.clearProperty("http.proxyHost");
        assertEquals("h-1", l.host + l.port);
    }
}
