/*
 * A dialog fragment whose whole content is a single TextView showing the message given at
 * construction.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public final class PromptDialog extends DialogFragment {

    private final String message;

    public PromptDialog(String message) {
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code rather than inflated, so no layout resource is involved.
        TextView view = new TextView(inflater.getContext());
        view.setText(message);
        return view;
    }
}
