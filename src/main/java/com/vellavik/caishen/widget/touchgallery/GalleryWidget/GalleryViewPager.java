package com.vellavik.caishen.widget.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the touch gallery. Its pages hold the helper library's TouchImageView, which
 * reports through canScrollHorizontally whether a zoomed image can still pan; ViewPager asks its
 * children this before it takes a drag, so a zoomed image pans and the pager turns only at the
 * image's edge.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
