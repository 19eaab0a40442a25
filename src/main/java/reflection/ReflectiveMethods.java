/*
 * Looks up Throwable.addSuppressed once, at class load, and keeps null if the lookup fails, so
 * callers must check before invoking it.
 */
package reflection;

import java.lang.reflect.Method;

public final class ReflectiveMethods {

    public static final Method addSuppressed = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (Exception e) {
            return null;
        }
    }
}
