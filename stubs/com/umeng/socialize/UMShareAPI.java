// Stand-in for the share SDK (not served): returns a share's outcome to its pending listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Never calls onError, and the context passed to get is ignored.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    UMShareListener listener;
    SHARE_MEDIA platform;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener pending = listener;
        if (requestCode != ShareAction.REQUEST_CODE || pending == null) {
            return;
        }
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            pending.onResult(platform);
        } else {
            pending.onCancel(platform);
        }
    }
}
