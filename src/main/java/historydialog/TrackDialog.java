/*
 * Lists tracks, each shown through Track.toString as its name, and posts task 11 for itself on
 * start.
 */
package historydialog;

import com.pelretec.ttkx.cc.bean.Track;

import java.util.List;

public final class TrackDialog extends ListDialog {

    public final OptionAdapter adapter = new OptionAdapter();

    public TrackDialog(List<Track> tracks) {
        adapter.items.addAll(tracks);
    }

    @Override
    OptionAdapter adapter() {
        return adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        post(11, this);
    }
}
