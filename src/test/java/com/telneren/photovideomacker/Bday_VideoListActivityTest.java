/*
 * Tests the video list screen against the test content server. It covers the category row with its
 * selection mark, the paged video list in which null entries stand for ad slots after every fifth
 * video, category switching and the empty-category state. It also covers the update dialog, whose
 * kind is set by the server's update entry: optional, required or none. Tests that change the
 * served data call serve with the app's secret before opening the list. Other tests wait with
 * RobolectricHost.waitFor for loads that finish asynchronously.
 */
package com.telneren.photovideomacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telneren.photovideomacker.activity.Bday_VideoListActivity;
import com.telneren.photovideomacker.host.RobolectricHost;
import com.telneren.photovideomacker.model.VideoModel;
import com.telneren.photovideomacker.others.Globle;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

public class Bday_VideoListActivityTest extends AppTest {

    /**
     * Maps videoList to its ids, keeping null for ad slots, so "[1, 2, 3, 4, 5, null, 6]" reads as
     * five videos, an ad slot, then the sixth.
     */
    private static List<String> names(List<VideoModel> videos) {
        List<String> names = new ArrayList<>();
        for (VideoModel video : videos) {
            names.add(video == null ? null : video.getId());
        }
        return names;
    }

    /**
     * The marker view of a category card, visible only on the selected category.
     */
    private static View mark(RecyclerView categories, int position) {
        return holder(categories, position).itemView.findViewById(R.id.view);
    }

    @Test
    public void showsTheCategoriesAndTheFirstPageWithAnAdSlotAfterEveryFifthVideo() throws Exception {
        Bday_VideoListActivity list = openVideoList();
        RecyclerView categories = list.findViewById(R.id.all_category);
        assertTrue(RobolectricHost.waitFor(() -> categories.getAdapter() != null));
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Birthday", ((TextView) holder(categories, 0).itemView.findViewById(R.id.cat_title)).getText().toString());
        assertEquals(View.VISIBLE, mark(categories, 0).getVisibility());
        assertEquals(View.GONE, mark(categories, 1).getVisibility());

        // A first page of six videos yields seven entries, because a null ad slot goes in after
        // the fifth.
        assertEquals("[1, 2, 3, 4, 5, null, 6]", names(list.videoList.subList(0, 7)).toString());
        RecyclerView videos = list.findViewById(R.id.all_videos);
        View card = holder(videos, 0).itemView;
        assertEquals("Happy Birthday", ((TextView) card.findViewById(R.id.video_name)).getText().toString());
        assertEquals(90, imageWidth(card.findViewById(R.id.video_thumb)));
        assertEquals(64, imageWidth(holder(categories, 0).itemView.findViewById(R.id.cat_img)));
        // Position 5 is the ad slot: the same row layout holds both the ad and the video card, and
        // the ad row shows native_ad and hides video_card.
        videos.scrollToPosition(5);
        assertEquals(View.VISIBLE, holder(videos, 5).itemView.findViewById(R.id.native_ad).getVisibility());
        assertEquals(View.GONE, holder(videos, 5).itemView.findViewById(R.id.video_card).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.no_data).getVisibility());
    }

    /**
     * Pages of six don't fill the screen, so each one asks for the next. Later pages come in reversed, send back the ids shown so far, and keep counting the videos
     * for the ad slots; after next_page "0" nothing more is asked for.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilTheLast() throws Exception {
        Bday_VideoListActivity list = openVideoList();
        RecyclerView videos = list.findViewById(R.id.all_videos);
        // Each pass scrolls to the last entry so the list asks for the next page, until 17 entries
        // are in: pages of 6, 6 and 3 make 15 videos, plus ad slots after the 5th and 10th.
        assertTrue(RobolectricHost.waitFor(() -> {
            videos.scrollToPosition(list.videoList.size() - 1);
            holder(videos, 0);
            return list.videoList.size() == 17;
        }));
        // The count of videos for ad slots runs across pages: 6, 12, 11, 10, 9 complete the tenth,
        // so the null comes after 9. No slot follows the fifteenth and last.
        assertEquals("[1, 2, 3, 4, 5, null, 6, 12, 11, 10, 9, null, 8, 7, 15, 14, 13]", names(list.videoList).toString());
        // The static ids field keeps each page's ids with '|' after each page; the server splits
        // on both ',' and '|' to skip those already shown.
        assertEquals("1,2,3,4,5,6|7,8,9,10,11,12|13,14,15|", Bday_VideoListActivity.ids.toString());
        // The third request left only three videos, not more than a page, so the server answered
        // next_page "0".
        assertEquals("0", list.nextPage);
        assertEquals(17, videos.getAdapter().getItemCount());

        // Scrolling back and then to the end again must not raise the loading frame, because
        // next_page is "0".
        videos.scrollToPosition(0);
        holder(videos, 0);
        videos.scrollToPosition(16);
        holder(videos, 0);
        assertEquals(View.GONE, list.findViewById(R.id.frame_loading).getVisibility());
    }

    @Test
    public void aCategoryTapMarksItAndLoadsItsVideos() throws Exception {
        Bday_VideoListActivity list = openVideoList();
        RecyclerView categories = list.findViewById(R.id.all_category);
        assertTrue(RobolectricHost.waitFor(() -> categories.getAdapter() != null));
        // Category 1 carries id "2"; tapping it replaces the list with that category's two videos,
        // too few for an ad slot.
        holder(categories, 1).itemView.performClick();
        assertTrue(RobolectricHost.waitFor(() -> names(list.videoList).equals(List.of("16", "17"))));
        assertEquals("2", Bday_VideoListActivity.selectedCat);
        assertEquals(View.VISIBLE, mark(categories, 1).getVisibility());
        assertEquals(View.GONE, mark(categories, 0).getVisibility());

        // Category 3 has no videos; the server answers 404, and the screen shows no_data and hides
        // the list.
        holder(categories, 2).itemView.performClick();
        assertTrue(RobolectricHost.waitFor(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.findViewById(R.id.all_videos).getVisibility());
    }

    @Test
    public void anOptionalUpdateCanBeDismissed() throws Exception {
        openVideoList();
        assertTrue(RobolectricHost.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // In this dialog the view with id rate carries the "Update" label, and the view with id
        // yes is the one that dismisses it.
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.rate)).getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Edits the first update entry of a fresh copy of content.json and returns the whole data for
     * serve; must and newversionname are set as strings.
     */
    private JsonObject update(String must, String version) throws Exception {
        JsonObject data = ContentServer.readData();
        JsonObject entry = data.getAsJsonArray("update").get(0).getAsJsonObject();
        entry.addProperty("must", must);
        entry.addProperty("newversionname", version);
        return data;
    }

    @Test
    public void aRequiredUpdateHasNoWayOut() throws Exception {
        // Required, and with a version name other than 1.8, so the dialog shows but cannot be
        // cancelled and hides its dismiss button.
        serve(Globle.SecretKey, update("true", "1.9"));
        openVideoList();
        assertTrue(RobolectricHost.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.yes).getVisibility());
    }

    @Test
    public void theInstalledVersionGetsNoUpdateDialog() throws Exception {
        // 1.8 is the version this test treats as installed, so no dialog shows even though must is
        // "true".
        serve(Globle.SecretKey, update("true", "1.8"));
        Bday_VideoListActivity list = openVideoList();
        // The result is not asserted: the wait only gives the update check time to run before the
        // null dialog is checked.
        RobolectricHost.waitFor(() -> ((RecyclerView) list.findViewById(R.id.all_category)).getAdapter() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineOnlyTheAnimationShows() throws Exception {
        // The create intent is taken while still online, so only the list itself starts without a
        // connection.
        Intent create = createVideo(startApp());
        offline();
        Bday_VideoListActivity list = RobolectricHost.open(create);
        assertEquals(View.VISIBLE, list.findViewById(R.id.animationView).getVisibility());
        assertNull(((RecyclerView) list.findViewById(R.id.all_category)).getAdapter());
        // No video adapter shows that no video request was made.
        assertNull(list.videoAdapter);
    }
}
