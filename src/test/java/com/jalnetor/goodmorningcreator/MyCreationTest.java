/*
 * Tests the saved-creations screen. open() builds MyCreationActivity and answers its storage
 * request, after which the list reflects a folder named after the app under external storage. The
 * first test writes four JPEGs there, taps one, and follows the started intent into
 * CreationItemViewActivity to check its page, its share intent through the app's provider, and
 * closing. The second test covers an empty folder and a denial.
 */
package com.jalnetor.goodmorningcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnetor.goodmorningcreator.activity.CreationItemViewActivity;
import com.jalnetor.goodmorningcreator.activity.MyCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetFileProviderRoots();
    }

    /**
     * The activity asks for storage permission when it starts, so the list is checked after
     * answerStorage delivers the reply; allow chooses a grant or a denial.
     */
    private MyCreationActivity open(boolean allow) {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestSupport.answerStorage(activity, allow);
        return activity;
    }

    /** Saved files listed with an ad row after the third; a tap opens the viewer, which shares that file. */
    @Test
    public void listsSavedFilesAndSharesOne() throws Exception {
        // The files go into the app-named folder under external storage, which is the folder the
        // screen lists.
        File folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        for (int i = 0; i < 4; i++) {
            Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            // Red steps through 0, 60, 120 and 180 for i = 0 to 3, so each file has a different
            // colour.
            bitmap.eraseColor(Color.rgb(60 * i, 100, 200));
            try (FileOutputStream out = new FileOutputStream(new File(folder, "Image-" + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyCreationActivity activity = open(true);

        RecyclerView list = activity.findViewById(R.id.rv_my_creation);
        // Four files plus the ad give five items. With the ad at index 3, the last file sits at
        // position 4, the one tapped below.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(MyCreationActivity.galleryImages.get(3).isAds);
        // Without a measure and layout pass the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null. The 2000-pixel height lets position 4 be
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.img).performClick();

        Intent started = TestSupport.nextStarted();
        assertEquals(CreationItemViewActivity.class.getName(), started.getComponent().getClassName());
        // The viewer receives the adapter position, ad included, and its pager opens at that same
        // index 4.
        assertEquals(4, started.getIntExtra("position", -1));
        CreationItemViewActivity viewer = Robolectric.buildActivity(CreationItemViewActivity.class, started).setup().get();
        assertEquals(4, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());

        viewer.findViewById(R.id.btn_share).performClick();
        Intent send = TestSupport.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(viewer.getString(R.string.sraetext), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI uses the app's provider authority, and its path ends with the file name
        // of item 4.
        assertEquals("com.jalnetor.goodmorningcreator.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(MyCreationActivity.galleryImages.get(4).url).getName()));

        // Tapping the root layout rl closes the viewer.
        viewer.findViewById(R.id.rl).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void emptyFolderAndDenial() {
        // With permission granted but no files, the screen shows a toast and sets no adapter.
        MyCreationActivity activity = open(true);
        assertEquals("no photos to show ", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.rv_my_creation)).getAdapter());

        // A denied second open shows its own toast and leaves the static galleryImages with no
        // items.
        open(false);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertFalse(MyCreationActivity.galleryImages.size() > 0);
    }
}
