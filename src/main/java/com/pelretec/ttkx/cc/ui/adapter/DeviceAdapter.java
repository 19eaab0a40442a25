/*
 * The device list adapter; getItems returns a snapshot of its items rather than the live list.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import historydialog.OptionAdapter;

import java.util.ArrayList;

public final class DeviceAdapter extends OptionAdapter {

    // A copy: the clear empties items while background work still reads it.
    public ArrayList getItems() {
        return new ArrayList(items);
    }
}
