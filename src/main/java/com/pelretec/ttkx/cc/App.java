/*
 * Stores the running Application in a static field during onCreate, so other classes reach the
 * context through get. It also runs background work on one shared thread pool.
 */
package com.pelretec.ttkx.cc;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: the app context for every other class, and a background executor.
 */
public class App extends Application {

    /**
     * A cached pool: it creates threads on demand and reuses idle ones, shared by every caller of
     * execute.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Null until onCreate runs.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App get() {
        return instance;
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
