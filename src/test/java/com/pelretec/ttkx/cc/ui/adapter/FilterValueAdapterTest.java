/*
 * Checks that tapping a row in the filter-value list moves the mark from the previously activated
 * value to the tapped one. shown turns the three rows into one string: each row gives its text,
 * then "*" if the row view is activated, then "+" if its Value is activated.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelretec.ttkx.cc.bean.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FilterValueAdapterTest {

    @Test
    public void clickActivatesOnlyIt() {
        var values = List.of(new Value("x"), new Value("y"), new Value("z"));
        // Only y starts activated, so the first expected string marks y alone.
        values.get(1).setActivated(true);
        var a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        var list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(new FilterValueAdapter(null, new Filter("Y", values)));
        a.setContentView(list);
        // "x y*+ z " means y's view and value are both activated, and x and z are neither.
        assertEquals("x y*+ z ", shown(list, values));
        // After the click on z, y loses both marks, so the click clears the old value as well as
        // setting the new one.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("x y z*+ ", shown(list, values));
    }

    private static String shown(RecyclerView list, List<Value> values) {
        // Idling runs pending layout so view holders exist at positions 0 to 2;
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        ShadowLooper.idleMainLooper();
        String s = "";
        for (int i = 0; i < 3; i++) {
            var t = (TextView) list.findViewHolderForAdapterPosition(i).itemView;
            s += t.getText() + (t.isActivated() ? "*" : "") + (values.get(i).isActivated() ? "+ " : " ");
        }
        return s;
    }
}
