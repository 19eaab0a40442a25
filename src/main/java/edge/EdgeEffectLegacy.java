package edge;

import android.widget.EdgeEffect;

/**
 * A static forwarder to EdgeEffect's two-argument onPull.
 */
public final class EdgeEffectLegacy {

    public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
