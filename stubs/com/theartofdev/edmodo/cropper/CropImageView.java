/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), because no package
 * registry serves it. The app calls only the Guidelines choice and the CropResult; the rest is
 * what CropImageActivity uses.
 *
 * What it does: a View that shows a bitmap scaled to fit, with a crop rectangle over it (the
 * outside dimmed, optional rule-of-thirds guidelines). Dragging a corner resizes the rectangle
 * (kept square when the aspect ratio is fixed), dragging inside moves it; it always stays on the
 * image. getCroppedImage() cuts that rectangle out of the bitmap at full resolution.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines {
        /** No guidelines. */
        OFF,
        /** Rule-of-thirds lines inside the crop rectangle. */
        ON
    }

    /**
     * What a crop produced: the saved image's Uri, or the error that stopped it.
     */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image's Uri. */
        public Uri getUri() {
            return uri;
        }

        /** The error, or null. */
        public Exception getError() {
            return error;
        }
    }

    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int TOP_LEFT = 2;
    private static final int TOP_RIGHT = 3;
    private static final int BOTTOM_LEFT = 4;
    private static final int BOTTOM_RIGHT = 5;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float handleSize;

    private Bitmap bitmap;
    /** The crop rectangle in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private Guidelines guidelines = Guidelines.ON;
    private boolean fixAspectRatio;

    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(density);
        guidelinePaint.setColor(0xAAFFFFFF);
        dimPaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropRect();
        invalidate();
    }

    /** A new bitmap holding the part of the image inside the crop rectangle, or null without image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Centred rectangle over 80 % of the image (a square when the aspect ratio is fixed). */
    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float width = bitmap.getWidth() * 0.8f;
        float height = bitmap.getHeight() * 0.8f;
        if (fixAspectRatio) {
            width = Math.min(width, height);
            height = width;
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        cropRect.set(left, top, left + width, top + height);
    }

    /** Scale from bitmap pixels to view pixels (the image fits the view). */
    private float scale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    private float offsetX() {
        return (getWidth() - bitmap.getWidth() * scale()) / 2;
    }

    private float offsetY() {
        return (getHeight() - bitmap.getHeight() * scale()) / 2;
    }

    /** The crop rectangle in view pixels. */
    private RectF viewCropRect() {
        float s = scale();
        return new RectF(offsetX() + cropRect.left * s, offsetY() + cropRect.top * s,
                offsetX() + cropRect.right * s, offsetY() + cropRect.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = scale();
        RectF image = new RectF(offsetX(), offsetY(), offsetX() + bitmap.getWidth() * s,
                offsetY() + bitmap.getHeight() * s);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);

        RectF crop = viewCropRect();
        canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);

        if (guidelines == Guidelines.ON) {
            float thirdWidth = crop.width() / 3;
            float thirdHeight = crop.height() / 3;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(crop.left + thirdWidth * i, crop.top, crop.left + thirdWidth * i, crop.bottom,
                        guidelinePaint);
                canvas.drawLine(crop.left, crop.top + thirdHeight * i, crop.right, crop.top + thirdHeight * i,
                        guidelinePaint);
            }
        }
        canvas.drawRect(crop, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hit(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    return false;
                }
                float s = scale();
                float dx = (event.getX() - lastX) / s;
                float dy = (event.getY() - lastY) / s;
                lastX = event.getX();
                lastY = event.getY();
                if (dragMode == MOVE) {
                    moveBy(dx, dy);
                } else {
                    resizeBy(dx, dy);
                }
                invalidate();
                return true;
            default:
                dragMode = NONE;
                return true;
        }
    }

    /** Which corner (or the inside) of the crop rectangle a touch at x, y grabs. */
    private int hit(float x, float y) {
        RectF crop = viewCropRect();
        boolean nearLeft = Math.abs(x - crop.left) <= handleSize;
        boolean nearRight = Math.abs(x - crop.right) <= handleSize;
        boolean nearTop = Math.abs(y - crop.top) <= handleSize;
        boolean nearBottom = Math.abs(y - crop.bottom) <= handleSize;
        if (nearLeft && nearTop) {
            return TOP_LEFT;
        }
        if (nearRight && nearTop) {
            return TOP_RIGHT;
        }
        if (nearLeft && nearBottom) {
            return BOTTOM_LEFT;
        }
        if (nearRight && nearBottom) {
            return BOTTOM_RIGHT;
        }
        return crop.contains(x, y) ? MOVE : NONE;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, dx));
        dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /** Moves the grabbed corner; the opposite corner stays where it is. */
    private void resizeBy(float dx, float dy) {
        float minSize = Math.max(1f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
        boolean left = dragMode == TOP_LEFT || dragMode == BOTTOM_LEFT;
        boolean top = dragMode == TOP_LEFT || dragMode == TOP_RIGHT;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float width = cropRect.width() + (left ? -dx : dx);
        float height = cropRect.height() + (top ? -dy : dy);
        // Room between the fixed corner and the image edge on the grabbed side.
        float maxWidth = left ? anchorX : bitmap.getWidth() - anchorX;
        float maxHeight = top ? anchorY : bitmap.getHeight() - anchorY;
        width = Math.max(minSize, Math.min(maxWidth, width));
        height = Math.max(minSize, Math.min(maxHeight, height));
        if (fixAspectRatio) {
            float size = Math.min(Math.max(width, height), Math.min(maxWidth, maxHeight));
            width = size;
            height = size;
        }
        float newLeft = left ? anchorX - width : anchorX;
        float newTop = top ? anchorY - height : anchorY;
        cropRect.set(newLeft, newTop, newLeft + width, newTop + height);
    }
}
