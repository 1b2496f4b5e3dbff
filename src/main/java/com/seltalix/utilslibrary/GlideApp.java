package com.seltalix.utilslibrary;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point of the Glide calls in LoadImageUtil. Glide's annotation processor would generate
 * this class; without it, Glide's own RequestManager serves, since from Glide 4.9 a RequestBuilder
 * takes centerCrop(), placeholder() and the other request options itself.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
