package com.telneren.photovideomacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telneren.photovideomacker.activity.Bday_MainActivity;
import com.telneren.photovideomacker.activity.Bday_VideoListActivity;
import com.telneren.photovideomacker.extra.Admob_Helper;
import com.telneren.photovideomacker.extra.MBitApp;
import com.telneren.photovideomacker.host.RobolectricHost;
import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import contentserver.ContentServer;

/**
 * Each test is a fresh start of the app on the host, against its own content server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected ContentServer server;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serve(Globle.SecretKey, ContentServer.readData());
    }

    @After
    public void stopHost() throws Exception {
        // Calls still on their way are answered and delivered within this test, not the next one.
        long end = System.currentTimeMillis() + 500;
        RobolectricHost.waitFor(() -> System.currentTimeMillis() > end);
        server.stop();
        // The next test's app starts as a new process does, with these statics unset.
        Field preferences = Shared_Utils.class.getDeclaredField("instance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        MBitApp.Click = false;
        Bday_VideoListActivity.selectedCat = "1";
        Admob_Helper.fbInterstitialAd = null;
    }

    protected void serve(String secretKey, JsonObject data) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = RobolectricHost.setUp(secretKey, data);
    }

    protected void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * From the launcher's intent to the home screen, signed in.
     */
    protected Bday_MainActivity startApp() throws Exception {
        RobolectricHost.launch();
        assertTrue(RobolectricHost.waitFor(() -> !Shared_Utils.getPref(Globle.accessToken).isEmpty()));
        return RobolectricHost.open(RobolectricHost.nextStarted());
    }

    /**
     * Home screen, create, storage granted: the video list that opens.
     */
    protected Intent createVideo(Bday_MainActivity main) {
        main.findViewById(R.id.img).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        return shadowOf(main).getNextStartedActivity();
    }

    protected Bday_VideoListActivity openVideoList() throws Exception {
        Bday_VideoListActivity list = RobolectricHost.open(createVideo(startApp()));
        assertTrue(RobolectricHost.waitFor(() -> list.videoAdapter != null && list.findViewById(R.id.progreee).getVisibility() != View.VISIBLE));
        return list;
    }

    protected static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * The width of the bitmap that Picasso or Glide puts into the view, once it has.
     */
    protected static int imageWidth(ImageView image) throws InterruptedException {
        RobolectricHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() instanceof BitmapDrawable;
        });
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    protected static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Lays the list out again at its size on the screen, as the next frame would.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }
}
