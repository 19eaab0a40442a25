/*
 * Inflates one list item and resolves its child views once, at construction, so a holder reuses
 * the references instead of searching on every bind.
 */
package vodbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import ovb.jakj.R;

public final class VodItemBinding {

    public final RelativeLayout root;
    public final ShapeableImageView cover, selectIcon;
    public final TextView name, siteName, remarks;

    private VodItemBinding(RelativeLayout root) {
        this.root = root;
        // findViewById yields null for any id the layout lacks.
        cover = root.findViewById(R.id.cover);
        selectIcon = root.findViewById(R.id.selectIcon);
        name = root.findViewById(R.id.name);
        siteName = root.findViewById(R.id.siteName);
        remarks = root.findViewById(R.id.remarks);
    }

    public static VodItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching to the list; the cast requires the layout root to be a
        // RelativeLayout, or it throws ClassCastException.
        return new VodItemBinding((RelativeLayout) inflater.inflate(R.layout.vod_item, parent, false));
    }
}
