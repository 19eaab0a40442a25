/*
 * Ties an active media session to a player, with the player as the default release callback;
 * release deactivates and frees the session before the player.
 */
package player;

import android.content.Context;
import android.media.session.MediaSession;

import session.SessionCallback;

public final class PlaybackSession {

    public final MediaSession session;
    public final DanmakuPlayer player;
    public SessionCallback callback;

    public PlaybackSession(Context context, DanmakuPlayer player) {
        session = new MediaSession(context, "player");
        session.setActive(true);
        this.player = player;
        // A caller may replace it, as the tests do, to watch the release.
        callback = player;
    }

    public void release() {
        session.setActive(false);
        session.release();
        player.release();
    }
}
