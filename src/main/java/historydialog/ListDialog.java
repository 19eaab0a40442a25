/*
 * Base for list dialogs. The content is a CustomRecyclerView with a vertical linear layout, fed by
 * the subclass's adapter and kept in a ListBinding. post hands a numbered TaskRunnable with its
 * target to the main looper.
 */
package historydialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch.TaskRunnable;

import com.pelretec.ttkx.cc.ui.custom.CustomRecyclerView;

import selection.ListBinding;

public abstract class ListDialog extends DialogFragment {

    public ListBinding binding;

    /**
     * Subclasses return the adapter held in a field, so every call gives the same instance.
     */
    abstract OptionAdapter adapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomRecyclerView list = new CustomRecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter());
        // binding stays null until the view has been created.
        binding = new ListBinding(list);
        return list;
    }

    void post(int taskId, Object target) {
        // The task is posted rather than run now, so it runs after the current callback, such as
        // onStart, returns.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(taskId, target));
    }
}
