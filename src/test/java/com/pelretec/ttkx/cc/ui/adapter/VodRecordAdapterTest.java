/*
 * Inserts two records into a screen's table, opens the screen, and checks what each row shows. A
 * long press enters selection mode, a tap there deletes the row, and back leaves the mode. A tap
 * outside the mode returns the row's key and finishes. show renders a row as its name, "@site"
 * when the site label is visible, the remarks when they are visible, and " [x]" when the select
 * icon is visible.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import com.pelretec.ttkx.cc.ui.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import db.SupportDatabase;
import vodbinding.VodItemBinding;

@RunWith(RobolectricTestRunner.class)
public class VodRecordAdapterTest {

    @Test
    public void history() {
        // History rows show the site only when one is stored, and show remarks after "Last: ".
        check(HistoryActivity.class, "History", "k2@S Last: Ep2", "k1 Last: Ep1");
    }

    @Test
    public void keep() {
        // Keep rows show the "@" even when no site is stored ("k1@"), and show no remarks.
        check(KeepActivity.class, "Keep", "k2@S", "k1@");
    }

    private void check(Class<? extends RecordActivity> c, String t, String k2, String k1) {
        // k1 gets createTime 1 and k2 gets createTime 2; both screens are expected to list k2
        // first.
        for (int i = 1; i < 3; i++) {
            var v = new ContentValues();
            v.put("key", "k" + i);
            v.put("vodName", "k" + i);
            if (i == 2) v.put("siteName", "S");
            // Remarks are stored only for the history case, which is detected by its expected text
            // containing "Ep".
            if (k1.contains("Ep")) v.put("vodRemarks", "Ep" + i);
            v.put("createTime", i);
            // The table name is the same string as the screen name passed in t.
            SupportDatabase.get().getWritableDatabase().insert(t, null, v);
        }
        var s = Robolectric.buildActivity(c).setup().get();
        assertEquals(k2 + k1, show(s, 0) + show(s, 1));
        // The long press must report the event as handled.
        assertTrue(row(s, 1).root.performLongClick());
        // In selection mode a row keeps only its first word and shows the select icon, e.g. "k2@S
        // [x]" for history.
        assertEquals(k2.split(" ")[0] + " [x]", show(s, 0));
        // Tapping in selection mode removes k2, so k1 moves up to position 0.
        row(s, 0).root.performClick();
        assertEquals(k1.split(" ")[0] + " [x]", show(s, 0));
        // A freshly opened screen lists one record, which shows the removal reached the database.
        assertEquals(1, Robolectric.buildActivity(c).setup().get().adapter.items.size());
        // Back leaves selection mode without finishing, so k1's full text returns.
        s.onBackPressed();
        assertEquals(k1, show(s, 0));
        row(s, 0).root.performClick();
        assertEquals("k1", shadowOf(s).getResultIntent().getStringExtra("key"));
        assertTrue(s.isFinishing());
    }

    private static VodItemBinding row(RecordActivity s, int i) {
        ShadowLooper.idleMainLooper();
        var h = s.list.findViewHolderForAdapterPosition(i);
        // The holder class depends on the screen; both kinds expose the same binding type.
        return h instanceof HistoryViewHolder x ? x.binding : ((KeepViewHolder) h).binding;
    }

    private static String show(RecordActivity s, int i) {
        var b = row(s, i);
        // Every shown row must have a cover drawable set.
        assertNotNull(b.cover.getDrawable());
        return b.name.getText() + (b.siteName.isShown() ? "@" + b.siteName.getText() : "")
                + (b.remarks.isShown() ? " " + b.remarks.getText() : "") + (b.selectIcon.isShown() ? " [x]" : "");
    }
}
