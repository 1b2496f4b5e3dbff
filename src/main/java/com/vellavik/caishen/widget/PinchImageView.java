package com.vellavik.caishen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.seltalix.utilslibrary.widget.touchgallery.TouchView.TouchImageView;

/**
 * The zoomable page image of the full-screen gallery (view_pager_page). It is the helper
 * library's TouchImageView under the name the layout uses: pinch or double tap to zoom, drag to
 * pan, single tap and long press reach the click listeners.
 */
public class PinchImageView extends TouchImageView {

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
