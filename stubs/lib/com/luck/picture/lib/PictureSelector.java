// Stand-in for PictureSelector 2.x (its AAR is not in the build): hands the pick to the system's
// gallery (ACTION_GET_CONTENT, image/*) or camera (ACTION_IMAGE_CAPTURE into a cache file) and
// reads the chosen pictures back as LocalMedia paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** The file the last camera pick writes to. */
    static String cameraPath;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /** The pictures of a gallery or camera result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> out = new ArrayList<>();
        ClipData clips = data == null ? null : data.getClipData();
        if (clips != null) {
            for (int i = 0; i < clips.getItemCount(); i++) {
                out.add(new LocalMedia(path(clips.getItemAt(i).getUri())));
            }
        } else if (data != null && data.getData() != null) {
            out.add(new LocalMedia(path(data.getData())));
        } else if (cameraPath != null && new File(cameraPath).exists()) {
            out.add(new LocalMedia(cameraPath));
        }
        return out;
    }

    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = UriUtils.uri2File(uri);
        return file == null ? uri.toString() : file.getPath();
    }
}
