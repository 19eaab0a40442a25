/*
 * Small helpers: reading a string preference with a fallback, and creating a MutableSetBuilder.
 * build returns its argument unchanged.
 */
package common;

import builders.MutableSetBuilder;

import prefs.Prefs;

public final class CommonUtils {

    public static String getString(String key, String defaultValue) {
        return Prefs.getString(key, defaultValue);
    }

    public static MutableSetBuilder createSetBuilder() {
        return new MutableSetBuilder();
    }

    public static MutableSetBuilder build(MutableSetBuilder builder) {
        return builder;
    }
}
