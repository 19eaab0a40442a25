/*
 * Returns the hex MD5 of the text's UTF-8 bytes, always 32 lowercase digits.
 */
package hash;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class HashUtils {

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The zero padding keeps leading zeros: a digest starting with byte 0x0f prints as 0f
            // rather than f.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
