/*
 * Drives the photo-framing flow under Robolectric. A ContentProvider registered under the "media"
 * authority supplies fake gallery rows, and photo() writes solid-colour PNGs and records them
 * there. The first test then walks AddFeaturesActivity, GalleryPhotoActivity and
 * AddTransparentFramesActivity, and back to the editor, building each activity from the Intent the
 * previous one started. State crosses screens through statics: GalleryPhotoActivity.selectedItems
 * carries the pick forward and AddTransparentFramesActivity.bitmaps carries the framed result
 * back, so setUp empties the latter before each test.
 */
package com.jalnetor.goodmorningcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.activity.AddFeaturesActivity;
import com.jalnetor.goodmorningcreator.activity.AddTransparentFramesActivity;
import com.jalnetor.goodmorningcreator.activity.GalleryPhotoActivity;
import com.jalnetor.goodmorningcreator.utils.StickerImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FramedPhotoTest {
    /**
     * TemporaryFolder gives each test a fresh directory that is deleted afterwards, so file names
     * such as red.png can repeat across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Stands in for the host's media store: answers BitmapUtils' folder query and its per-folder query. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * photo() fills this list in call order, and query emits rows in that order; the test
         * relies on it when it expects Camera before Greetings.
         */
        final List<String[]> photos = new ArrayList<>(); // bucket id, bucket name, file path

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The two queries are told apart by their text. A selection containing ") GROUP BY ("
            // is the folder listing, and otherwise only the exact "BUCKET_ID=?" selection is
            // answered; any other query gets null.
            boolean folders = selection.contains(") GROUP BY (");
            if (!folders && !(MediaStore.Images.ImageColumns.BUCKET_ID + "=?").equals(selection)) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            Set<String> seen = new HashSet<>();
            for (String[] photo : photos) {
                // For folders, HashSet.add is true only the first time a bucket id is seen, so ids
                // (11, 11, 22) yield two rows, 11 and 22. For one folder, a row passes when its id
                // equals args[0], so {"22"} yields only blue.png.
                if (folders ? seen.add(photo[0]) : photo[0].equals(args[0])) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) {
                        // Columns are filled by name: BUCKET_ID gets the id, BUCKET_DISPLAY_NAME
                        // gets the name, and every other requested column gets the file path.
                        row[i] = projection[i].equals(MediaStore.Images.ImageColumns.BUCKET_ID) ? photo[0]
                                : projection[i].equals(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME) ? photo[1] : photo[2];
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the remaining overrides are inert
            // because the tests only query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MediaStoreStandIn store;

    @Before
    public void setUp() {
        store = Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media").get();
        // The framed result comes back through this static; clearing it stops a bitmap left by an
        // earlier test from passing as this test's result.
        AddTransparentFramesActivity.bitmaps = null;
    }

    /**
     * Writes a 40x30 PNG filled with one colour into the temporary folder and registers it under
     * the given bucket. It returns the path so the test can match it against what the gallery
     * reports.
     */
    private String photo(String bucketId, String bucketName, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store.photos.add(new String[]{bucketId, bucketName, file.getPath()});
        return file.getPath();
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable throws ClassCastException and
     * fails the test.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Gallery folders and photos, a pick and a second pick (one entry), frame 1's mask, another frame, save, the sticker on the canvas. */
    @Test
    public void pickedPhotoIsFramedAndLandsOnCanvas() throws Exception {
        // Two photos in bucket 11 and one in bucket 22 give two folders, the first holding two
        // images, as the counts below expect.
        photo("11", "Camera", "red.png", Color.RED);
        photo("11", "Camera", "green.png", Color.GREEN);
        String blue = photo("22", "Greetings", "blue.png", Color.BLUE);

        ActivityController<AddFeaturesActivity> editor = Robolectric.buildActivity(AddFeaturesActivity.class).setup();
        editor.get().findViewById(R.id.btn_photo).performClick();
        Intent toGallery = TestSupport.nextStarted();
        assertEquals(GalleryPhotoActivity.class.getName(), toGallery.getComponent().getClassName());
        GalleryPhotoActivity gallery = Robolectric.buildActivity(GalleryPhotoActivity.class, toGallery).setup().get();
        // The gallery asks for storage permission on start, and answerStorage(gallery, true)
        // delivers a grant. The lists checked below are read after that reply.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, TestSupport.nextStarted().getAction());
        TestSupport.answerStorage(gallery, true);

        RecyclerView folders = gallery.findViewById(R.id.rvfolder);
        RecyclerView images = gallery.findViewById(R.id.imageRv);
        assertEquals(2, folders.getChildCount());
        assertEquals("Camera", ((TextView) folders.getChildAt(0)).getText().toString());
        assertEquals("Greetings", ((TextView) folders.getChildAt(1)).getText().toString());
        assertEquals(2, images.getChildCount());
        // Picks the second Camera image, so that the later pick from another folder can be shown
        // to replace it.
        images.getChildAt(1).findViewById(R.id.iv_image).performClick();
        assertEquals(1, GalleryPhotoActivity.selectedItems.size());

        folders.getChildAt(1).performClick();
        // idleUntil lets queued work run until the image list shows the single Greetings photo,
        // before that photo is tapped.
        TestSupport.idleUntil(() -> images.getChildCount() == 1);
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).findViewById(R.id.iv_image).performClick();
        // The count is still one after the second pick, so the new pick replaced the first; the
        // stored path and the decoded centre pixel are blue's.
        assertEquals(1, GalleryPhotoActivity.selectedItems.size());
        assertEquals(blue, GalleryPhotoActivity.selectedItems.get(0).getImage());
        Bitmap picked = GalleryPhotoActivity.selectedItems.get(0).getImageBitmap();
        assertEquals(Color.BLUE, picked.getPixel(picked.getWidth() / 2, picked.getHeight() / 2));
        RecyclerView strip = gallery.findViewById(R.id.selectedImageRv);
        // The strip's thumbnail may not be set right after the pick, so the test waits for both a
        // child and its drawable.
        TestSupport.idleUntil(() -> strip.getChildCount() == 1 && ((ImageView) strip.getChildAt(0)).getDrawable() != null);
        assertEquals(1, strip.getChildCount());
        Bitmap shown = bitmapOf((ImageView) strip.getChildAt(0));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        gallery.findViewById(R.id.done).performClick();
        Intent toFrames = TestSupport.nextStarted();
        assertEquals(AddTransparentFramesActivity.class.getName(), toFrames.getComponent().getClassName());
        // Done both starts the frames screen and finishes the gallery.
        assertTrue(gallery.isFinishing());

        AddTransparentFramesActivity frames = Robolectric.buildActivity(AddTransparentFramesActivity.class, toFrames).setup().get();
        ImageView mask = frames.findViewById(R.id.img_view_mask);
        ImageView galImage = frames.findViewById(R.id.gal_img);
        // Both the mask and the picked photo must be set before their pixels are read.
        TestSupport.idleUntil(() -> mask.getDrawable() != null && galImage.getDrawable() != null);
        Bitmap cut = bitmapOf(mask);
        // The mask is square, as checked below, and every sample point scales with its side, so
        // the checks hold at any size the device gives.
        int size = cut.getWidth();
        // Multiplying before dividing keeps the ratio exact in integers. At size 480 this is
        // 480*18/96 = 90, a point 90 pixels in from the top-left along the diagonal.
        int nearCorner = size * 18 / 96; // inside mask 1's square, outside mask 2's circle
        assertEquals(size, cut.getHeight());
        // Frame 1 is transparent at the centre and at nearCorner, and opaque white at (1,1), on
        // its border.
        assertEquals(0, Color.alpha(cut.getPixel(size / 2, size / 2)));
        assertEquals(0, Color.alpha(cut.getPixel(nearCorner, nearCorner)));
        assertEquals(Color.WHITE, cut.getPixel(1, 1));

        RecyclerView frameList = frames.findViewById(R.id.rv_frame);
        // Tapping the second frame swaps the mask. The centre stays open, but nearCorner is now
        // white.
        frameList.getChildAt(1).findViewById(R.id.frame).performClick();
        cut = bitmapOf(mask);
        assertEquals(0, Color.alpha(cut.getPixel(size / 2, size / 2)));
        assertEquals(Color.WHITE, cut.getPixel(nearCorner, nearCorner));

        // Save leaves the composed bitmap in the static and finishes the screen.
        frames.findViewById(R.id.btn_save).performClick();
        Bitmap framed = AddTransparentFramesActivity.bitmaps;
        assertNotNull(framed);
        assertTrue(frames.isFinishing());
        // The photo shows through at the centre as blue, and at (1,1) the result equals frame 2's
        // own top-left pixel, so the frame's border lies over the photo there.
        assertEquals(Color.BLUE, framed.getPixel(size / 2, size / 2));
        Bitmap frame2 = BitmapFactory.decodeResource(frames.getResources(), R.drawable.photo_frame_2);
        assertEquals(frame2.getPixel(0, 0), framed.getPixel(1, 1));

        // Pausing and resuming runs the editor's resume path, after which exactly one
        // StickerImageView is expected on the canvas.
        editor.pause().resume();
        ViewGroup canvas = editor.get().findViewById(R.id.image_container);
        List<StickerImageView> stickers = new ArrayList<>();
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof StickerImageView) {
                stickers.add((StickerImageView) canvas.getChildAt(i));
            }
        }
        assertEquals(1, stickers.size());
        // assertSame requires the very same Bitmap instance in the sticker's first child, and the
        // static must be emptied once it has been taken.
        assertSame(framed, bitmapOf((ImageView) stickers.get(0).getChildAt(0)));
        assertNull(AddTransparentFramesActivity.bitmaps);
    }

    /** The gallery's other branches: denied permission, an empty media store, done with nothing picked. */
    @Test
    public void deniedEmptyAndNothingPicked() {
        // Built without an Intent, the gallery is opened on its own rather than from the editor.
        GalleryPhotoActivity gallery = Robolectric.buildActivity(GalleryPhotoActivity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, TestSupport.nextStarted().getAction());
        // A denial shows a toast and leaves the folder list without an adapter.
        TestSupport.answerStorage(gallery, false);
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        RecyclerView folders = gallery.findViewById(R.id.rvfolder);
        assertNull(folders.getAdapter());

        TestSupport.answerStorage(gallery, true);
        assertEquals("no photos to show ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folders.getAdapter().getItemCount());
        assertNull(((RecyclerView) gallery.findViewById(R.id.imageRv)).getAdapter());

        // Done with nothing selected only shows a toast: no activity starts and the gallery stays
        // open.
        gallery.findViewById(R.id.done).performClick();
        assertEquals("please select any photo", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted());
        assertFalse(gallery.isFinishing());
    }
}
