/*
 * A History row: the shared record columns plus vodRemarks.
 */
package com.pelretec.ttkx.cc.bean;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

public final class History extends VodRecord {

    public final String vodRemarks;

    History(Cursor c) {
        super(c);
        // Index 3 relies on SELECT * returning the table order key, vodName, siteName, vodRemarks.
        vodRemarks = c.getString(3);
    }

    public static List<History> getAll() {
        return all("History", History::new);
    }

    public int getSiteVisible() {
        // Hides the site label when siteName is null or empty.
        return TextUtils.isEmpty(siteName) ? View.GONE : View.VISIBLE;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }
}
