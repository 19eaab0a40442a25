package historydialog;

import ui.HostActivity;

/**
 * Keeps a reference to the host activity it was created with.
 */
public final class HistoryDialogLauncher {

    public final HostActivity activity;

    public HistoryDialogLauncher(HostActivity activity) {
        this.activity = activity;
    }
}
