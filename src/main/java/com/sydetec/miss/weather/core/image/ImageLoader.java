/*
 * Static helpers over SUImageLoader that add app-specific choices: a default weather placeholder,
 * an SPF placeholder, or immediate priority for a URL load. The plain overloads pass straight
 * through.
 */
package com.sydetec.miss.weather.core.image;

import android.widget.ImageView;

import com.sydetec.miss.weather.R;
import com.sydetec.suandroidbase.image.Priority;
import com.sydetec.suandroidbase.image.SUImageLoader;
import com.sydetec.suandroidbase.model.Image;

public class ImageLoader {

    public static void loadImage(ImageView imageView, String url) {
        SUImageLoader.load(imageView, url);
    }

    public static void loadImage(ImageView imageView, Image image) {
        SUImageLoader.load(imageView, image);
    }

    public static void loadImageWithDefault(ImageView imageView, Image image) {
        SUImageLoader.load(imageView, image, R.mipmap.ic_weather_default);
    }

    public static void loadImageWithSpfPlaceholder(ImageView imageView, Image image) {
        SUImageLoader.load(imageView, image, R.mipmap.ic_spf);
    }

    /**
     * Same as the URL overload, but passes Priority.IMMEDIATE to the loader.
     */
    public static void loadImageImmediately(ImageView imageView, String url) {
        SUImageLoader.load(imageView, url, Priority.IMMEDIATE);
    }
}
