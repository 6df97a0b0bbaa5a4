package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/* Stand-in for the Android Image Cropper library's CropImageView (not served here), members named
 * as the app calls them: shows the image of a Uri with a crop window that starts as the whole
 * image and that a drag over the image redraws; getCroppedImage() returns the pixels inside it. */
public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private final Rect crop = new Rect();
    private final Paint frame = new Paint();
    private int downX, downY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        frame.setColor(Color.rgb(0xFF, 0x8F, 0x00));
    }

    /** Loads the image after the caller's turn of the main thread; the crop window is all of it. */
    public void setImageUriAsync(final Uri uri) {
        new Handler(Looper.getMainLooper()).post(() -> {
            bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // The image is decoded on the main thread at full size and without EXIF rotation,
                // unlike the library, which loads in the background, samples large images and
                // applies the orientation.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            setImageBitmap(bitmap);
        });
    }

    /** The part of the image inside the crop window, or null while there is no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    /** The listener hears of asynchronous crops, which the app does not start: it is not called. */
    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        toImage.mapPoints(p);
        int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
        int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (Math.abs(x - downX) > 1 && Math.abs(y - downY) > 1) {
            crop.set(Math.min(x, downX), Math.min(y, downY), Math.max(x, downX), Math.max(y, downY));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF window = new RectF(crop);
        getImageMatrix().mapRect(window);
        window.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(window, frame);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
    }

    public enum Guidelines { ON }
}
