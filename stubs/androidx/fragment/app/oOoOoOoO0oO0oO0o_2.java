/** Stand-in for the shrunken FragmentManager: its activity and its store of shown fragments. */
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class oOoOoOoO0oO0oO0o_2 {

    public final Activity activity;
    public final Store oOoOoOo0oOo0o0oO = new Store();

    public oOoOoOoO0oO0oO0o_2(Activity activity) {
        this.activity = activity;
    }

    public static final class Store {

        final ArrayList<oOoOoO0Oo0oO0o0O_2> shown = new ArrayList<>();

        public List<oOoOoO0Oo0oO0o0O_2> OoOo0oOoO0Oo0Oo0() {
            return shown;
        }
    }
}
