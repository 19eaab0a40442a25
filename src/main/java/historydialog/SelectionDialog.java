/*
 * Lists the given options and stores the current one's index as selected; on start it posts task 7
 * for itself.
 */
package historydialog;

import java.util.List;

public final class SelectionDialog extends ListDialog {

    public final OptionAdapter adapter = new OptionAdapter();

    public SelectionDialog(List options, Object current) {
        adapter.items.addAll(options);
        // indexOf finds the first equal option and gives -1 when current is absent.
        adapter.selectedIndex = options.indexOf(current);
    }

    @Override
    OptionAdapter adapter() {
        return adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        post(7, this);
    }
}
