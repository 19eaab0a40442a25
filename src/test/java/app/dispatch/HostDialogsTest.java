/*
 * Robolectric tests of the dialogs shown over the host activity: history on launch, selection
 * lists, tracks, and stored or discovered devices. Every test starts from two history rows and a
 * launched host whose posted work has already run. rows reads the texts a dialog's list shows, and
 * clear checks that one click empties both the list and the device store.
 */
package app.dispatch;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.*;

import com.pelretec.ttkx.cc.App;
import com.pelretec.ttkx.cc.bean.*;

import db.SupportDatabase;
import device.DeviceSearch;
import dialog.PromptDialog;
import historydialog.*;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class HostDialogsTest {

    private HostActivity host;

    @Before
    public void start() {
        // createTime values 1 and 2 give a known newest-first order: Film 2, then Film 1.
        for (int i = 1; i <= 2; i++) {
            ContentValues row = new ContentValues();
            row.put("key", "k" + i);
            row.put("vodName", "Film " + i);
            row.put("createTime", i);
            SupportDatabase.get().getWritableDatabase().insert("History", null, row);
        }
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Runs the posted history launch so the dialog exists before any test begins.
        idle();
    }

    private static void idle() {
        // Runs every task waiting on the main looper, including tasks those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends DialogFragment> T show(T dialog) {
        // The dialog gets a null tag; idling lets the fragment transaction and layout finish
        // before the caller inspects it.
        dialog.show(host.getSupportFragmentManager(), null);
        idle();
        return dialog;
    }

    private static List<String> rows(ListDialog dialog) {
        List<String> rows = new ArrayList<>();
        // Only children the list has laid out are read, and each one must be a TextView.
        for (int i = 0; i < dialog.binding.list.getChildCount(); i++) {
            rows.add(((TextView) dialog.binding.list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * Expects a click on the first child of the list's parent to empty both the rows and the
     * stored devices.
     */
    private static void clear(DeviceDialog dialog) {
        ((ViewGroup) dialog.binding.list.getParent()).getChildAt(0).performClick();
        idle();
        assertEquals(List.of(), rows(dialog));
        assertEquals(List.of(), Device.getAll());
    }

    @Test
    public void historyUnlessPrompt() {
        FragmentManager manager = host.getSupportFragmentManager();
        assertEquals(List.of("Film 2", "Film 1"), rows((HistoryDialog) manager.getFragments().get(0)));
        show(new PromptDialog("Wait"));
        // Running the history launch again while a prompt is up must add nothing: the two
        // fragments are the history dialog and the prompt.
        new TaskRunnable(5, new HistoryDialogLauncher(host)).run();
        idle();
        assertEquals(2, manager.getFragments().size());
    }

    @Test
    public void selection() {
        var list = show(new SelectionDialog(List.of("a", "b", "c"), "b")).binding.list;
        // "b" sits at index 1, and its row view is marked selected.
        assertEquals(1, list.selectedPosition);
        assertTrue(list.getChildAt(1).isSelected());
    }

    @Test
    public void firstSelectedTrack() {
        // Both y and z are selected; the first of them, at index 1, wins.
        assertEquals(1, show(new TrackDialog(List.of(new Track("x", false), new Track("y", true),
                new Track("z", true)))).binding.list.selectedPosition);
    }

    @Test
    public void storedDevices() {
        new Device("u1", "TV", "10.0.0.2").save();
        new Device("u2", "Box", "10.0.0.3").save();
        DeviceDialog dialog = show(new DeviceDialog());
        // Rows follow the order in which the devices were saved.
        assertEquals(List.of("TV", "Box"), rows(dialog));
        clear(dialog);
    }

    @Test
    public void pickerSearch() throws Exception {
        // Port 0 picks a free port on the loopback address, and the ssdp_address preference aims
        // the search at this socket.
        try (DatagramSocket responder = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            PreferenceManager.getDefaultSharedPreferences(App.get()).edit()
                    .putString("ssdp_address", "127.0.0.1:" + responder.getLocalPort()).commit();
            CountDownLatch wrapped = new CountDownLatch(1);
            new Thread(() -> {
                try {
                    DatagramPacket query = new DatagramPacket(new byte[1024], 1024);
                    responder.receive(query);
                    // Holds the reply until the test has wrapped onFound, so a fast answer can't
                    // slip past the hook.
                    wrapped.await();
                    if (new String(query.getData()).startsWith("M-SEARCH * HTTP/1.1")) {
                        byte[] answer = "HTTP/1.1 200 OK\r\nSERVER: Hall TV\r\nUSN: uuid:tv-1::upnp:rootdevice\r\n\r\n".getBytes();
                        // Replies to the sender with a SERVER header, which becomes the row text,
                        // and a USN header; any other query gets no reply, and the wait below
                        // times out.
                        responder.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                    }
                } catch (IOException | InterruptedException e) {
                    // An error here only ends this thread; the test then fails on the ten-second
                    // wait.
                    throw new RuntimeException(e);
                }
            }).start();
            DevicePickerDialog dialog = show(new DevicePickerDialog());
            CountDownLatch found = new CountDownLatch(1);
            // Keeps the dialog's own refresh and counts the latch down after it.
            Runnable refresh = DeviceSearch.onFound;
            DeviceSearch.onFound = () -> {
                refresh.run();
                found.countDown();
            };
            wrapped.countDown();
            assertTrue(found.await(10, SECONDS));
            // Lets the refresh posted to the main looper draw the new row.
            idle();
            assertEquals(List.of("Hall TV"), rows(dialog));
            // The stored device's ip is the address the reply came from.
            assertEquals("127.0.0.1", Device.getAll().get(0).ip);
            clear(dialog);
        }
    }
}
