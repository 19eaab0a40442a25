package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.oOoOoO0oOoO0OoOo_2;

public final class PromptDialog extends oOoOoO0oOoO0OoOo_2 {

    private final String message;

    public PromptDialog(String message) {
        this.message = message;
    }

    @Override
    protected View onCreateView(Context context) {
        TextView view = new TextView(context);
        view.setText(message);
        return view;
    }
}
