/*
 * Robolectric tests of the WeChat pay path. The first test has the page call pay and checks the
 * intent that opens the pay app's PayActivity. It then runs that activity, whose unpaid answer
 * must be toasted by the receiver MainActivity registered. It also sends a success broadcast, and
 * after destroy checks that no receiver is left. The second test calls handlerMsg with a failed
 * result and follows it to paytendWXEntryActivity, which toasts the message and finishes.
 */
package com.pelmetia.leguyu.wechatpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.pelmetia.leguyu.MainActivity;
import com.pelmetia.leguyu.wxpay.paytendWXEntryActivity;
import com.zqhy.safepay.wechatpay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatPayTest {

    @Test
    public void pageOpensThePayAppAndTheRegisteredReceiverShowsItsAnswer() throws Exception {
        // The controller is kept so the activity can be destroyed at the end to check
        // unregistering.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // total_fee is present in the order but is not among the extras expected on the pay
        // intent.
        main.pay("{\"out_trade_no\":\"T1\",\"wx_url\":\"weixin://wxpay/T1\",\"total_fee\":\"600\"}");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName("com.zqhy.safepay", PayActivity.class.getName()), open.getComponent());
        assertEquals("com.pelmetia.leguyu", open.getStringExtra("package"));
        assertEquals("T1", open.getStringExtra("out_trade_no"));
        assertEquals("weixin://wxpay/T1", open.getStringExtra("wx_url"));
        // The default -1 is not a valid orientation, so a missing extra fails the check.
        assertEquals(main.getResources().getConfiguration().orientation, open.getIntExtra("orientation", -1));

        // create alone runs onCreate, where the PayActivity used here broadcasts an unpaid result
        // and finishes.
        Robolectric.buildActivity(PayActivity.class, open).create();
        // Broadcasts are delivered on the main looper, so it must be idled before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // "未支付" is the return_msg that PayActivity sent, shown by MainActivity's receiver.
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());

        // Only return_code is sent, yet "支付成功" is expected, so success is shown with its own text
        // rather than with a return message.
        main.sendBroadcast(new Intent(ZqConstant.packageName).putExtra("return_code", "SUCCESS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        controller.destroy();
        // An empty list proves that onDestroy unregistered the receiver.
        assertTrue(shadowOf(main.getApplication()).getReceiversForIntent(new Intent(ZqConstant.packageName)).isEmpty());
    }

    @Test
    public void handlerMsgForwardsAFailedResultToTheResultScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZqhyWXpay.getWxpay(main).handlerMsg(new Intent().putExtra("out_trade_no", "T2")
                .putExtra("return_code", "FAIL").putExtra("return_msg", "余额不足"));
        Intent forwarded = shadowOf(main).getNextStartedActivity();
        assertEquals(paytendWXEntryActivity.class.getName(), forwarded.getComponent().getClassName());
        // Only create is run, because onCreate already calls finish, and isFinishing then reports
        // true.
        paytendWXEntryActivity result = Robolectric.buildActivity(paytendWXEntryActivity.class, forwarded).create().get();
        // The toast shows the return_msg carried through the forwarded intent.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }
}
