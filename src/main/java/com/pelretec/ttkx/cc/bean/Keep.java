/*
 * A row of the Keep table, carrying only the shared VodRecord columns.
 */
package com.pelretec.ttkx.cc.bean;

import android.database.Cursor;

import java.util.List;

public final class Keep extends VodRecord {

    Keep(Cursor c) {
        super(c);
    }

    public static List<Keep> getAll() {
        return all("Keep", Keep::new);
    }
}
