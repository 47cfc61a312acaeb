/*
 * Opens a page in an in-app WebView. The url extra is loaded, the title extra is shown in the
 * header, and the back button finishes the activity.
 */
package com.solrinix.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

/**
 * 网页界面：打开 extra url 的网页，标题为 extra title
 */
public class WebviewCustomerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_web_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.ib_web_back).setOnClickListener(v -> finish());
        WebView web = (WebView) findViewById(R.id.wv_web_page);
        // JavaScript is enabled so that script-driven pages work.
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A null or empty url leaves the view blank.
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
        }
    }
}
