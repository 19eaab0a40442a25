/** Stand-in for media3's view helper: inflates a layout. */
package androidx.media3.common.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class oOo0oOo0Oo0oO0Oo_2 {

    public static View oOoOoOo0O0O0oO0o(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
