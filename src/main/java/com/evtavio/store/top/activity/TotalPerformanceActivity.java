/*
 * Loads a web page for the logged-in user's shop into a WebView, passing the shop id, user id and
 * token in the URL. It shows the base class's error view if the page itself fails to load.
 */
package com.evtavio.store.top.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.top.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TotalPerformanceActivity extends BaseMvpActivity {

    /**
     * Stays true until the page finishes or an error arrives. So errPage(0) runs at most once, and
     * never for errors that come after the page has finished.
     */
    private boolean isError = true;
    private boolean isSuccess = false;

    @Override
    public int onBindLayout() {
        return R.layout.activity_total_performance;
    }

    @Override
    public void initView() {
        setTitleText("累计业绩");
        setTitleLeftIconVisibility(true);
        User user = BaseApplication.getLoginUser();
        // These view fields are not declared here, so they come from BaseMvpActivity. showView
        // must be the WebView for the cast below.
        errView = findViewById(R.id.view_em_err);
        emptyTip = findViewById(R.id.tv_empty_tip);
        layerIcon = findViewById(R.id.layer_icon);
        showView = findViewById(R.id.web_view);

        WebView view = (WebView) showView;
        // Turns on scripts, script-opened windows and DOM storage for the loaded page.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setDomStorageEnabled(true);
        String url = "https://portal.example/#/DetailedStatistics?shopId=" + user.getShopId() + "&phone=" + user.getUserId() + "&token=" + user.getToken();
        view.loadUrl(url);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page itself failing shows the error page, not one of its images or
                // scripts.
                if (isError && request.isForMainFrame())
                    errPage(0);
                isError = false;
                isSuccess = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (isError)
                    errPage(0);
                isError = false;
                isSuccess = false;
            }
        });
        // Setting a WebChromeClient lets the page's alert calls be handled; this override keeps
        // the default handling.
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initData() {
        User user = BaseApplication.getLoginUser();
        JSONObject json = new JSONObject();
        json.put("shopId",user.getShopId());
        NetUtil.findCumulativePerformance(json, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject object) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
