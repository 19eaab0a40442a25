/*
 * Fills the record grid with the History table's rows, newest first.
 */
package com.pelretec.ttkx.cc.ui.activity;

import com.pelretec.ttkx.cc.bean.History;
import com.pelretec.ttkx.cc.ui.adapter.VodRecordAdapter;

public class HistoryActivity extends RecordActivity {

    @Override
    VodRecordAdapter load() {
        VodRecordAdapter a = new VodRecordAdapter(this);
        a.items.addAll(History.getAll());
        return a;
    }
}
