/*
 * Tests the splash screen. Signing in stores a Bearer token and the server's folder names in
 * shared preferences; ads then fail to load, and the splash opens the home screen and finishes. A
 * login with the wrong key stores no token and shows a toast. Offline, the home screen opens after
 * a delay of about five seconds.
 */
package com.telneren.photovideomacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telneren.photovideomacker.activity.Bday_MainActivity;
import com.telneren.photovideomacker.activity.SplashActivity;
import com.telneren.photovideomacker.host.RobolectricHost;
import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import contentserver.ContentServer;

public class SplashActivityTest extends AppTest {

    @Test
    public void signsInThenOpensTheHomeScreenWhenTheAdsFail() throws Exception {
        Activity splash = RobolectricHost.launch();
        assertTrue(splash instanceof SplashActivity);
        // Login runs asynchronously, so the test first waits until a token is stored.
        assertTrue(RobolectricHost.waitFor(() -> !Shared_Utils.getPref(Globle.accessToken).isEmpty()));
        // "Bearer " plus the server's 36-character UUID token.
        assertTrue(Shared_Utils.getPref(Globle.accessToken).matches("Bearer [0-9a-f-]{36}"));
        // Each value comes from the folders in content.json, which the server's login answer
        // copies key by key.
        assertEquals("Base", Shared_Utils.getPref(Globle.Main_base));
        assertEquals("upload", Shared_Utils.getPref(Globle.BaseU01));
        assertEquals("category", Shared_Utils.getPref(Globle.BaseC02));
        assertEquals("video", Shared_Utils.getPref(Globle.BaseV03));
        assertEquals("ads", Shared_Utils.getPref(Globle.BaseA04));
        assertStarted(Bday_MainActivity.class, RobolectricHost.nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedLoginStoresNoTokenAndSaysSo() throws Exception {
        // The server gets a key the app doesn't send, so login is answered with 401 and no token.
        serve("another key", ContentServer.readData());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(RobolectricHost.waitFor(() -> "Something Went Wrong.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", Shared_Utils.getPref(Globle.accessToken));
    }

    @Test
    public void offlineTheHomeScreenOpensAfterFiveSeconds() {
        offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 4900 ms and then 200 ms more shows that the delay is over 4.9 seconds and at most
        // 5.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertStarted(Bday_MainActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
