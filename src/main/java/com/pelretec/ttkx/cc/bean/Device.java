/*
 * Maps a device to rows of the Device table. getAll reads every row, save inserts or replaces by
 * uuid, forget deletes this device's row, and delete empties the table.
 */
package com.pelretec.ttkx.cc.bean;

import android.database.Cursor;

import db.SupportDatabase;

import java.util.ArrayList;
import java.util.List;

public final class Device {

    public final String uuid, name, ip;

    public Device(String uuid, String name, String ip) {
        this.uuid = uuid;
        this.name = name;
        this.ip = ip;
    }

    public static List<Device> getAll() {
        List<Device> list = new ArrayList<>();
        // The cursor closes when the loop ends. Columns are read by the position given in this
        // SELECT, not by the table's order.
        try (Cursor c = SupportDatabase.get().query("SELECT uuid, name, ip FROM Device")) {
            while (c.moveToNext()) {
                list.add(new Device(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public static void delete() {
        SupportDatabase.get().getWritableDatabase().execSQL("DELETE FROM Device");
    }

    public void save() {
        // INSERT OR REPLACE keeps one row per uuid, the primary key: saving a known uuid again
        // overwrites its name and ip.
        SupportDatabase.get().getWritableDatabase()
                .execSQL("INSERT OR REPLACE INTO Device VALUES (?, ?, ?)", new Object[]{uuid, name, ip});
    }

    public void forget() {
        SupportDatabase.get().getWritableDatabase().execSQL("DELETE FROM Device WHERE uuid = ?", new Object[]{uuid});
    }

    @Override
    public String toString() {
        // OptionAdapter rows show String.valueOf of each item, so a device appears as its name.
        return name;
    }
}
