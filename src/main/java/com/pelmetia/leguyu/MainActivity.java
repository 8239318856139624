/*
 * Hosts one WebView that runs JavaScript and loads a fixed page, exposing this activity to page
 * scripts under the name leguyu so they can call share and pay. A broadcast receiver is registered
 * on creation, filtered on the action ZqConstant.packageName, and unregistered on destroy, so
 * those two calls must stay paired.
 */
package com.pelmetia.leguyu;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmetia.leguyu.wechatpay.AppReciverZq;
import com.pelmetia.leguyu.wechatpay.WechatPayBean;
import com.pelmetia.leguyu.wechatpay.ZqConstant;
import com.pelmetia.leguyu.wechatpay.ZqhyWXpay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏中心首页：WebView 加载 H5 页面，页面通过 leguyu 接口调用分享和微信支付
 */
public class MainActivity extends Activity {

    /**
     * Request code that tags the share activity launch so its result can be told apart from other
     * results.
     */
    private static final int REQUEST_SHARE = 1000;
    private final AppReciverZq payReceiver = new AppReciverZq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Page script can call only methods annotated with JavascriptInterface through this name.
        webView.addJavascriptInterface(this, "leguyu");
        webView.loadUrl("http://m.gamecenter.example/");
        setContentView(webView);
        registerReceiver(payReceiver, new IntentFilter(ZqConstant.packageName), RECEIVER_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same instance held in the final field, matching the registration in
        // onCreate.
        unregisterReceiver(payReceiver);
        super.onDestroy();
    }

    @JavascriptInterface
    public void share(String url, String rs, String uid) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("rs", rs);
        intent.putExtra("uid", uid);
        startActivityForResult(intent, REQUEST_SHARE);
    }

    @JavascriptInterface
    public void pay(String json) throws JSONException {
        // Malformed JSON makes the JSONObject constructor throw JSONException, which leaves this
        // bridge call before any payment starts.
        WechatPayBean bean = WechatPayBean.parse(new JSONObject(json));
        ZqhyWXpay.getWxpay(this).Start(bean.getOut_trade_no(), bean.getWx_url());
    }
}
