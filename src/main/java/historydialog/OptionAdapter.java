/*
 * A plain list adapter that shows String.valueOf of each item in a padded TextView. selectedIndex
 * is only stored here, for callers to read.
 */
package historydialog;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items = new ArrayList();
    /**
     * -1 means nothing is selected; SelectionDialog sets it from indexOf, which also gives -1 for
     * an absent option.
     */
    public int selectedIndex = -1;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(48, 24, 48, 24);
        // Text is blue in the selected state that CustomRecyclerView sets, and dark grey
        // otherwise. The empty state set matches every view, so it comes last.
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF1E88E5, 0xFF212121}));
        // The anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }
}
