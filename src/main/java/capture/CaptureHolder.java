/*
 * Holds one View, set once at construction.
 */
package capture;

import android.view.View;

public final class CaptureHolder {

    public final View view;

    public CaptureHolder(View view) {
        this.view = view;
    }
}
