/*
 * Shows a web page whose URL and title come from intent extras, and is reachable through the
 * "/web/WebViewActivity" route. A loading dialog covers the page until it finishes or fails.
 * isError starts true and is cleared by the first finish or the first error. As a result,
 * errPage(0) is shown only when an error arrives before any page has finished, and at most once.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;

@Route(path = "/web/WebViewActivity")
public class WebViewActivity extends BaseMvpActivity {
    private WebView webView;
    /**
     * True until the first onPageFinished or onReceivedError; after that, later errors no longer
     * call errPage.
     */
    private boolean isError = true;
    private boolean isSuccess = false;

    @Override
    public int onBindLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        setToolbarVisibility(true);
        setTitleLeftIconVisibility(true);

        webView = findViewById(R.id.web_view);
        Intent intent = getIntent();
        setTitleText(intent.getStringExtra("title"));

        // These are inherited fields, assigned here before the page load that can call errPage(0).
        errView = findViewById(R.id.view_em_err);
        emptyTip = findViewById(R.id.tv_empty_tip);
        layerIcon = findViewById(R.id.layer_icon);

        showView = findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network and ignore cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        loadingDialog.display();
        webView.loadUrl(intent.getStringExtra("url"));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.conceal();
                isError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                loadingDialog.conceal();
                if (isError)
                    errPage(0);
                isError = false;
                isSuccess = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadingDialog.conceal();
                if (isError)
                    errPage(0);
                isError = false;
                isSuccess = false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
