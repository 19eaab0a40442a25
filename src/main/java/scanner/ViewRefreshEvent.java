/*
 * Restarts a barcode view's preview by calling resume on it.
 */
package scanner;

import com.journeyapps.barcodescanner.BarcodeView;

public final class ViewRefreshEvent {

    public static void refresh(BarcodeView view) {
        view.resume();
    }
}
