/*
 * Forwards a bitmap load for an Image to SUImageLoader, with the listener receiving the result.
 */
package com.sydetec.suandroidbase.image;

import android.content.Context;

import com.sydetec.suandroidbase.model.Image;

public class ImageLoader {

    public static void loadBitmap(Context context, Image image, ImageLoadListener listener) {
        SUImageLoader.load(context, image, listener);
    }
}
