package com.telneren.photovideomacker.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.telneren.photovideomacker.others.Globle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * What a phone does for the app before and around it, under Robolectric: the start and the tests
 * share it.
 */
public final class RobolectricHost {

    private RobolectricHost() {
    }

    /**
     * Starts the content server stand-in with the given login key and data, and points the app's
     * settings at it.
     */
    public static ContentServer setUp(String secretKey, JsonObject data) throws Exception {
        // Retrofit and OkHttp deliver callbacks on the main thread, as on a phone, only on its VM.
        System.setProperty("java.vm.name", "Dalvik");
        // Facebook's SDK reports its failed loads to its own servers: a closed local port takes them.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", "9");
        }
        ContentServer server = new ContentServer(secretKey, data);
        Globle.apiurl = server.baseUrl() + "api/auth/";
        Globle.imagevideourl = server.baseUrl();
        // A phone creates the manifest's providers at start; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telneren.photovideomacker.com.squareup.picasso");
        return server;
    }

    /**
     * Runs the main looper, the fake clock standing still, until the condition holds or ten
     * seconds have passed.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the activity that the launcher starts, as a tap on the app's icon does.
     */
    public static <T extends Activity> T launch() throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Moves the fake clock on until the app starts an activity, and returns its intent, or null
     * after ten seconds of the fake clock.
     */
    public static Intent nextStarted() {
        for (int step = 0; step < 100; step++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /**
     * Creates, starts and resumes the activity that the intent names, as the system does.
     */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
