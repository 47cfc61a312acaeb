// Stand-in for PictureSelector 2.x: the option chain; forResult starts the system's picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 1;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * Except maxSelectNum, these options are ignored here; PictureSelector uses them to set up its
     * own picker (theme, cropping, compression).
     */
    public PictureSelectionModel theme(int style) { return this; }
    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel compress(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel glideOverride(int w, int h) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    /**
     * PictureSelector starts its own picker activity here, not a system intent.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            File file = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            PictureSelector.cameraPath = file.getPath();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
