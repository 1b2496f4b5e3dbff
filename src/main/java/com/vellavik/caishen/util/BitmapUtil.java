package com.vellavik.caishen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtil {

    private BitmapUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Decodes srcPath at 1/sampleSize of its width and height and writes it to dest as JPEG.
     */
    public static void compressAndSaveImage(File dest, String srcPath, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            LogUtil.e("compressAndSaveImage: cannot decode " + srcPath);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            LogUtil.e("compressAndSaveImage: " + e.getMessage());
        } finally {
            bitmap.recycle();
        }
    }
}
