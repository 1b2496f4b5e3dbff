package com.vellavik.caishen.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.seltalix.utilslibrary.util.LoadImageUtilKt;

/**
 * Image loading for the app's screens. The name is historical: the loads go through Glide, the
 * list, avatar and drawable ones through the helper library's LoadImageUtil.
 */
public class PicassoUtils {

    private PicassoUtils() {
    }

    /** Loads a URL as it is, scaled by the view's own scale type. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads a list thumbnail, centre-cropped to fill the view. */
    public static void loadListImage(Context context, String url, ImageView imageView) {
        LoadImageUtilKt.loadUrl(imageView, url);
    }

    /** Loads a centre-cropped image with corners rounded by radius dp. */
    public static void loadListRoundImage(Context context, String url, ImageView imageView, int radius) {
        int radiusPx = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radiusPx)).into(imageView);
    }

    /** Loads an avatar cropped to a circle. */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        LoadImageUtilKt.loadAvatar(imageView, url);
    }

    /** Loads a drawable resource. */
    public static void loadDrableImage(Context context, ImageView imageView, int resId) {
        LoadImageUtilKt.loadDrawable(imageView, resId);
    }
}
