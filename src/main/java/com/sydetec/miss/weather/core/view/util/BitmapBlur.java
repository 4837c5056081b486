/*
 * Produces a blurred copy of a bitmap by shrinking each side to 40% and running the RenderScript
 * intrinsic blur over it. The result keeps the smaller size, so a 1000x500 input comes back as
 * 400x200.
 */
package com.sydetec.miss.weather.core.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {
    public static Bitmap blur(Context context, Bitmap origin) {
        // Downscale first so the blur is cheaper and stronger
        float ratio = 0.4f;
        Bitmap resized = Bitmap.createScaledBitmap(
                origin,
                Math.round(origin.getWidth() * ratio),
                Math.round(origin.getHeight() * ratio),
                false);
        Bitmap output = Bitmap.createBitmap(resized);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, resized);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, output);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blurScript.setRadius(25f);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        tmpOut.copyTo(output);
        // A new RenderScript context is created and destroyed on every call.
        renderScript.destroy();
        return output;
    }
}
