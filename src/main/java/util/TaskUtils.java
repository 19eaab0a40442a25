/*
 * Derives a task's file name from its id by turning each non-word character into an underscore,
 * e.g. "a/b:c" gives "a_b_c.mp4".
 */
package util;

public final class TaskUtils {
    /** The name of the task's file in its savePath. */
    public static String resolveInfo(String taskId) {
        return taskId.replaceAll("\\W", "_") + ".mp4";
    }
}
