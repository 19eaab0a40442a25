/** Stand-in for the shrunken DialogFragment: an android.app.Dialog over the manager's activity. */
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class oOoOoO0oOoO0OoOo_2 extends oOoOoO0Oo0oO0o0O_2 {

    public Dialog dialog;

    protected abstract View onCreateView(Context context);

    // Called once the dialog shows.
    protected void onStart() {
    }

    public void OoOoO0o0OoOo0oOo(oOoOoOoO0oO0oO0o_2 manager, String tag) {
        dialog = new Dialog(manager.activity);
        dialog.setContentView(onCreateView(manager.activity));
        dialog.setOnDismissListener(d -> manager.oOoOoOo0oOo0o0oO.shown.remove(this));
        manager.oOoOoOo0oOo0o0oO.shown.add(this);
        dialog.show();
        onStart();
    }
}
