/** Stand-in for Chromium's telephony bridge: keeps the network country and operator. */
package org.chromium.net;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pelretec.ttkx.cc.App;

public class AndroidTelephonyManagerBridge {

    public String country;
    public String operator;

    public static void oOoOoOoOoOoOoO0o(AndroidTelephonyManagerBridge bridge) {
        TelephonyManager tm = (TelephonyManager) App.get().getSystemService(Context.TELEPHONY_SERVICE);
        bridge.country = tm.getNetworkCountryIso();
        bridge.operator = tm.getNetworkOperator();
    }
}
