/*
 * Lets a one-argument Kotlin function run as a Runnable with a stored argument; the function's
 * result is discarded.
 */
package common;

import kotlin.jvm.functions.Function1;

public final class TwoArgTask implements Runnable {

    private final Function1 action;
    private final Object arg;

    // kind names the original call site; every kind runs the same way.
    public TwoArgTask(Function1 action, Object arg, int kind) {
        this.action = action;
        this.arg = arg;
    }

    @Override
    public void run() {
        action.invoke(arg);
    }
}
