// Stand-in for the Mobvista SDK: its SDK-wide switches.
package com.mobvista.msdk;

public class MobVistaConstans {

    public static boolean NATIVE_SHOW_LOADINGPAGER = false;
}
