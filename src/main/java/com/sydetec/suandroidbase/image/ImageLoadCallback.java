package com.sydetec.suandroidbase.image;

import android.graphics.Bitmap;

/**
 * Result of a bitmap load, delivered on the main thread.
 */
public interface ImageLoadCallback {
    void onLoaded(Bitmap bitmap);

    void onFailed(Throwable error);
}
