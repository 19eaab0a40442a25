package edge;

import android.widget.EdgeEffect;

/**
 * Static forwarders to the EdgeEffect pull-distance and getDistance methods added in API 31.
 */
public final class EdgeEffectApi31 {

    public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }

    public static float getDistance(EdgeEffect effect) {
        return effect.getDistance();
    }
}
