/*
 * A device list with a clear button above it. The clear button and each start post numbered tasks
 * to the main looper, using different numbers when the dialog is a DevicePickerDialog. refresh
 * reloads every stored device into the adapter.
 */
package historydialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import callback.DialogCallback;

import com.pelretec.ttkx.cc.bean.Device;
import com.pelretec.ttkx.cc.ui.adapter.DeviceAdapter;

import ovb.jakj.R;

public class DeviceDialog extends ListDialog {

    public final DeviceAdapter adapter = new DeviceAdapter();

    @Override
    OptionAdapter adapter() {
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button clear = new Button(context);
        clear.setText(R.string.clear);
        // The posted task's target is this dialog: task 12 for the picker, 9 otherwise.
        clear.setOnClickListener(v -> post(this instanceof DevicePickerDialog ? 12 : 9, this));
        root.addView(clear);
        root.addView(super.onCreateView(inflater, container, savedInstanceState));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Task 13 for the picker, 10 otherwise, with a DialogCallback wrapping this dialog; for
        // the picker, onFound is already set by the time this runs.
        post(this instanceof DevicePickerDialog ? 13 : 10, new DialogCallback(this));
    }

    public void refresh() {
        // The items are cleared and then refilled from the database, so removed rows disappear.
        // notifyDataSetChanged redraws every row, since any position may have changed.
        adapter.items.clear();
        adapter.items.addAll(Device.getAll());
        adapter.notifyDataSetChanged();
    }
}
