/*
 * Prepares photos for upload. A file is decoded at reduced size, then the bitmap is compressed to
 * JPEG and turned into single-line Base64 text.
 */
package com.solrinix.app.photo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩与转为上传用的文字（JPEG 的 Base64）
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /** 按比例缩小读入，长边不超过 1280 像素 */
    public static Bitmap getSmallBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side fits. A 4000×3000 photo gives 4000, 2000 and
        // 1000, stopping at sample 4 for about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String getImgString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the result on one line, with no inserted line breaks, so it can be sent as
        // a single form value.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
