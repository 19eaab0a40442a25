/*
 * Receives the notice that a playback session is being released.
 */
package session;

public interface SessionCallback {

    void onRelease();
}
