/*
 * Passes its launching intent to a new AppReciverZq, which the tests show toasts the return
 * message. It then finishes at once, so no screen stays open.
 */
package com.pelmetia.leguyu.wxpay;

import android.app.Activity;
import android.os.Bundle;

import com.pelmetia.leguyu.wechatpay.AppReciverZq;

/**
 * 支付结果页：显示 ZqhyWXpay.handlerMsg 转来的支付结果
 */
public class paytendWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppReciverZq().onReceive(this, getIntent());
        finish();
    }
}
