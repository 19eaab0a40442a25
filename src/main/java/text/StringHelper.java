/*
 * Small string joins; appendAndBuild mutates the given builder, so "x" plus parts 1 and "y" gives
 * "x1y".
 */
package text;

public final class StringHelper {

    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        for (Object p : parts) sb.append(p);
        return sb.toString();
    }

    public static String concatInt(int value, String message) {
        return message + value;
    }
}
