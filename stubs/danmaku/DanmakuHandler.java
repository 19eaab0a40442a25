/** Stand-in for the danmaku renderer's draw handler: keeps the start position and visibility. */
package danmaku;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DanmakuHandler extends Handler {

    public boolean ready;
    public boolean danmakusVisible;
    public Long position;

    public DanmakuHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) position = (Long) msg.obj;
        else if (msg.what == 8 || msg.what == 9) danmakusVisible = msg.what == 8;
    }
}
