/*
 * Forwards every runnable to the app's shared executor, with no queuing of its own.
 */
package util;

import com.pelretec.ttkx.cc.App;

public final class TaskExecutor {
    public static void execute(Runnable runnable) {
        App.execute(runnable);
    }
}
