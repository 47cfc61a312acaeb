/*
 * Shows the scanning layout and reports results through the callback the host sets. Camera frames
 * passed to onFrame are handed to CodeUtils.analyzeBitmap, and a code typed into the input box and
 * confirmed is reported straight away without decoding. Without a callback, both ways do nothing.
 */
package com.solrinix.app.client.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.solrinix.zhichengsoft.R;

/**
 * 扫码界面。相机是设备，这里的"画面"由 onFrame(图片) 送入并用 zxing 解码；也可在输入框里敲入码号
 */
public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        analyzeCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A LAYOUT_ID argument swaps in another layout, and the default layout is used when there
        // are no arguments.
        int layout = getArguments() == null ? R.layout.fragment_capture
                : getArguments().getInt(CodeUtils.LAYOUT_ID, R.layout.fragment_capture);
        View view = inflater.inflate(layout, container, false);
        final EditText code = (EditText) view.findViewById(R.id.et_capture_code);
        View ok = view.findViewById(R.id.btn_capture_ok);
        // Typed entry is wired only when the layout has both the input box and the OK button, so a
        // custom layout can leave it out.
        if (code != null && ok != null) {
            ok.setOnClickListener(v -> typed(code.getText().toString().trim()));
        }
        return view;
    }

    /** One camera frame: decoded, the callback hears the code or the failure. */
    public void onFrame(Bitmap frame) {
        // Without a callback the frame is dropped without being decoded.
        if (analyzeCallback != null) {
            CodeUtils.analyzeBitmap(frame, analyzeCallback);
        }
    }

    /**
     * The text is trimmed before it arrives, so blank input counts as a failure. A typed code
     * reaches onAnalyzeSuccess with a null bitmap, because no image was decoded.
     */
    private void typed(String code) {
        if (analyzeCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(null, code);
        }
    }
}
