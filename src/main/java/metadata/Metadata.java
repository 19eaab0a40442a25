/*
 * A plain holder that the font metadata reader fills in; every field is public and is set after
 * construction.
 */
package metadata;

import java.nio.ByteBuffer;

/** The emoji metadata found in a font: its buffer and table positions. */
public final class Metadata {

    public ByteBuffer buffer;
    public int offset, stringOffset, version;
}
