/** Stand-in for a shrunken library's math helper. */
package com.bumptech.glide;

public final class oOoOoOo0oOo0o0oO_2 {

    // Clamps value into [min, max].
    public static int oOoO0OoO0oOo0oOo(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
