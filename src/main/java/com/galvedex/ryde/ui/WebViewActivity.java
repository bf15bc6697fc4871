/*
 * Full-screen WebView that loads the URL passed under EXTRA_URL. The client returns false for
 * every link, so each navigation stays inside this WebView and does not open an external browser.
 */
package com.galvedex.ryde.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarano.ryde.R;

public class WebViewActivity extends Activity {

    private WebView webView;
    /**
     * Intent extra key under which callers pass the URL string to load.
     */
    public static String EXTRA_URL = "extra_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ryde_webview);
        setTitle("Login");
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) finish();

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return false;
        }
    }
}
