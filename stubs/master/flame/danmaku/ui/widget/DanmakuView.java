/** Stand-in for the danmaku renderer's view: keeps its state, draws nothing. */
package master.flame.danmaku.ui.widget;

import danmaku.DanmakuHandler;

public class DanmakuView {

    public DanmakuHandler oOoOoOo0oOo0o0oO;
    public boolean oOoOo0O0Oo0o0OoO;
    public boolean oOoOoOo0oO0oO0o0;

    // Prepares the renderer: the stand-in's handler is ready at once.
    public void oOoO0o0oOo0oO0Oo() {
        oOoOoOo0oOo0o0oO = new DanmakuHandler();
        oOoOoOo0oOo0o0oO.ready = true;
    }

    // Hides the danmaku.
    public void oOoOoOo0oOo0o0oO() {
        oOoOo0O0Oo0o0OoO = false;
        DanmakuHandler h = oOoOoOo0oOo0o0oO;
        if (h != null && h.danmakusVisible) {
            h.danmakusVisible = false;
            h.removeMessages(8);
            h.removeMessages(9);
            h.obtainMessage(9).sendToTarget();
        }
    }
}
