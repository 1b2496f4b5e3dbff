/*
 * Glide bitmap transformation that first centre-crops to the requested size and then rounds the
 * corners by a radius fixed at construction from the screen density. equals, hashCode and
 * updateDiskCacheKey are all derived from ID plus radius, so Glide's memory and disk caches treat
 * two instances with the same radius as the same transformation.
 */
package com.seltalix.utilslibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its corners
 * with a 4 dp radius.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.seltalix.utilslibrary.util.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 4 dp to pixels, rounded to the nearest whole pixel: at density 2.75, 4 * 2.75 +
        // 0.5 = 11.5, and the int cast gives 11.
        radius = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the edges that stay visible in the target,
        // not on parts the crop would cut away.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
