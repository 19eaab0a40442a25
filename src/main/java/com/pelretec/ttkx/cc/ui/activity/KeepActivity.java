/*
 * Fills the record grid with the Keep table's rows, newest first.
 */
package com.pelretec.ttkx.cc.ui.activity;

import com.pelretec.ttkx.cc.bean.Keep;
import com.pelretec.ttkx.cc.ui.adapter.VodRecordAdapter;

public class KeepActivity extends RecordActivity {

    @Override
    VodRecordAdapter load() {
        VodRecordAdapter a = new VodRecordAdapter(this);
        a.items.addAll(Keep.getAll());
        return a;
    }
}
