/*
 * Hosts CaptureFragment and turns its callback into this activity's result. Success and failure
 * both finish with RESULT_OK and a bundle whose RESULT_TYPE holds CodeUtils' success or failure
 * code. RESULT_STRING holds the code, or "" on failure.
 */
package com.solrinix.app.client.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solrinix.zhichengsoft.R;

/**
 * 扫码页：扫到的码以 result_type=1、result_string 返回，失败以 result_type=2 返回
 */
public class CaptureActivity extends FragmentActivity {

    private CaptureFragment captureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.ib_capture_back).setOnClickListener(v -> finish());
        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                answer(CodeUtils.RESULT_SUCCESS, result);
            }

            @Override
            public void onAnalyzeFailed() {
                answer(CodeUtils.RESULT_FAILED, "");
            }
        });
        // commitNow attaches the fragment before onCreate returns, so getCaptureFragment can be
        // used right away.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commitNow();
    }

    public CaptureFragment getCaptureFragment() {
        return captureFragment;
    }

    /**
     * The caller tells success from failure by RESULT_TYPE, never by the result code, which is
     * RESULT_OK in both cases.
     */
    private void answer(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
