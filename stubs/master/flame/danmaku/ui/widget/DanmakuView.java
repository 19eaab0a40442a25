/** Stand-in for the danmaku renderer's view: keeps its state, draws nothing. */
package master.flame.danmaku.ui.widget;

import danmaku.DanmakuHandler;

/**
 * Unlike the library's DanmakuView, this is not a View subclass.
 */
public class DanmakuView {

    public DanmakuHandler handler;
    public boolean danmakuVisible;
    public boolean oOoOoOo0oO0oO0o0;

    // The stand-in's handler is ready at once.
    public void prepare() {
        handler = new DanmakuHandler();
        handler.ready = true;
    }

    public void hide() {
        danmakuVisible = false;
        DanmakuHandler h = handler;
        if (h != null && h.danmakusVisible) {
            h.danmakusVisible = false;
            h.removeMessages(8);
            h.removeMessages(9);
            h.obtainMessage(9).sendToTarget();
        }
    }
}
