/*
 * Adapts a Java Runnable to a Kotlin no-argument function: each invoke runs it and returns the
 * Unit singleton.
 */
package action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0<Unit> {

    private final Runnable action;

    public ActionFunction(Runnable action) {
        this.action = action;
    }

    @Override
    public Unit invoke() {
        action.run();
        return Unit.INSTANCE;
    }
}
