/*
 * Drives the scanner activity under Robolectric by handing a bitmap straight to its capture
 * fragment, then reads the extras of the result it finishes with. Each scan call builds a fresh
 * activity, so the encoded image and the blank frame are decoded independently.
 */
package com.solrinix.app.client.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scanner as the tyre-scan screens start it (request 110): a frame's code comes back under result_type/result_string. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    private static Bundle scan(Bitmap frame) {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.getCaptureFragment().onFrame(frame);
        assertTrue(capture.isFinishing());
        return shadowOf(capture).getResultIntent().getExtras();
    }

    @Test
    public void aFramesCodeIsDecodedAndABlankFrameFails() {
        Bundle found = scan(CodeUtils.createImage("TY2024000123", 200, 200));
        assertEquals(CodeUtils.RESULT_SUCCESS, found.getInt("result_type"));
        assertEquals("TY2024000123", found.getString("result_string"));

        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent; filling it with opaque white leaves a
        // frame with no code in it to find.
        blank.eraseColor(0xffffffff);
        assertEquals(CodeUtils.RESULT_FAILED, scan(blank).getInt("result_type"));
    }
}
