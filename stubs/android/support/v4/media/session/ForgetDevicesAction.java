/** Stand-in for a shrunken lambda, the background half of a device dialog's clear: forgets each device. */
package android.support.v4.media.session;

import com.pelretec.ttkx.cc.bean.Device;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForgetDevicesAction implements Function1<List<Device>, Unit> {

    // The dialog was the lambda's captured owner; forgetting needs only the devices.
    public ForgetDevicesAction(Object dialog) {
    }

    @Override
    public Unit invoke(List<Device> devices) {
        for (Device device : devices) {
            device.forget();
        }
        return Unit.INSTANCE;
    }
}
