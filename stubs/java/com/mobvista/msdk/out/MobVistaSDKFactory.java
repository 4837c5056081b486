// Stand-in for the Mobvista SDK: hands out the one MobVistaSDK.
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

public class MobVistaSDKFactory {

    private static final MobVistaSDK sSdk = new MobVistaSDK();

    public static MobVistaSDK getMobVistaSDK() {
        return sSdk;
    }
}
