/*
 * Receives a payment result broadcast, logs its action and its out_trade_no, return_code and
 * return_msg extras, and shows a toast. The toast shows a fixed success message when return_code
 * is "SUCCESS", and shows return_msg otherwise.
 */
package com.pelmetia.leguyu.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.pelmetia.leguyu.MainActivity;

public class AppReciverZq extends BroadcastReceiver {

    private final static String TAG = "WECHAT_PAY";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "AppReciver Action Name :"+intent.getAction());
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String return_code = intent.getStringExtra("return_code");
        String return_msg = intent.getStringExtra("return_msg");
        Log.e(TAG, "out_trade_no:"+out_trade_no+"\n"+
                "return_code:"+return_code+"\n"+
                "return_msg:"+return_msg+"\n");
        // Calling equals on the constant handles a missing return_code, which falls to the else
        // branch.
        if ("SUCCESS".equals(return_code)){
            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context, return_msg, Toast.LENGTH_SHORT).show();
            // For a MainActivity context this only writes a log line.
            if (context instanceof MainActivity){
                Log.e(TAG, "context instanceof MainActivity");
            }
        }

    }

}
