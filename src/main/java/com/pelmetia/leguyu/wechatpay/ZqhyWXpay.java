/*
 * Starts a payment screen in a separate app, the package named by packageName, and passes it the
 * order number, payment URL, calling package and current orientation. handlerMsg copies the result
 * extras out_trade_no, return_code and return_msg into a new intent for an activity in this app's
 * own package. Each instance keeps the Activity given to getWxpay and uses it for both launches.
 */
package com.pelmetia.leguyu.wechatpay;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class ZqhyWXpay {


    public static final String packageName = "com.zqhy.safepay";
    /**
     * Each getWxpay call creates a new instance and replaces this weak reference.
     */
    private static WeakReference<ZqhyWXpay> mWXpay;
    private Activity mContext;

    private ZqhyWXpay(Activity context) {
        this.mContext = context;
    }

    public static ZqhyWXpay getWxpay(Activity context) {
        ZqhyWXpay wxpay = new ZqhyWXpay(context);
        mWXpay = new WeakReference<>(wxpay);
        return wxpay;
    }

    public void Start(String out_trade_no, String wx_url) {

        Intent intent = new Intent();
        // An explicit class in another package; startActivity throws ActivityNotFoundException if
        // that app is not installed.
        intent.setClassName(packageName, "com.zqhy.safepay.wechatpay.PayActivity");

        intent.putExtra("package", mContext.getPackageName());
        intent.putExtra("wx_url", wx_url);
        intent.putExtra("out_trade_no", out_trade_no);
        // The orientation lets the payment screen use the caller's orientation.
        intent.putExtra("orientation", mContext.getResources().getConfiguration().orientation);

        mContext.startActivity(intent);
    }

    // Forwards the payment result to this app's own result activity.
    public void handlerMsg(Intent intent) {
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String return_code = intent.getStringExtra("return_code");
        String return_msg = intent.getStringExtra("return_msg");

        Intent mIntent = new Intent();
        // The class name is built from this app's package at runtime, so the target activity must
        // exist under that package.
        String activity = mContext.getPackageName() + ".wxpay.paytendWXEntryActivity";
        mIntent.setClassName(mContext, activity);
        // Starts the result activity in a new task, as the flag requests.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("out_trade_no", out_trade_no);
        mIntent.putExtra("return_code", return_code);
        mIntent.putExtra("return_msg", return_msg);

        mContext.startActivity(mIntent);

    }


}
