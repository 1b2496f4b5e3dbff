package com.vellavik.caishen.commons;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.widget.ActionSheet;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

import java.io.File;

/**
 * A screen that takes a photo with the camera or picks one from the gallery (showActionSheet) and
 * hands it to its subclass's takeSuccess. getFiles() names a new file in the app's cache folder
 * each call, for the camera to write to or for the subclass to save the photo to.
 */
public abstract class TakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener,
        ActionSheet.MenuItemClickListener {

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        takePhoto = new TakePhotoImpl(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /** Offers "拍照" (item 0) and "从相册选择" (item 1). */
    public void showActionSheet() {
        ActionSheet menuView = new ActionSheet(this);
        menuView.addItems("拍照", "从相册选择");
        menuView.setItemClickListener(this);
        menuView.showMenu();
    }

    @Override
    public void onItemClick(int itemPosition) {
        if (itemPosition == 0) {
            takePhoto.onPickFromCapture(Uri.fromFile(getFiles()));
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    public File getFiles() {
        File file = new File(getCacheDir(), "temp/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        return file;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil.e("takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
    }
}
