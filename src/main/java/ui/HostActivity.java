package ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.oOoOoOoO0oO0oO0o_2;

import app.dispatch.TaskRunnable;

import historydialog.HistoryDialogLauncher;

import ovb.jakj.R;

/** The launcher: a plain screen with the watch history dialog shown over it. */
public class HostActivity extends Activity {

    private final oOoOoOoO0oO0oO0o_2 manager = new oOoOoOoO0oO0oO0o_2(this);

    public oOoOoOoO0oO0oO0o_2 oOoO0oO0oOo0o0o0() {
        return manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.app_name);
        setContentView(view);
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(5, new HistoryDialogLauncher(this)));
    }
}
