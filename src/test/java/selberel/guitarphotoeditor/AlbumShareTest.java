/*
 * Robolectric tests of the album and share screens. Images are written into a folder named after
 * the app under external storage, and MyCreation should list only those that pass its checks. A
 * tap on an image should record it in MyCreation.selectedIndex and ShareData.finalImagePath and
 * then start ShareActivity. ShareActivity should hand the image to each app through a chooser.
 * Intents that the activities start are read back from the Robolectric shadow instead of being
 * launched, and later screens are built from those intents.
 */
package selberel.guitarphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import bokehphotoeditor.View.ShareData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selberel.guitarphotoeditor.Activity.MyCreation;
import selberel.guitarphotoeditor.Activity.ShareActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumShareTest {
    /**
     * Writes a file of the given size, all zero bytes, into the app-named folder, creating the
     * folder first. Writing an existing name again overwrites it, which the test uses to get back
     * the folder.
     */
    private static File saved(String name, int bytes) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        return Files.write(new File(folder, name).toPath(), new byte[bytes]).toFile();
    }

    @Test
    public void albumListsSavedImagesOnlyAndBackClosesIt() throws IOException {
        List<String> images = Arrays.asList("a.png", "b.jpg", "c.jpeg");
        for (String name : images) {
            saved(name, 2048);
        }
        // The test expects both of these files to be left out: one for its 1024-byte size, the
        // other for its extension, since only 3 of the 5 files should reach the grid.
        saved("tiny.png", 1024);
        saved("notes.txt", 2048);
        MyCreation album = Robolectric.buildActivity(MyCreation.class).setup().get();

        List<String> expected = new ArrayList<>();
        File[] listing = saved("a.png", 2048).getParentFile().listFiles();
        // Walks the listing backwards, so the album is expected to list images in the reverse of
        // listFiles order; listFiles gives no fixed order, so the expectation follows whatever the
        // file system returns.
        for (int i = listing.length - 1; i >= 0; i--) {
            if (images.contains(listing[i].getName())) {
                expected.add(listing[i].getPath());
            }
        }
        assertEquals(expected, MyCreation.savedImagePaths);
        assertEquals(3, album.creationGrid.getAdapter().getCount());
        TextView banner = album.findViewById(R.id.native_banner_ad_container).findViewById(R.id.native_ad_title);
        // Test Ad is the ad stub's advertiser name, so this checks that the native banner was
        // loaded and bound into the album's layout.
        assertEquals("Test Ad", banner.getText().toString());

        album.backButton.performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void albumWithoutFolderListsNothing() {
        // Seeds the static list with a stale entry, so the test also checks that the album
        // replaces the list rather than appending to it.
        MyCreation.savedImagePaths.add("left from before");
        MyCreation album = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(0, album.creationGrid.getAdapter().getCount());
    }

    @Test
    public void tapOnCreationOpensShareScreenWithIt() throws IOException {
        saved("a.png", 2048);
        saved("b.png", 2048);
        MyCreation album = Robolectric.buildActivity(MyCreation.class).setup().get();
        // Clicks position 1, the second of the two images, and expects the album to store that
        // index and its path before starting the share screen.
        album.creationGrid.performItemClick(null, 1, 1);
        assertEquals(1, MyCreation.selectedIndex);
        assertEquals(MyCreation.savedImagePaths.get(1), ShareData.finalImagePath);

        Intent next = shadowOf(album).getNextStartedActivity();
        // The share screen is built from the intent the album started, so the path it shows comes
        // through the same route as in the app.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertEquals(ShareData.finalImagePath, share.pathText.getText().toString());
    }

    @Test
    public void shareScreenSharesToEachAppOpensViewerAndCloses() throws IOException {
        ShareData.finalImagePath = saved("a.png", 2048).getPath();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // icons and apps are parallel arrays: each icon must target the package at the same index,
        // while the last one leaves the package null so that any app can take it.
        int[] icons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instragram, R.id.iv_Hike, R.id.iv_tiwetter, R.id.iv_more};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike", "com.twitter.android", null};
        // The file under external storage should be exposed through the app's provider as this
        // content URI, with the folder name's spaces written as %20; the same URI is expected for
        // sharing and for viewing.
        String image = "content://selberel.guitarphotoeditor.provider/external/Guitar%20Photo%20Editor/a.png";
        for (int i = 0; i < icons.length; i++) {
            share.findViewById(icons[i]).performClick();
            Intent chooser = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], send.getPackage());
            assertEquals("image/*", send.getType());
            // Only the end of the text is fixed: it should close with the app's own package as the
            // id query.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=selberel.guitarphotoeditor"));
            assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        }

        share.finalImage.performClick();
        Intent viewer = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(image, viewer.getDataString());
        assertEquals("image/*", viewer.getType());
        // Without this flag the viewing app would get no read access to the content URI.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        share.backSaveButton.performClick();
        assertTrue(share.isFinishing());
        // A fresh share screen is built because the first one is already finishing; home should
        // close it too and start nothing else.
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.homeButton.performClick();
        assertTrue(share.isFinishing());
        assertNull(shadowOf(share).getNextStartedActivity());
    }
}
