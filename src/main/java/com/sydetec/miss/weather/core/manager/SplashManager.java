/*
 * Downloads the splash image from the URL stored by ConfigPrefs and saves it as a JPEG in the
 * app's external files directory. getSplashBitmap later decodes it from that same path.
 */
package com.sydetec.miss.weather.core.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.core.utils.BitmapFileUtils;
import com.sydetec.suandroidbase.executor.BackgroundExecutor;
import com.sydetec.suandroidbase.image.ImageLoadListener;
import com.sydetec.suandroidbase.image.ImageLoader;
import com.sydetec.suandroidbase.model.Image;

import java.io.File;

public class SplashManager {
    public static Bitmap getSplashBitmap() {
        return BitmapFileUtils.decodeBitmap(getSplashPath());
    }

    public static String getSplashPath() {
        return MissWeatherApplication.getInstance().getExternalFilesDir(null) + File.separator + "splash.jpeg";
    }

    public static void cacheSplash() {
        String splashUrl = ConfigPrefs.getSplashUrl();
        if (!TextUtils.isEmpty(splashUrl)) {
            // BitmapFileUtils first rewrites the stored URL to a screen-sized one, and the image
            // is loaded from that URL.
            ImageLoader.loadBitmap(MissWeatherApplication.getInstance(), new Image(BitmapFileUtils.toScreenSizedUrl(splashUrl)), new ImageLoadListener() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    // The load callback passes the file write to a background executor, so saving
                    // the JPEG at quality 100 does not run on the callback's thread.
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            BitmapFileUtils.saveBitmap(bitmap, getSplashPath(), 100);
                        }
                    });
                }

                @Override
                public void onFailed(Throwable error) {

                }
            });
        }
    }
}
