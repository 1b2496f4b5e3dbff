// Stand-in for TakePhoto's TakePhotoImpl: uses Android's own intents (ACTION_GET_CONTENT for the
// gallery, ACTION_IMAGE_CAPTURE for the camera) and hands back a TResult with the photo's file
// path. A gallery pick is copied into the app's cache folder. The camera writes through the app's
// FileProvider, authority "<package>.fileprovider", which the manifest must declare over the
// folder of the capture file.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library's TakePhotoImpl, which can also crop and compress, this one returns only an
 * uncropped, uncompressed file path; and it wraps the camera's output file in a FileProvider Uri
 * on every Android version, where the library does so only on newer ones.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_FROM_GALLERY = 1005;
    private static final int RC_PICK_FROM_CAPTURE = 1006;

    private final Activity activity;
    private final TakeResultListener listener;
    private File captureFile;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, RC_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureFile = new File(outPutUri.getPath());
        captureFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", captureFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, RC_PICK_FROM_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (requestCode == RC_PICK_FROM_CAPTURE) {
            listener.takeSuccess(TResult.of(TImage.of(captureFile.getPath())));
            return;
        }
        if (data == null || data.getData() == null) {
            listener.takeFail(TResult.of(null), "no image picked");
            return;
        }
        File copy = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(TImage.of(copy.getPath())));
    }
}
