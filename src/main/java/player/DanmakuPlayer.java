/*
 * Wraps a MediaPlayer and an optional danmaku view; as a session callback, it hides the overlay
 * when the session is released.
 */
package player;

import android.media.MediaPlayer;

import master.flame.danmaku.ui.widget.DanmakuView;

import session.SessionCallback;

public final class DanmakuPlayer implements SessionCallback {

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public DanmakuView danmakuView;

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void onRelease() {
        // The view may never have been set, and then there is nothing to hide.
        if (danmakuView != null) danmakuView.hide();
    }
}
