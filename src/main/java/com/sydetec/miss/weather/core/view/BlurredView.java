package com.sydetec.miss.weather.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sydetec.miss.weather.core.view.util.BitmapBlur;

/**
 * Draws an image and a blurred copy over it. The copy's opacity follows the blur level (0..100),
 * and both move up by the blurred top (-100..100 px) as the list scrolls.
 */
public class BlurredView extends View {
    private static final int MAX_TOP = 100;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint blurredPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF dst = new RectF();
    private Bitmap image;
    private Bitmap blurredImage;
    private int blurredTop;

    public BlurredView(Context context) {
        super(context);
        setBlurredLevel(0);
    }

    public BlurredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBlurredLevel(0);
    }

    public void setBlurredImg(Bitmap bitmap) {
        image = bitmap;
        blurredImage = bitmap == null ? null : BitmapBlur.blur(getContext(), bitmap);
        invalidate();
    }

    public void setBlurredTop(int top) {
        blurredTop = Math.max(-MAX_TOP, Math.min(MAX_TOP, top));
        invalidate();
    }

    public void setBlurredLevel(int level) {
        blurredPaint.setAlpha(Math.max(0, Math.min(100, level)) * 255 / 100);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        // The images overlap the view by MAX_TOP on both edges, so a shift leaves no gap.
        dst.set(0, -MAX_TOP - blurredTop, getWidth(), getHeight() + MAX_TOP - blurredTop);
        canvas.drawBitmap(image, centerCrop(image), dst, paint);
        if (blurredImage != null) {
            canvas.drawBitmap(blurredImage, centerCrop(blurredImage), dst, blurredPaint);
        }
    }

    /**
     * The centred part of bitmap that has the aspect ratio of dst.
     */
    private Rect centerCrop(Bitmap bitmap) {
        float scale = Math.max(dst.width() / bitmap.getWidth(), dst.height() / bitmap.getHeight());
        int width = Math.round(dst.width() / scale);
        int height = Math.round(dst.height() / scale);
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
