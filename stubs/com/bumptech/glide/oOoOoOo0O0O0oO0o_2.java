/** Stand-in for a shrunken library helper class: m3u8 playlist parsing. */
package com.bumptech.glide;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import m3u8.M3u8Playlist;

public final class oOoOoOo0O0O0oO0o_2 {

    public static M3u8Playlist parsePlaylist(File file) throws IOException {
        M3u8Playlist playlist = new M3u8Playlist();
        for (String line : Files.readAllLines(file.toPath())) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                playlist.segments.add(line);
            }
        }
        return playlist;
    }
}
