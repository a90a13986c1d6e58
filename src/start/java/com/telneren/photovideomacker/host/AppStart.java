/*
 * Drives the app end to end under Robolectric and reports each stage on standard output. It starts
 * the content server and points the app's urls at it through RobolectricHost, launches the
 * launcher's activity, runs the main looper until an access token is stored, then opens the next
 * activity the app starts and prints its visible views.
 */
package com.telneren.photovideomacker.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

/**
 * The start, not a test: runs the app in Robolectric as a phone would, from the launcher's intent
 * to the screen after the splash, and prints that screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = RobolectricHost.setUp(Globle.SecretKey, ContentServer.readData());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getClass().getName() + ", content server stand-in at " + server.baseUrl());
        Activity splash = RobolectricHost.launch();
        System.out.println("Launched " + splash.getClass().getSimpleName());
        // waitFor gives up after ten seconds of wall time and its result is not checked, so the
        // next line reports whether sign-in happened.
        RobolectricHost.waitFor(() -> !Shared_Utils.getPref(Globle.accessToken).isEmpty());
        System.out.println("Signed in: " + !Shared_Utils.getPref(Globle.accessToken).isEmpty());
        Intent next = RobolectricHost.nextStarted();
        if (next == null) {
            System.out.println("No screen came up after the splash.");
        } else {
            Activity screen = RobolectricHost.open(next);
            System.out.println("Splash finished: " + splash.isFinishing() + "; now showing " + screen.getClass().getSimpleName() + ":");
            print(screen.getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree, since none of its children can be on
        // screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has View.NO_ID, which is negative, so only views with a resource id
        // are looked up by name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Every TextView prints, even with empty text, whose part is then a pair of quotes; a view
        // with neither is skipped but its children are still walked, one indent deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
