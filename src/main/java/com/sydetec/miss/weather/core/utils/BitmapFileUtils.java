/*
 * File and URL helpers for bitmaps: build resize query URLs, decode a file into a Bitmap, and
 * write a Bitmap as JPEG over any existing file. Failures are printed and returned as null or
 * false instead of thrown.
 */
package com.sydetec.miss.weather.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sydetec.miss.weather.MissWeatherApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {

    public static String toScreenSizedUrl(final String url) {
        return toSizedUrl(url, MissWeatherApplication.getContext().getResources().getDisplayMetrics().widthPixels,
                MissWeatherApplication.getContext().getResources().getDisplayMetrics().heightPixels);
    }

    public static String toSizedUrl(final String url, int width, int height) {
        // Example: url "a.jpg" with 1080 by 1920 gives "a.jpg?imageView2/1/w/1080/h/1920".
        return url + "?imageView2/1/w/" + width + "/h/" + height;
    }

    public static Bitmap decodeBitmap(String filePath) {
        Bitmap bitmap = null;
        try {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                // Leaves null when the file is missing or BitmapFactory cannot decode it.
                bitmap = BitmapFactory.decodeFile(file.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    public static boolean saveBitmap(final Bitmap bitmap, final String filePath, final int quality) {
        boolean result = false;
        // Removes the existing file up front, and again on any exception, so a thrown failure
        // leaves nothing at the path.
        deleteFile(filePath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(filePath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Set once compress returns without throwing.
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            deleteFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            deleteFile(filePath);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static void deleteFile(final String path) {
        if (fileExists(path)) {
            new File(path).delete();
        }
    }

    public static boolean fileExists(final String path) {
        return new File(path).exists();
    }
}
