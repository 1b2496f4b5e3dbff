// Stand-in for TakePhoto's TakePhoto interface: pick a photo from the gallery or take one with the
// camera; the host activity passes its onActivityResult on, and the result reaches the
// TakeResultListener.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    void onPickFromGallery();

    /** Takes a photo into the file named by outPutUri (a file:// Uri). */
    void onPickFromCapture(Uri outPutUri);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
