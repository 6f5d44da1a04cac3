/*
 * Draws a tall bitmap as a vertical stack of smaller bitmap slices cut once in the constructor,
 * and draws the whole source when no split happens. Bounds, alpha, color filter and mutate go to
 * every slice when slices exist and to the source otherwise. Intrinsic size and opacity always
 * come from the source. setBounds scales each slice's height into the requested bounds, and draw
 * uses those bounds to step down the canvas. recycle frees the slice bitmaps and returns the
 * drawable to drawing the source.
 */
package com.velretix.project.ui.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * BitmapDrawable for large image, will auto split to small bitmaps
 */
public class SplitBitmapDrawable extends Drawable {

    private Resources mResources;
    private BitmapDrawable mSource;
    private BitmapDrawable[] mSlices;
    private int mSliceHeight;       // 分割高度

    public SplitBitmapDrawable(Resources resources, Bitmap bitmap, int sliceHeight) {
        mResources = resources;
        mSource = new BitmapDrawable(resources, bitmap);
        mSliceHeight = sliceHeight;

        splitBitmap();
    }

    /**
     * Runs at most once. Existing slices stop a repeat, and a non-positive slice height or a
     * missing bitmap leaves mSlices null.
     */
    protected void splitBitmap() {
        if (mSlices != null)
            return;

        if (!(mSliceHeight > 0) || (mSource.getBitmap() == null))
            return;

        Bitmap sourceBitmap = mSource.getBitmap();
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        // The slice count is the ceiling of the bitmap height over the slice height. For a 2500 px
        // bitmap with 1000 px slices, 2500 / 1000 gives 2, and since 2000 < 2500 the count becomes
        // 3.
        int sliceCount = bitmapHeight / mSliceHeight;
        if ((mSliceHeight * sliceCount) < bitmapHeight) {
            sliceCount++;
        }
        // A bitmap no taller than one slice is not split, so mSlices stays null and every later
        // call uses the source.
        if (sliceCount <= 1)
            return;

        mSlices = new BitmapDrawable[sliceCount];

        for (int i = 0; i < sliceCount; i++) {
            int starty = mSliceHeight * i;
            int height = bitmapHeight - starty;

            // The last slice takes only the rows that remain; in the 2500/1000 case slice 2 starts
            // at 2000 and is 500 px tall.
            height = (height > mSliceHeight) ? mSliceHeight : height;
            Bitmap newBmp = Bitmap.createBitmap(sourceBitmap, 0, starty, bitmapWidth, height);
            mSlices[i] = new BitmapDrawable(mResources, newBmp);
        }
    }

    public void recycle() {
        if (mSlices == null)
            return;

        Bitmap sourceBitmap = mSource.getBitmap();

        int length = mSlices.length;
        for (int i = 0; i < length; i++) {
            if (mSlices[i] != null) {
                Bitmap bitmap = mSlices[i].getBitmap();
                // Bitmap.createBitmap may return its source object, so the identity check recycles
                // only separate slice copies and leaves the source bitmap usable.
                if (bitmap != null && bitmap != sourceBitmap) {
                    bitmap.recycle();
                }
            }
        }

        // Nulling the array switches draw, setBounds and the other overrides back to the source
        // drawable.
        mSlices = null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Frees the slices on garbage collection if recycle was never called; a second recycle
        // returns at once because mSlices is already null.
        recycle();
    }

    /**
     * Slices are stacked vertically. After each one the canvas shifts down by that slice's
     * bounds height, and save/restore undoes the accumulated shifts.
     */
    @Override
    public void draw(Canvas canvas) {
        if (mSlices != null) {
            canvas.save();

            int length = mSlices.length;
            for (int i = 0; i < length; i++) {
                if (mSlices[i] != null) {
                    mSlices[i].draw(canvas);

                    Matrix matrix = new Matrix();
                    // All slices are bounded from the same top, so shifting by each slice's scaled
                    // bounds height, not its bitmap height, places the next slice right under it.
                    matrix.postTranslate(0, mSlices[i].getBounds().height());
                    canvas.concat(matrix);
                }
            }

            canvas.restore();
        } else {
            mSource.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return mSource.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        if (mSlices != null) {
            int length = mSlices.length;
            for (int i = 0; i < length; i++) {
                if (mSlices[i] != null) {
                    mSlices[i].setAlpha(alpha);
                }
            }
        } else {
            mSource.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (mSlices != null) {
            int length = mSlices.length;
            for (int i = 0; i < length; i++) {
                if (mSlices[i] != null) {
                    mSlices[i].setColorFilter(cf);
                }
            }
        } else {
            mSource.setColorFilter(cf);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return mSource.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mSource.getIntrinsicWidth();
    }

    @Override
    public Drawable mutate() {
        if (mSlices != null) {
            int length = mSlices.length;
            for (int i = 0; i < length; i++) {
                if (mSlices[i] != null) {
                    mSlices[i].mutate();
                }
            }
        } else {
            mSource.mutate();
        }

        return this;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        Bitmap sourceBitmap = mSource.getBitmap();

        // The source height stays 0 when there is no bitmap, but slices exist only when a bitmap
        // was present, so the division below never sees 0.
        int height = sourceBitmap == null ? 0 : sourceBitmap.getHeight();
        int boundsHeight = bottom - top;

        if (mSlices != null) {
            int length = mSlices.length;
            for (int i = 0; i < length; i++) {
                if (mSlices[i] != null) {
                    int sliceHeight = mSlices[i].getBitmap().getHeight();
                    // Scales the slice in proportion to the bounds. A 1000 px slice of a 2500 px
                    // bitmap in 500 px bounds gets 1000 * 500 / 2500 = 200 px. Integer division
                    // truncates, so the stacked heights can total slightly less than the bounds.
                    int y = sliceHeight * boundsHeight / height;
                    mSlices[i].setBounds(left, top, right, top + y);
                }
            }
        } else {
            mSource.setBounds(left, top, right, bottom);
        }
    }

    /**
     * Returns the unsplit source bitmap, even after slicing or recycling.
     */
    public Bitmap getBitmap() {
        return mSource.getBitmap();
    }

}
