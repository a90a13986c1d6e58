/*
 * Checks the album screen opened by the home screen's img2 button: which files of the app-named
 * folder in external storage it lists and where its ad slot falls, what it shows with none, that a
 * tap plays a video and that back closes it. save writes zero-filled files, so only names and
 * sizes matter.
 */
package com.telneren.photovideomacker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telneren.photovideomacker.activity.Bday_AlbumActivity;
import com.telneren.photovideomacker.activity.Bday_MainActivity;
import com.telneren.photovideomacker.host.RobolectricHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Bday_AlbumActivityTest extends AppTest {

    private File creations() {
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // mkdirs returns false for a folder that already exists, so this also checks that each
        // test starts without one.
        assertTrue(folder.mkdirs());
        return folder;
    }

    private static File save(File folder, String name, int size) throws Exception {
        File file = new File(folder, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private Bday_AlbumActivity openAlbum() throws Exception {
        Bday_MainActivity main = startApp();
        main.findViewById(R.id.img2).performClick();
        return RobolectricHost.open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void listsTheSavedVideosWithAnAdSlotBeforeEveryThirdAfterTheFirst() throws Exception {
        File folder = creations();
        List<String> saved = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4", "d.mp4"}) {
            saved.add(save(folder, name, 2048).getPath());
        }
        save(folder, "small.mp4", 1024);
        save(folder, "notes.txt", 2048);
        assertTrue(new File(folder, "older.mp4").mkdir());

        Bday_AlbumActivity album = openAlbum();
        // Of the seven entries made, only the four 2048-byte .mp4 files are expected: the
        // 1024-byte video, the text file and the directory named like a video are left out, and
        // one null ad slot at position 3 makes five.
        assertEquals(5, album.gridItems.size());
        assertNull(album.gridItems.get(3));
        List<String> listed = new ArrayList<>(album.gridItems);
        listed.remove(3);
        // Sorting removes any dependence on the order the album reads files in; the names a to d
        // were saved already in order.
        listed.sort(null);
        assertEquals(saved, listed);
        RecyclerView grid = album.findViewById(R.id.video_list);
        View first = holder(grid, 0).itemView;
        assertEquals(new File(album.gridItems.get(0)).getName(), ((TextView) first.findViewById(R.id.video_name)).getText().toString());
        // Position 3 must show the holder's native_ad container, which bindAdSlot makes visible
        // only for a null entry.
        assertEquals(View.VISIBLE, holder(grid, 3).itemView.findViewById(R.id.native_ad).getVisibility());
    }

    @Test
    public void withNoCreationsItSaysSo() throws Exception {
        Bday_AlbumActivity album = openAlbum();
        assertEquals("No Any Creation Found.", ShadowToast.getTextOfLatestToast());
        // With nothing to list, the grid is expected to get no adapter at all, not an empty one.
        assertNull(((RecyclerView) album.findViewById(R.id.video_list)).getAdapter());
    }

    @Test
    public void aTapPlaysTheVideo() throws Exception {
        File video = save(creations(), "party.mp4", 4096);
        Bday_AlbumActivity album = openAlbum();
        holder(album.findViewById(R.id.video_list), 0).itemView.performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(video), play.getData());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void backClosesTheAlbum() throws Exception {
        Bday_AlbumActivity album = openAlbum();
        album.findViewById(R.id.back).performClick();
        assertTrue(album.isFinishing());
    }
}
