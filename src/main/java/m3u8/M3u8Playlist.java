/*
 * Holds the segment list that a playlist worker fetches by index, one file per entry.
 */
package m3u8;

import java.util.ArrayList;
import java.util.List;

public class M3u8Playlist {
    /** Segment URIs in play order. */
    public final List<String> segments = new ArrayList<>();
}
