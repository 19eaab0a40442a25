/*
 * Reads a record from the current cursor row, and deletes it by key from the table named by its
 * runtime class, so History and Keep share this code.
 */
package com.pelretec.ttkx.cc.bean;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import db.SupportDatabase;

/** A stored video: a row of the table named as its class. */
public abstract class VodRecord {

    public final String key, vodName, siteName, vodPic;

    VodRecord(Cursor c) {
        // The first three columns are read by position, which is the same in both tables. vodPic
        // is looked up by name because it sits at index 4 in History but at 3 in Keep.
        key = c.getString(0);
        vodName = c.getString(1);
        siteName = c.getString(2);
        vodPic = c.getString(c.getColumnIndex("vodPic"));
    }

    static <T> List<T> all(String table, Function<Cursor, T> row) {
        List<T> list = new ArrayList<>();
        // table is concatenated into the SQL, so it has to be a fixed table name. Rows come newest
        // first by createTime, and the cursor closes after the loop.
        try (Cursor c = SupportDatabase.get().query("SELECT * FROM " + table + " ORDER BY createTime DESC")) {
            while (c.moveToNext()) list.add(row.apply(c));
        }
        return list;
    }

    public void delete() {
        // getSimpleName yields History or Keep, matching the table names. key is the primary key,
        // so at most one row is removed.
        SupportDatabase.get().getWritableDatabase().delete(getClass().getSimpleName(), "key = ?", new String[]{key});
    }

    public String getKey() {
        return key;
    }

    public String getVodName() {
        return vodName;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getVodPic() {
        return vodPic;
    }
}
