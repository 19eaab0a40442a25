/*
 * Starts with a text view that shows the app name, then queues dispatch action 5, which brings up
 * the watch history dialog.
 */
package ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dispatch.TaskRunnable;

import historydialog.HistoryDialogLauncher;

import ovb.jakj.R;

/** The launcher: a plain screen with the watch history dialog shown over it. */
public class HostActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(R.string.app_name);
        setContentView(view);
        // Posting defers the launch to a later pass of the main loop, after onCreate returns;
        // tests idle the looper to let it run.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(5, new HistoryDialogLauncher(this)));
    }
}
