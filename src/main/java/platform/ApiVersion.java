/*
 * Reads the device SDK level once, when the class first loads, and keeps it as a boxed value.
 */
package platform;

import android.os.Build;

public final class ApiVersion {

    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
