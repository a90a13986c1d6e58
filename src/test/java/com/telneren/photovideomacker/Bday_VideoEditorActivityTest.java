/*
 * Tests the template editor reached by tapping a card in the video list. openEditor drives the
 * list, checks that a second tap starts nothing, and opens the editor from the intent the first
 * tap started. The tests then check the title, the preview URI on the test server, three slots
 * sharing one cached blank image, a photo pick through ACTION_GET_CONTENT with a simulated result,
 * and a cancelled pick. Slot widths tell which bitmap a slot shows: 16 for the blank, 40 for the
 * picked 40x30 photo.
 */
package com.telneren.photovideomacker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.telneren.photovideomacker.activity.Bday_VideoEditorActivity;
import com.telneren.photovideomacker.activity.Bday_VideoListActivity;
import com.telneren.photovideomacker.host.RobolectricHost;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class Bday_VideoEditorActivityTest extends AppTest {

    /**
     * A tap on the first video card of the list: the editor it opens.
     */
    private Bday_VideoEditorActivity openEditor() throws Exception {
        Bday_VideoListActivity list = openVideoList();
        RecyclerView videos = list.findViewById(R.id.all_videos);
        holder(videos, 0).itemView.performClick();
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertStarted(Bday_VideoEditorActivity.class, editor);
        // A second tap opens no second editor.
        holder(videos, 1).itemView.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        // The editor is built from the exact intent the list started, so its extras are those of
        // the tapped card.
        return RobolectricHost.open(editor);
    }

    /**
     * Width of the image a slot's gallery view shows; the tests use it to tell the blank (16) from
     * a picked photo (40).
     */
    private static int slotWidth(RecyclerView slots, int position) throws InterruptedException {
        return imageWidth(holder(slots, position).itemView.findViewById(R.id.gallery));
    }

    @Test
    public void aVideoTapOpensItsTemplateWithBlankSlots() throws Exception {
        Bday_VideoEditorActivity editor = openEditor();
        assertEquals("Happy Birthday", editor.videoName.getText().toString());
        // The path joins the folder names handed out at login (Base, upload, video) with the app
        // id segment and the preview file.
        assertEquals(server.baseUrl() + "Base/upload/video/YOUR_APP_ID/preview.mp4", shadowOf(editor.videoView).getVideoURIString());
        assertEquals(3, editor.imageList.getAdapter().getItemCount());
        // All three slots point at one file in the cache dir, and it must have been written, so
        // its length is above zero.
        String blank = editor.getCacheDir() + "/blankimage.jpg";
        assertArrayEquals(new String[]{blank, blank, blank}, editor.imagePaths);
        assertTrue(new File(blank).length() > 0);
        assertEquals(16, slotWidth(editor.imageList, 0));
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPickedPhotoShowsInItsSlotAlone() throws Exception {
        Bday_VideoEditorActivity editor = openEditor();
        // Slot 0's blank path is kept before the pick, so the assertions below can show that slots
        // 0 and 2 stay untouched.
        String blank = editor.imagePaths[0];
        // Slot 1 is picked, a middle slot, so a change that spilled into a neighbour on either
        // side would show.
        holder(editor.imageList, 1).itemView.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Byte-for-byte equality shows the picked file is copied as it is, not re-encoded, into
        // the cache dir.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(editor.imagePaths[1]).toPath()));
        assertTrue(editor.imagePaths[1].startsWith(editor.getCacheDir().getPath()));
        assertEquals(blank, editor.imagePaths[0]);
        assertEquals(blank, editor.imagePaths[2]);
        assertEquals(40, slotWidth(editor.imageList, 1));
    }

    @Test
    public void aCancelledPickChangesNothing() throws Exception {
        Bday_VideoEditorActivity editor = openEditor();
        // Cloned because the editor may change the same array in place; comparing against the
        // field itself would prove nothing.
        String[] before = editor.imagePaths.clone();
        holder(editor.imageList, 0).itemView.findViewById(R.id.gallery).performClick();
        // A cancelled pick comes back with null data, which the editor has to accept without
        // touching imagePaths.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertArrayEquals(before, editor.imagePaths);
    }
}
