/*
 * Launches MainActivity under Robolectric and checks three things. It must be the launcher
 * activity. Its WebView must have JavaScript enabled and must have loaded the game-center address.
 * Calling share on the leguyu interface must start ShareActivity for a result, carrying the link,
 * code and user id as extras.
 */
package com.pelmetia.leguyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsTheGameCenterAndThePageOpensTheShareScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch intent is resolved from the manifest, so this fails if another activity
        // becomes the launcher.
        assertEquals(MainActivity.class.getName(), main.getPackageManager()
                .getLaunchIntentForPackage(main.getPackageName()).getComponent().getClassName());
        // setContentView puts the WebView as the only child of the android.R.id.content frame.
        WebView web = (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The shadow records the requested URL without fetching it, so no network is needed.
        assertEquals("http://m.gamecenter.example/", shadowOf(web).getLastLoadedUrl());

        ((MainActivity) shadowOf(web).getJavascriptInterface("leguyu")).share("http://m.gamecenter.example/i?c=8866", "8866", "u7");
        // share uses startActivityForResult, so the intent is read from the for-result queue
        // rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("http://m.gamecenter.example/i?c=8866", started.intent.getStringExtra("url"));
        assertEquals("8866", started.intent.getStringExtra("rs"));
        assertEquals("u7", started.intent.getStringExtra("uid"));
    }
}
