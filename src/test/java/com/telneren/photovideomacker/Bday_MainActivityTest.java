/*
 * Tests the home screen's three image buttons and its back key, reading what each one started from
 * Robolectric's records of intents, permission requests, toasts and dialogs. Create (img) checks
 * the connection first, which shows a toast offline, and then asks for storage before the video
 * list opens. My Creations (img2) opens the album, and Share (img3) wraps an ACTION_SEND carrying
 * the Play link in a chooser. Back shows a dialog: rate opens the market URI, or the Play page
 * when only a web handler resolves, and exit finishes the activity.
 */
package com.telneren.photovideomacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.telneren.photovideomacker.activity.Bday_AlbumActivity;
import com.telneren.photovideomacker.activity.Bday_MainActivity;
import com.telneren.photovideomacker.activity.Bday_VideoListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class Bday_MainActivityTest extends AppTest {
    /**
     * Compared both to the shared text and to the rate fallback's URI, so both must carry exactly
     * this id.
     */
    private static final String PLAY_PAGE = "https://play.google.com/store/apps/details?id=com.telneren.photovideomacker";

    @Test
    public void createAsksForStorageThenOpensTheVideoList() throws Exception {
        Bday_MainActivity main = startApp();
        assertStarted(Bday_VideoListActivity.class, createVideo(main));
        // Only the first permission of the most recent recorded request is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void createDoesNothingWhenStorageIsDenied() throws Exception {
        Bday_MainActivity main = startApp();
        main.findViewById(R.id.img).performClick();
        // The system's permission dialog is what the click starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Answers the request with a denial under request code 1. The earlier
        // getNextStartedActivity already took the permission intent, so a null here shows the
        // denial started nothing.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void createOfflineAsksForAConnection() throws Exception {
        Bday_MainActivity main = startApp();
        // Goes offline only after the activity is built, so it is the click that must see the
        // missing connection.
        offline();
        main.findViewById(R.id.img).performClick();
        assertEquals("Please Connect to Internet.", ShadowToast.getTextOfLatestToast());
        // No permission request at all shows that the connection check runs before the storage
        // request.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void myCreationsOpensTheAlbum() throws Exception {
        Bday_MainActivity main = startApp();
        main.findViewById(R.id.img2).performClick();
        assertStarted(Bday_AlbumActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheAppsPlayLink() throws Exception {
        Bday_MainActivity main = startApp();
        main.findViewById(R.id.img3).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(PLAY_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOffersRateAndExit() throws Exception {
        Bday_MainActivity main = startApp();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // One rate click must both start the market intent and dismiss the dialog while leaving
        // the activity running.
        dialog.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse("market://details?id=com.telneren.photovideomacker"), shadowOf(main).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // A second back press builds a new dialog, which getLatestAlertDialog then returns.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateFallsBackToThePlayPageWithoutAMarketApp() throws Exception {
        Bday_MainActivity main = startApp();
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_PAGE));
        // An empty ResolveInfo is enough to make the https Play page intent resolvable, so the
        // fallback is the only start that can succeed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse(PLAY_PAGE), shadowOf(main).getNextStartedActivity().getData());
    }
}
