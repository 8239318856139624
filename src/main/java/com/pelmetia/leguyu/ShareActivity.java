/*
 * Shows an invite screen for the link passed in the "url" extra: the link is drawn as a QR code,
 * the "rs" extra is shown as text, and buttons share the link through UMeng, copy it, or close the
 * screen. onCreate must read the extras before bindViews, because bindViews draws the QR code and
 * sets the text from them at once. Every share action reports back through umShareListener, which
 * shows a toast. When a result comes back as RESULT_OK, a background GET with the "uid" extra is
 * sent and its reply is only logged. onResume and onPause report to MobclickAgent.
 */
package com.pelmetia.leguyu;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShareActivity extends Activity implements View.OnClickListener {

    private TextView tv_yq;
    private TextView tv_check_friend;
    private ImageView iv_zxing;

    /**
     * Text from the "rs" extra, shown in tv_yq; null if the extra is absent.
     */
    private String rs;
    /**
     * Link from the "url" extra; it is encoded in the QR code, copied by the copy button and used
     * as the target URL of every platform share.
     */
    private String url;
    private TextView tv_btn_share_wx;
    private TextView tv_btn_share_pyq;
    private TextView tv_btn_share_qq;
    private TextView tv_btn_share_qzone;
    /**
     * Launcher icon wrapped as the media attached to each share; set in initShare before any click
     * can use it.
     */
    private UMImage image;
    private String des;
    private String title;
    /**
     * Value from the "uid" extra, appended to the report request in doRequest.
     */
    private String uid;
    private Button tv_btn_share_copy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);


        // All three extras are read first because bindViews uses url and rs straight away.
        url = getIntent().getStringExtra("url");
        rs = getIntent().getStringExtra("rs");
        uid = getIntent().getStringExtra("uid");
        bindViews();
        initShare();

    }

    private void initShare() {
        // The icon is decoded once here and reused for every share.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        image = new UMImage(ShareActivity.this, bitmap);

      des = "即点即玩，快乐分享，一起来乐谷鱼玩游戏吧！";
        title = "乐谷鱼H5手游中心";
    }

    private void bindViews() {
        tv_yq = findViewById(R.id.tv_yq);
        tv_check_friend = findViewById(R.id.tv_check_friend);
        iv_zxing = findViewById(R.id.iv_zxing);
        // Called only after iv_zxing is found, because showZxing sets its bitmap.
        showZxing();

        tv_btn_share_wx = findViewById(R.id.tv_btn_share_wx);
        tv_btn_share_pyq = findViewById(R.id.tv_btn_share_pyq);
        tv_btn_share_qq = findViewById(R.id.tv_btn_share_qq);
        tv_btn_share_qzone = findViewById(R.id.tv_btn_share_qzone);
        tv_btn_share_copy = findViewById(R.id.tv_btn_share_copy);

        // A null rs leaves the TextView empty.
        tv_yq.setText(rs);


        tv_check_friend.setOnClickListener(this);
        tv_btn_share_wx.setOnClickListener(this);
        tv_btn_share_pyq.setOnClickListener(this);
        tv_btn_share_qq.setOnClickListener(this);
        tv_btn_share_qzone.setOnClickListener(this);
        tv_btn_share_copy.setOnClickListener(this);

    }



    private void showZxing() {
        try {
            // The 140 dp size is converted to pixels for this screen; any exception is printed and
            // the image view keeps no QR code.
            Bitmap qrcodeBitmap = EncodingHandler.createQRCode(url, DisplayUtil.dip2px(this, 140.0F));
            iv_zxing.setImageBitmap(qrcodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_check_friend:
                // Result code 2000 with the launching intent tells the caller this button was
                // pressed; the screen then closes.
                setResult(2000, getIntent());
                finish();
                break;
            case R.id.tv_btn_share_wx:
                shareToWX();
                break;
            case R.id.tv_btn_share_pyq:
                shareToPYQ();
                break;
            case R.id.tv_btn_share_qq:
                shareToQQ();
                break;
            case R.id.tv_btn_share_qzone:
                shareToQZone();
                break;
            case R.id.tv_btn_share_copy:
                // The clipboard gets the raw url, then a short toast confirms the copy.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);
                Toast.makeText(ShareActivity.this, "链接地址已复制到剪贴板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void shareToPYQ() {

        // Unlike the other three platforms, this one passes des as the title as well as the text,
        // so title is not used here.
        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withTitle(des)
                .withText(des)
                .withMedia(image)
                .withTargetUrl(url)
                .share();
    }

    private void shareToWX() {
        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withText(des)
                .withTitle(title)
                .withMedia(image)
                .withTargetUrl(url)
                .share();
    }

    private void shareToQQ() {
        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withText(des)
                .withTitle(title)
                .withMedia(image)
                .withTargetUrl(url)
                .share();
    }

    private void shareToQZone() {
        new ShareAction(ShareActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withText(des)
                .withTitle(title)
                .withMedia(image)
                .withTargetUrl(url)
                .share();
    }


    /**
     * One listener shared by all share actions. The WEIXIN_FAVORITE case is matched by enum name
     * so that saving to favourites gets its own toast; every other platform gets the shared toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(ShareActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(ShareActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            // Sends only a fixed text, with no link or image, to whichever platform was picked.
            new ShareAction(ShareActivity.this).setPlatform(share_media).setCallback(umShareListener)
                    .withText("多平台分享").share();


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers the report. The UMShareAPI call below runs for every result so
        // the share SDK still gets the results of the screens it started.
        if (resultCode == RESULT_OK) {
            doRequest();
        }
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        Log.d("result", "onActivityResult");


    }

    private void doRequest() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Built from uid; a null uid becomes the text "null" in the query.
                String url1 = "http://m.gamecenter.example/index.php/game/shareapp?uid=" + uid;

                OkHttpClient mOkHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(url1).build();
                Call call = mOkHttpClient.newCall(request);
                // enqueue runs the call on OkHttp's own threads, so the outer thread ends almost
                // at once.
                call.enqueue(new Callback() {


                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // This local rs shadows the field; the field and tv_yq are not changed by
                        // the reply.
                        String rs = response.body().string();

                        Log.e("ShareActivity", rs);
                    }
                });

            }
        }).start();



    }


    @Override
    public void onResume() {
        super.onResume();
        // The paired onResume and onPause calls let MobclickAgent measure how long this screen is
        // shown.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
