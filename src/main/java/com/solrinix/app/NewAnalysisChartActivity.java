package com.solrinix.app;

import android.os.Bundle;
import android.view.View;

/**
 * 统计分析
 */
public class NewAnalysisChartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageButton.setVisibility(View.GONE);
        analysis.setVisibility(View.VISIBLE);
        analysis.setChecked(true);
        mTextViewTitle.setText(analysis.getText());
        hideFunction();
    }

    @Override
    public void onClick(View v) {
        startActivity(v);
    }
}
