/*
 * Decodes a barcode or QR code from an Android Bitmap with ZXing, and draws text as a
 * black-and-white QR Bitmap. decode copies the bitmap's ARGB pixels, binarizes them and lets
 * MultiFormatReader try its formats. analyzeBitmap runs decode on the calling thread and reports
 * through exactly one of the two callback methods. A null return means no code was found or
 * encoding failed.
 */
package com.solrinix.app.client.scan;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码结果的键值与解码（zxing）：解析图片中的条码/二维码，或把文字生成二维码图片
 */
public class CodeUtils {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    public static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /** The text of the code in the picture, or null when none is found. */
    public static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // One int per pixel in row-major order with stride w, e.g. a 640x480 bitmap fills 307200
        // entries.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        String result = decode(bitmap);
        if (result == null) {
            callback.onAnalyzeFailed();
        } else {
            callback.onAnalyzeSuccess(bitmap, result);
        }
    }

    /** A QR code picture of the text. */
    public static Bitmap createImage(String text, int w, int h) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // A set matrix bit is a dark module; the index y*w+x must match the stride w
                    // given to createBitmap.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
