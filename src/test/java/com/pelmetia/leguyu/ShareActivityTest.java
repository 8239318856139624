/*
 * Tests ShareActivity after opening it the way the page does. The first test checks the code text,
 * that the QR image decodes back to the link, that copying puts the link on the clipboard with a
 * toast, and that the friends button finishes with result code 2000. An empty link must leave the
 * image empty. Each platform button must send to that platform's app with the expected title and
 * text and show the outcome. A successful share must also be reported to the game center.
 */
package com.pelmetia.leguyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * The code 8866 in this link matches the rs value that open passes, so the code text and QR
     * content come from the same share.
     */
    private static final String URL = "http://m.gamecenter.example/i?c=8866";

    /**
     * Goes through MainActivity.share and replays the intent it started, so the extra names stay
     * tied to the real caller.
     */
    private ShareActivity open(String url) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.share(url, "8866", "u7");
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void showsCodeAndLinkCopiesItAndReturnsToFriends() throws Exception {
        ShareActivity activity = open(URL);
        assertEquals("8866", ((TextView) activity.findViewById(R.id.tv_yq)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_zxing)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the bitmap as ARGB ints, the form RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decoding with ZXing's reader proves the image encodes exactly the link, not just that
        // some bitmap is shown.
        assertEquals(URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        activity.findViewById(R.id.tv_btn_share_copy).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接地址已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_check_friend).performClick();
        // 2000 is the result code the friends button is expected to set before the activity
        // finishes.
        assertEquals(2000, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyLinkOpensWithoutCode() {
        ShareActivity activity = open("");
        // ZXing's writer rejects empty contents, so the activity is expected to open without a QR
        // image instead of failing.
        assertNull(((ImageView) activity.findViewById(R.id.iv_zxing)).getDrawable());
    }

    @Test
    public void eachPlatformSharesToItsAppAndTheOutcomeIsShownAndReported() throws Exception {
        MockWebServer gameCenter = new MockWebServer();
        gameCenter.start();
        // Routing HTTP through MockWebServer as a proxy lets requests to m.gamecenter.example
        // reach it without changing the address.
        System.setProperty("http.proxyHost", gameCenter.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(gameCenter.getPort()));
        ShareActivity activity = open(URL);
        String des = "即点即玩，快乐分享，一起来乐谷鱼玩游戏吧！";
        String title = "乐谷鱼H5手游中心";
        // Columns are the platform name shown in the toast, the target package and the expected
        // title; only WEIXIN_CIRCLE uses the description as its title.
        String[][] cases = {{"WEIXIN", "com.tencent.mm", title}, {"WEIXIN_CIRCLE", "com.tencent.mm", des},
                {"QQ", "com.tencent.mobileqq", title}, {"QZONE", "com.tencent.mobileqq", title}};
        // The buttons are in the same order as the rows of cases.
        int[] buttons = {R.id.tv_btn_share_wx, R.id.tv_btn_share_pyq, R.id.tv_btn_share_qq, R.id.tv_btn_share_qzone};
        try {
            // No share app is installed yet, so the send intent resolves nowhere and the QQ share
            // is expected to report failure.
            activity.findViewById(R.id.tv_btn_share_qq).performClick();
            assertEquals("QQ 分享失败啦", ShadowToast.getTextOfLatestToast());
            // Registers a receiving activity in each package so the send intent resolves for all
            // four platforms.
            installApp(activity, "com.tencent.mm");
            installApp(activity, "com.tencent.mobileqq");
            for (int i = 0; i < buttons.length; i++) {
                // Queues one empty 200 reply per click. The cancelled QQ share sends no report, so
                // its reply stays queued for the next request.
                gameCenter.enqueue(new MockResponse());
                activity.findViewById(buttons[i]).performClick();
                ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(cases[i][1], sent.intent.getPackage());
                assertEquals(cases[i][2], sent.intent.getStringExtra(Intent.EXTRA_TITLE));
                // The text is the description, a space, then the link, because the target URL is
                // appended to it.
                assertEquals(des + " " + URL, sent.intent.getStringExtra(Intent.EXTRA_TEXT));
                // Only i == 2, the QQ share, is cancelled; the other three succeed.
                int result = i == 2 ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
                // Delivers the platform app's answer back to the activity, as if the user returned
                // from it.
                shadowOf(activity).receiveResult(sent.intent, result, null);
                // For example, i = 0 expects "WEIXIN 分享成功啦" and i = 2 expects "QQ 分享取消了".
                assertEquals(cases[i][0] + (i == 2 ? " 分享取消了" : " 分享成功啦"), ShadowToast.getTextOfLatestToast());
                if (i != 2) {
                    // Waits up to ten seconds because the report may arrive after the click
                    // returns. The request line holds the absolute URL because it was sent through
                    // the proxy, and uid u7 comes from open.
                    assertEquals("GET http://m.gamecenter.example/index.php/game/shareapp?uid=u7 HTTP/1.1",
                            gameCenter.takeRequest(10, TimeUnit.SECONDS).getRequestLine());
                }
            }
        } finally {
            // Cleared so that later tests do not send their HTTP traffic to a stopped server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            gameCenter.shutdown();
        }
    }

    /**
     * Adds an activity in the given package with an ACTION_SEND text/plain filter.
     * CATEGORY_DEFAULT is needed because Intent.resolveActivity matches only activities that
     * declare the default category.
     */
    private static void installApp(Activity activity, String packageName) throws Exception {
        ComponentName app = new ComponentName(packageName, packageName + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }
}
