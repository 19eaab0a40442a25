/*
 * Two unrelated static helpers: closing a resource while keeping an earlier failure, and swapping
 * bit fields within a long.
 */
package io;

import java.io.Closeable;

public final class CloseableUtils {

    // Closes c; a failure is added to cause as suppressed, or thrown when there is no cause.
    public static void closeFinally(Closeable c, Throwable cause) {
        try {
            c.close();
        } catch (Throwable t) {
            if (cause == null) throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
            cause.addSuppressed(t);
        }
    }

    // Swaps the bits selected by mask with those delta positions above them.
    public static long deltaSwap(int delta, long value, long mask) {
        // mask must not overlap mask shifted by delta. Example: delta 1, value 0b10, mask 0b01
        // gives t = 1 and a result of 0b01, so the two adjacent bits are exchanged.
        long t = ((value >>> delta) ^ value) & mask;
        return value ^ t ^ (t << delta);
    }
}
