package historydialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.oOoOoO0oOoO0OoOo_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dispatch.TaskRunnable;

import com.pelretec.ttkx.cc.ui.custom.CustomRecyclerView;

import selection.ListBinding;

public abstract class ListDialog extends oOoOoO0oOoO0OoOo_2 {

    public ListBinding binding;

    abstract OptionAdapter adapter();

    @Override
    protected View onCreateView(Context context) {
        CustomRecyclerView list = new CustomRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter());
        binding = new ListBinding(list);
        return list;
    }

    void post(int taskId, Object target) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(taskId, target));
    }
}
