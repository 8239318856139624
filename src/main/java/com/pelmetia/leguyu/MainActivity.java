package com.pelmetia.leguyu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 游戏中心首页：WebView 加载 H5 页面，页面通过 leguyu 接口调用分享
 */
public class MainActivity extends Activity {

    private static final int REQUEST_SHARE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "leguyu");
        webView.loadUrl("http://m.gamecenter.example/");
        setContentView(webView);
    }

    @JavascriptInterface
    public void share(String url, String rs, String uid) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("rs", rs);
        intent.putExtra("uid", uid);
        startActivityForResult(intent, REQUEST_SHARE);
    }
}
