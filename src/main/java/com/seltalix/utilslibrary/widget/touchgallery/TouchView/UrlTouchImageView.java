/*
 * Shows a progress bar while Glide loads a bitmap from a URL, then swaps in a zoomable
 * TouchImageView. Both constructors store the context and call init, which builds the two child
 * views once. setUrl starts the load, and the Glide callback reveals the image and hides the bar.
 * Until the first bitmap arrives, getImageView returns a view that is still hidden.
 */
package com.seltalix.utilslibrary.widget.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class UrlTouchImageView extends RelativeLayout {

    protected TouchImageView mImageView;
    protected ProgressBar mProgressBar;
    protected Context mContext;

    public UrlTouchImageView(Context ctx) {
        super(ctx);
        // The context must be stored before init runs, because init builds both child views from
        // it.
        mContext = ctx;
        init();
    }

    public UrlTouchImageView(Context ctx, AttributeSet attrs){
        super(ctx, attrs);
        mContext = ctx;
        init();
    }

    public TouchImageView getImageView() {
        return mImageView;
    }

    protected void init(){
        mImageView = new TouchImageView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mImageView.setLayoutParams(params);
        addView(mImageView);
        // The image view stays hidden until a bitmap is delivered, so only the progress bar shows
        // during the load.
        mImageView.setVisibility(GONE);

        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.setMargins(30, 0, 30, 0);
        mProgressBar.setLayoutParams(params1);
        mProgressBar.setIndeterminate(false);
        mProgressBar.setMax(100);
        addView(mProgressBar);
    }

    public void setUrl(String url){
        mProgressBar.setProgress(100);
        mProgressBar.setVisibility(VISIBLE);
        // thumbnail(0.1f) asks Glide for a tenth-size copy as well, so onResourceReady can fire
        // for the thumbnail and again for the full image; each call replaces the shown bitmap.
        Glide.with(mContext).asBitmap().load(url).thumbnail(0.1f).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                mImageView.setImageBitmap(bitmap);
                mImageView.setVisibility(VISIBLE);
                mProgressBar.setVisibility(GONE);
            }
        });
    }

    public void setScaleType(ImageView.ScaleType scaleType){
        mImageView.setScaleType(scaleType);
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }



    public class ImageLoadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... args) {

            return args[0];
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // AsyncTask runs this on the UI thread, so it may update the progress bar directly.
            mProgressBar.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String url) {
        }
    }
}
