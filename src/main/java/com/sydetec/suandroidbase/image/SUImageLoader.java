/*
 * Every public load overload ends in fetch: the view overloads go through loadInto first, and the
 * callback overloads call fetch directly. fetch rejects non-network URLs and answers cache hits at
 * once. Otherwise it queues a LoadTask on a three-thread pool whose queue orders tasks by
 * priority, then by arrival. A task downloads, stores the bitmap in the shared LruCache and posts
 * the result back. deliver is the single path to a callback, so results reach it on the main
 * thread and never inside the caller's own call.
 */
package com.sydetec.suandroidbase.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.util.LruCache;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.sydetec.suandroidbase.model.Image;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Loads images over HTTP on background threads and delivers them on the main thread, into a view
 * or to a callback. A bad or missing URL ends in the placeholder or in onFailed.
 */
public class SUImageLoader {
    /**
     * Applied separately to connecting and to each read of the response.
     */
    private static final int TIMEOUT_MS = 15000;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Core and maximum are both three, and the queue is unbounded, so the pool never grows past
     * three threads. Tasks beyond that wait in the priority queue, ordered by LoadTask.compareTo.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SUImageLoader");
            // Daemon threads do not keep the process alive when only they remain.
            thread.setDaemon(true);
            return thread;
        }
    });

    static {
        // Even the three core threads end after 30 s idle, so an idle loader holds no threads.
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    /**
     * The budget is one eighth of the maximum heap in bytes, and sizeOf also counts bytes, so the
     * units match. For example, a 256 MB heap allows 32 MB of bitmaps before the least recently
     * used are evicted.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * Each LoadTask takes the next number when created; compareTo uses it to keep equal-priority
     * tasks first in, first out.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public static void load(ImageView imageView, String url) {
        loadInto(imageView, url, 0, Priority.NORMAL);
    }

    public static void load(ImageView imageView, String url, Priority priority) {
        loadInto(imageView, url, 0, priority);
    }

    public static void load(ImageView imageView, Image image) {
        loadInto(imageView, urlOf(image), 0, Priority.NORMAL);
    }

    public static void load(ImageView imageView, Image image, @DrawableRes int placeholder) {
        loadInto(imageView, urlOf(image), placeholder, Priority.NORMAL);
    }

    public static void load(Context context, Image image, ImageLoadCallback callback) {
        load(context, image, Priority.NORMAL, callback);
    }

    public static void load(Context context, Image image, Priority priority, ImageLoadCallback callback) {
        fetch(urlOf(image), priority, callback);
    }

    /**
     * A null image yields a null URL, which fetch then fails as not a network URL.
     */
    private static String urlOf(Image image) {
        return image == null ? null : image.url;
    }

    private static void loadInto(final ImageView imageView, final String url, int placeholder, Priority priority) {
        // The view is tagged with its newest URL, so an older load that finishes later is dropped.
        imageView.setTag(url);
        // A null URL skips the lookup, since LruCache does not accept null keys.
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Without a placeholder the current drawable stays until the image arrives.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        fetch(url, priority, new ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // A later load into the same view changes the tag, so this older result is
                // dropped. url is not null here, because a null URL only ever reaches onFailed.
                if (url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailed(Throwable error) {
            }
        });
    }

    private static void fetch(String url, Priority priority, ImageLoadCallback callback) {
        // isNetworkUrl is true only for http and https URLs; null, empty or file URLs fail here.
        if (!URLUtil.isNetworkUrl(url)) {
            deliver(callback, null, new MalformedURLException("Not an image URL: " + url));
            return;
        }
        // A cache hit still goes through deliver, so the callback runs later on the main thread,
        // as it would for a download.
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            deliver(callback, cached, null);
            return;
        }
        // A null priority is treated as NORMAL, because compareTo needs a non-null priority.
        EXECUTOR.execute(new LoadTask(url, priority == null ? Priority.NORMAL : priority, callback));
    }

    private static void deliver(final ImageLoadCallback callback, final Bitmap bitmap, final Throwable error) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Callers pass exactly one of bitmap and error; a null bitmap selects onFailed.
                if (bitmap != null) {
                    callback.onLoaded(bitmap);
                } else {
                    callback.onFailed(error);
                }
            }
        });
    }

    private static Bitmap download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            // Only 2xx is accepted; a 404 or a 304, for example, becomes an IOException and ends
            // in onFailed.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null when the bytes are not an image it can decode.
                if (bitmap == null) {
                    throw new IOException("Not a decodable image: " + url);
                }
                return bitmap;
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, after the inner finally has closed the stream.
            connection.disconnect();
        }
    }

    private static class LoadTask implements Runnable, Comparable<LoadTask> {
        private final String url;
        private final Priority priority;
        private final ImageLoadCallback callback;
        private final long sequence = SEQUENCE.getAndIncrement();

        LoadTask(String url, Priority priority, ImageLoadCallback callback) {
            this.url = url;
            this.priority = priority;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                Bitmap bitmap = download(url);
                // Only decoded bitmaps are cached, so a failed URL is tried again on the next
                // load.
                CACHE.put(url, bitmap);
                deliver(callback, bitmap, null);
            } catch (Exception | OutOfMemoryError e) {
                deliver(callback, null, e);
            }
        }

        @Override
        public int compareTo(LoadTask other) {
            // Higher priority first, then first come first served.
            if (priority != other.priority) {
                // The comparison is reversed to put higher ordinals first. For example, HIGH
                // against NORMAL gives NORMAL.compareTo(HIGH) = -1, so the HIGH task leaves the
                // queue first.
                return other.priority.compareTo(priority);
            }
            // Equal priorities: the lower sequence number, the earlier task, comes first.
            return sequence < other.sequence ? -1 : (sequence == other.sequence ? 0 : 1);
        }
    }
}
