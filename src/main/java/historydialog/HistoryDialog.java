/*
 * Lists the stored history names, newest first, loaded once in the constructor, so later history
 * entries need a new dialog. The title is set when the dialog starts.
 */
package historydialog;

import com.pelretec.ttkx.cc.bean.History;

import ovb.jakj.R;

public final class HistoryDialog extends ListDialog {

    private final OptionAdapter adapter = new OptionAdapter();

    public HistoryDialog() {
        for (History history : History.getAll()) {
            adapter.items.add(history.getVodName());
        }
    }

    @Override
    OptionAdapter adapter() {
        return adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setTitle(R.string.history);
    }
}
