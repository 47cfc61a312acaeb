package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板：手写板上写过即为已签名，可清空，可存成 PNG
 */
public class SignatureView extends HandDrawnView {
    private boolean signed;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        signed = true;
        return super.onTouchEvent(event);
    }

    @Override
    public void clear() {
        signed = false;
        super.clear();
    }

    /** Whether something has been written since the last clear. */
    public boolean getSigstatus() {
        return signed;
    }

    /** Saves the signature as a PNG at path; false when nothing is written. */
    public boolean save(String path) throws IOException {
        if (!signed) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
