// Stand-in for the DU Ad Platform SDK: the SDK-wide init with the placement-id JSON (nothing to set up here).
package com.duapps.ad;

import android.content.Context;

public class DuAdNetwork {

    public static void init(Context context, String pidsJson) {
    }
}
