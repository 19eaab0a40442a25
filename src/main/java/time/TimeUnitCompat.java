/*
 * Mirrors TimeUnit constant for constant, in the same order from nanoseconds to days, each one
 * carrying its matching TimeUnit.
 */
package time;

import java.util.concurrent.TimeUnit;

public enum TimeUnitCompat {
    NANOSECONDS(TimeUnit.NANOSECONDS), MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS), SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES), HOURS(TimeUnit.HOURS), DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    TimeUnitCompat(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }
}
