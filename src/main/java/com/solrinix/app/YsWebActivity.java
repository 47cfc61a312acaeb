/*
 * Shows a text page, such as a service agreement. The title extra becomes the header, the content
 * extra is rendered from HTML, and the back button finishes the activity.
 */
package com.solrinix.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

/**
 * 服务协议、隐私政策：显示 extras 里的 title 和 content
 */
public class YsWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_content)).setText(content == null ? "" : Html.fromHtml(content));
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
