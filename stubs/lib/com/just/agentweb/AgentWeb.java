// Stand-in for AgentWeb 4.x (not served by any registry): the builder chain and the members this
// app calls. with(activity).setAgentWebParent(parent, params).useDefaultIndicator()
// .createAgentWeb() makes a plain android.webkit.WebView (JavaScript and DOM storage on, pages
// kept inside the view) and adds it to the parent; ready().go(url) loads the url.
// handleKeyEvent goes back in the web history on the Back key; getWebLifeCycle() pauses, resumes
// and destroys the view with its activity. The progress indicator is not drawn.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        return new AgentBuilder(activity);
    }

    /** The Back key goes back in the page history when it can; true when the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Follows the activity's pause, resume and destroy with the web view's. */
    public final class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(this);
        }
    }

    public static final class CommonBuilder {
        private final IndicatorBuilder source;

        CommonBuilder(IndicatorBuilder source) {
            this.source = source;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(source.activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            source.parent.addView(webView, source.layoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }
}
