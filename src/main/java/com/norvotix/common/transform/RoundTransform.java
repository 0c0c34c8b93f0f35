/*
 * Glide transformation that center-crops to the target size and then rounds the corners. The
 * radius is converted from dp to pixels once, and that pixel value drives equality, hashing and
 * the cache key.
 */
package com.norvotix.common.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.norvotix.common.util.DensityUtil;

import java.security.MessageDigest;

/**
 * Center-crops an image and rounds its corners by a radius in dp.
 */
public class RoundTransform extends BitmapTransformation {

    private final int radiusPx;

    public RoundTransform(Context context, int radius) {
        // Converted once at construction. Two dp values that give the same pixel count give equal
        // transformations.
        radiusPx = DensityUtil.dpToPx(radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the final visible bounds.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for the same pixel radius, so differently rounded images do not share cache
        // entries.
        return o instanceof RoundTransform && ((RoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return RoundTransform.class.hashCode() + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the radius, for example "...RoundTransform8" for 8 px, so each radius
        // gets its own disk entries.
        messageDigest.update(("com.norvotix.common.transform.RoundTransform" + radiusPx).getBytes());
    }
}
