/*
 * Shows a page in a WebView, taking the title, address and optional POST body from the arguments
 * set by the two factory methods. getTitle also decides the close row: a null title shows the
 * in-page close button. Back first walks the page's history and only then leaves the fragment.
 */
package com.galvedex.ryde.v5.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarano.ryde.R;
import com.galvedex.ryde.v5.basecomponent.BaseFragment;

import java.nio.charset.StandardCharsets;

/**
 * Shows a web page under the given title; with post data the page is requested by POST. Without a
 * title (full screen, no toolbar) the page gets its own close button.
 */
public class WebViewFragment extends BaseFragment {

    private WebView webView;

    /**
     * A null post body makes getView load the address with GET.
     */
    public static WebViewFragment newInstance(String title, String url) {
        return newInstancePost(title, url, null);
    }

    public static WebViewFragment newInstancePost(String title, String url, String postData) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("postData", postData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        // This is null when there are no arguments or no title, and getView reads that to show the
        // close row.
        return getArguments() != null ? getArguments().getString("title") : null;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v5_fragment_webview, container, false);
        webView = view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());

        // A null url loads nothing and leaves the page blank; a post body is sent as UTF-8 bytes.
        String url = getArguments().getString("url");
        String postData = getArguments().getString("postData");
        if (url != null) {
            if (postData != null) webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
            else webView.loadUrl(url);
        }

        View lyClose = view.findViewById(R.id.ly_close);
        lyClose.setVisibility(getTitle() == null ? View.VISIBLE : View.GONE);
        lyClose.setOnClickListener(v -> mActivity.onBackPressed());
        return view;
    }

    /** Back goes back in the page's own history first. */
    @Override
    public void onBackPress() {
        // With no earlier page in the WebView's history, back goes to the base handling.
        if (webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPress();
    }
}
