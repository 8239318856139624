// Stand-in for the outside pay app's PayActivity (a billing service): always answers unpaid.
package com.zqhy.safepay.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows no payment screen; broadcasts failure to the calling package, then finishes.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent("com.zqhy.safepay");
        result.setPackage(getIntent().getStringExtra("package"));
        result.putExtra("out_trade_no", getIntent().getStringExtra("out_trade_no"));
        result.putExtra("return_code", "FAIL");
        result.putExtra("return_msg", "未支付");
        sendBroadcast(result);
        finish();
    }
}
