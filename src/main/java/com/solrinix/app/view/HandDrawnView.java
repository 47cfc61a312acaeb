/*
 * Collects finger strokes into one Path drawn with a 6 px black stroke: each down starts a new
 * subpath and each move adds a straight segment. clear resets the path, getBitmap renders it onto
 * white at the view's size, and save writes that bitmap as a PNG in the app's external files
 * directory and returns its path.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 手写签名板：跟随手指画线，可清空，可取出图片或存成 PNG 文件
 */
public class HandDrawnView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public HandDrawnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and MOVE change the path; every event still redraws and returns true, which
        // keeps the rest of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPath.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            mPath.lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }

    public void clear() {
        mPath.reset();
        invalidate();
    }

    /** The drawing on a white ground. */
    public Bitmap getBitmap() {
        // A size of zero, as before layout, is raised to 1x1 because createBitmap rejects zero
        // sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }

    /** Saves the drawing as a PNG in the app's files and gives its path. */
    public String save() throws Exception {
        // The file name uses the current milliseconds, so each call makes a new file;
        // try-with-resources closes the stream even when compress throws, and exceptions go to the
        // caller.
        File file = new File(getContext().getExternalFilesDir(null), "autograph_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
