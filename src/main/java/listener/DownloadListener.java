/*
 * Hands out the root view of a download listener to whatever displays it.
 */
package listener;

import android.view.View;

public interface DownloadListener {
    View getRoot();
}
