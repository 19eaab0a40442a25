/*
 * Runs one deferred action chosen by an integer id. The constructor pairs the id with a target
 * object, and run() switches on the id, casts the target to the type that branch expects, and does
 * one short piece of work. That work may be rescheduling, releasing a playback session, syncing
 * danmaku with playback, restoring a list's highlighted row, clearing saved devices, or forwarding
 * to another callback. A target of the wrong type fails with a ClassCastException only when run()
 * executes, not at construction. Ids 0 through 16 have their own branches, and any other id falls
 * to the default branch.
 */
package app.dispatch;

import action.ActionFunction;

import android.os.Handler;
import android.os.Process;
import android.support.v4.media.session.ForgetDevicesAction;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import callback.DialogCallback;

import capture.CaptureHolder;

import com.jeffmony.m3u8library.VideoProcessManager;
import com.jeffmony.m3u8library.listener.IVideoTransformListener;
import com.journeyapps.barcodescanner.BarcodeView;
import com.pelretec.ttkx.cc.App;
import com.pelretec.ttkx.cc.bean.Device;
import com.pelretec.ttkx.cc.bean.Track;
import com.pelretec.ttkx.cc.ui.adapter.DeviceAdapter;
import com.pelretec.ttkx.cc.ui.custom.CustomRecyclerView;

import common.BindingHolder;
import common.TwoArgTask;

import danmaku.DanmakuHandler;

import databinding.MenuBinding;

import device.DeviceSearch;

import dialog.PromptDialog;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import master.flame.danmaku.ui.widget.DanmakuView;

import historydialog.DeviceDialog;
import historydialog.DevicePickerDialog;
import historydialog.HistoryDialog;
import historydialog.HistoryDialogLauncher;
import historydialog.SelectionDialog;
import historydialog.TrackDialog;

import org.chromium.net.AndroidTelephonyManagerBridge;
import org.chromium.net.ProxyChangeListener;

import player.DanmakuPlayer;
import player.PlaybackSession;

import prefs.Prefs;

import scanner.ViewRefreshEvent;

import selection.ListBinding;
import selection.SelectableList;

import session.SessionCallback;

import state.PlayerState;
import state.Selection;

import ui.HostActivity;

/**
 * Runs one of several deferred actions on {@link #target}, chosen by {@link #taskId}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value outside 0 to 16, including a negative one, takes the
     * default branch.
     */
    public final int taskId;

    /**
     * Its expected runtime type depends entirely on taskId and is not checked until run() casts
     * it.
     */
    public final Object target;

    /**
     * Callers must pair each id with a target of the type its branch casts to, for example 1 with
     * a PlaybackSession or 15 with a Runnable.
     */
    public TaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {

            case 0: {
                // Clears the scheduler's scheduled flag before calling schedule(), so the flag is
                // already false while schedule() runs.
                TaskScheduler scheduler = ((TaskImpl) target).scheduler;
                scheduler.scheduled = false;
                scheduler.schedule();
                return;
            }

            case 1: {
                PlaybackSession session = (PlaybackSession) target;
                SessionCallback callback = session.callback;
                // The callback is optional and is notified before release(); release() runs
                // whether or not a callback is set.
                if (callback != null) {
                    callback.onRelease();
                }

                session.release();
                return;
            }

            case 2: {
                // Nothing in this branch runs when the danmaku view is absent, including the
                // visibility preference handling below.
                DanmakuPlayer player = (DanmakuPlayer) target;
                if (player.danmakuView != null) {
                    if (player.isPlaying()) {
                        DanmakuView danmakuView = player.danmakuView;
                        if (danmakuView.handler != null
                                && danmakuView.handler.ready) {
                            // Restart the danmaku at the current playback position
                            long position = player.getCurrentPosition();
                            Handler handler = danmakuView.handler;
                            if (handler == null) {
                                danmakuView.prepare();
                                handler = danmakuView.handler;
                            } else {
                                // Pending handler messages are dropped before message 1 is posted
                                // with the position, so older queued work does not run after the
                                // restart.
                                handler.removeCallbacksAndMessages(null);
                            }
                            if (handler != null) {
                                handler.obtainMessage(1, Long.valueOf(position)).sendToTarget();
                            }
                        }
                    }

                    // The "danmu" preference defaults to true when unset, which shows danmaku;
                    // false hides the view.
                    if (Prefs.getBoolean("danmu", true)) {
                        DanmakuView danmakuView = player.danmakuView;
                        danmakuView.danmakuVisible = true;
                        danmakuView.oOoOoOo0oO0oO0o0 = false;
                        if (danmakuView.handler != null) {
                            DanmakuHandler danmakuHandler = danmakuView.handler;
                            // The show message is sent only on a hidden-to-visible change; pending
                            // 8 and 9 messages are removed first so only one show request stays
                            // queued.
                            if (!danmakuHandler.danmakusVisible) {
                                danmakuHandler.danmakusVisible = true;
                                danmakuHandler.removeMessages(8);
                                danmakuHandler.removeMessages(9);
                                danmakuHandler.obtainMessage(8, null).sendToTarget();
                            }
                        }
                    } else {
                        player.danmakuView.hide();
                    }
                }

                return;
            }

            case 3: {
                ViewRefreshEvent.refresh(
                    (BarcodeView) ((CaptureHolder) target).view
                );
                return;
            }

            case 4: {
                VideoProcessManager.oOoOoOo0oOo0o0oO(
                    (IVideoTransformListener) target
                );
                return;
            }

            case 5: {
                HistoryDialogLauncher launcher = (HistoryDialogLauncher) target;
                // The dialog is created before the check below and is simply dropped if that check
                // returns early.
                DialogFragment historyDialog = new HistoryDialog();
                HostActivity activity = launcher.activity;

                // Do not show the dialog again while one is already open
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof PromptDialog) {
                        return;
                    }
                }

                historyDialog.show(activity.getSupportFragmentManager(), null);
                return;
            }

            case 6: {
                CustomRecyclerView recyclerView = ((MenuBinding) ((BindingHolder) target).binding).recyclerView;
                SelectableList listSource = PlayerState.listSource;
                // If the selected item is not among the items, indexOf yields -1, and that value
                // is passed to the list as is.
                recyclerView.setSelectedPosition(listSource.getItems()
                        .indexOf(listSource.getSelected()));
                return;
            }

            case 7: {
                SelectionDialog selectionDialog = (SelectionDialog) target;
                // Reapplies the adapter's stored index to the list, so the highlighted row matches
                // the adapter's selection.
                selectionDialog.binding.list.setSelectedPosition(selectionDialog.adapter.selectedIndex);
                return;
            }

            case 8: {
                CustomRecyclerView recyclerView = ((ListBinding) ((BindingHolder) target).binding).list;
                Selection selection = PlayerState.selection;
                // Same lookup as branch 6, but over the selection's options; a current value that
                // is missing gives -1.
                recyclerView.setSelectedPosition(selection.getOptions()
                        .indexOf(selection.getCurrent()));
                return;
            }

            case 9: {
                DeviceDialog deviceDialog = (DeviceDialog) target;
                ForgetDevicesAction action = new ForgetDevicesAction(deviceDialog);
                // The current items go to a background task built with code 4. The adapter is then
                // emptied, stored devices are deleted, and the list is redrawn.
                ArrayList devices = deviceDialog.adapter.getItems();
                App.execute(new TwoArgTask(action, devices, 4));
                DeviceAdapter adapter = deviceDialog.adapter;
                adapter.items.clear();
                Device.delete();
                adapter.notifyDataSetChanged();
                return;
            }

            case 10:
                ((DeviceDialog) ((DialogCallback) target).owner).refresh();
                return;

            case 11: {
                TrackDialog trackDialog = (TrackDialog) target;
                CustomRecyclerView list = trackDialog.binding.list;
                // Stays 0 when the list is empty or no track is selected. The break keeps the
                // first match, so flags false, true, true give index 1.
                int selectedIndex = 0;

                for (int i = 0; i < trackDialog.adapter.items.size(); ++i) {
                    Track track = (Track) trackDialog.adapter.items.get(i);

                    if (track.isSelected()) {
                        selectedIndex = i;
                        break;
                    }
                }

                list.setSelectedPosition(selectedIndex);
                return;
            }

            case 12: {
                DevicePickerDialog pickerDialog = (DevicePickerDialog) target;
                // Same steps as branch 9, but for a DevicePickerDialog target.
                ForgetDevicesAction action = new ForgetDevicesAction(pickerDialog);
                ArrayList devices = pickerDialog.adapter.getItems();
                App.execute(new TwoArgTask(action, devices, 4));
                DeviceAdapter adapter = pickerDialog.adapter;
                adapter.items.clear();
                Device.delete();
                adapter.notifyDataSetChanged();
                return;
            }

            case 13:
                ((DevicePickerDialog) ((DialogCallback) target).owner).refresh();
                // Refreshes the picker first, then starts a new device search.
                DeviceSearch.search();
                return;

            case 14:
                ((ActionFunction) target).invoke();
                return;

            case 15:
                // The priority applies to the thread running this task, before the target runs.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) target).run();
                return;

            case 16:
                // Passes the target straight to the bridge's static method.
                AndroidTelephonyManagerBridge.oOoOoOoOoOoOoO0o((AndroidTelephonyManagerBridge) target);
                return;

            default:
                // Reached for any unlisted id, so a wrong id ends up casting its target to
                // ProxyChangeListener.
                ProxyChangeListener.oOoOoOoOoOoOoO0o((ProxyChangeListener) target);
                return;
        }
    }

    /**
     * Fixes the id at 14. The cast requires the function to be an ActionFunction, and any other
     * Function0 throws at construction.
     */
    public TaskRunnable(Function0 function) {
        this.taskId = 14;
        this.target = (ActionFunction) function;
    }
}
