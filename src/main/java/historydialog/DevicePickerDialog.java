/*
 * Points DeviceSearch.onFound at this dialog before starting, so every stored answer posts task 10
 * for it.
 */
package historydialog;

import callback.DialogCallback;

import device.DeviceSearch;

/** A device dialog that searches the network for devices while shown. */
public final class DevicePickerDialog extends DeviceDialog {

    @Override
    public void onStart() {
        DeviceSearch.onFound = () -> post(10, new DialogCallback(this));
        super.onStart();
    }
}
