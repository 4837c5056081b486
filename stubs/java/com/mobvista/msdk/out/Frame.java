// Stand-in for the Mobvista SDK: a frame of campaigns (no member is read by the app).
package com.mobvista.msdk.out;

public class Frame {
}
