package com.jalnetor.goodmorningcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jalnetor.goodmorningcreator.activity.HomeActivity;
import com.jalnetor.goodmorningcreator.activity.ImagePreviewActivity;
import com.jalnetor.goodmorningcreator.activity.QuitesPreviewActivity;
import com.jalnetor.goodmorningcreator.activity.QuotesActivity;
import com.jalnetor.goodmorningcreator.activity.TemplateActivity;
import com.jalnetor.goodmorningcreator.adapter.FullScreenQuotesAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Online feeds, previews and preview actions against the feed host's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGreetingsTest {
    /**
     * Shared by the two tests that open the GIF card.
     */
    private static final String GIF_FEED = "/file/202lv3d6n6zs16h/GoodMorningGiFJSON.txt/file";
    /**
     * Holds key/value pairs read when JUnit constructs the test object, which happens before
     * setUp, so these are the values in place before any test changes them; a null value means the
     * property was unset.
     */
    private final String[] proxy = {"http.proxyHost", System.getProperty("http.proxyHost"), "http.proxyPort", System.getProperty("http.proxyPort")};
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.useFeedServer();
        TestSupport.forgetFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted in advance, so no test has to answer a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These statics outlive a test. Resetting them keeps one test's list or type out of the
        // next, and unreadableFeedShowsToast relies on templateAdapter starting as null.
        HomeActivity.type = -1;
        TemplateActivity.templateAdapter = null;
        QuotesActivity.qAdapter = null;
    }

    @After
    public void tearDown() {
        // Steps by two through the pairs: i = 0 restores http.proxyHost and i = 2 restores
        // http.proxyPort. A saved null clears the property instead, because setProperty rejects a
        // null value.
        for (int i = 0; i < 4; i += 2) {
            if (proxy[i + 1] == null) {
                System.clearProperty(proxy[i]);
            } else {
                System.setProperty(proxy[i], proxy[i + 1]);
            }
        }
        // Glide.tearDown resets Glide for the next test.
        Glide.tearDown(); // else Glide keeps an earlier test's application and cache folder
    }

    @Test
    public void gifListOpensPreviewTitledGif() throws Exception {
        // Position 1 is the feed's second GIF, and the preview must be titled GIF.
        openFeedItem(R.id.gif, "gifUrl", GIF_FEED, "GIF", 1);
    }

    @Test
    public void imageListOpensPreviewTitledImages() throws Exception {
        // Same path through the image card, opening position 2 in a preview titled Images.
        openFeedItem(R.id.image, "imageUrl", "/file/tcst7v88zz92gjr/GoodMorningIMGJSON.txt/file", "Images", 2);
    }

    /** Save, share and status on the feed's second GIF. */
    @Test
    public void previewSavesSharesAndSetsStatus() throws Exception {
        ImagePreviewActivity preview = openFeedItem(R.id.gif, "gifUrl", GIF_FEED, "GIF", 1);
        byte[] bytes = Files.readAllBytes(served((String) TemplateActivity.templateAdapter.list.get(1)).toPath());

        preview.findViewById(R.id.save).performClick();
        // Save reports by toast, and the test idles until a toast appears before reading it.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.gifSaved), ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/" + app.getString(R.string.app_name) + "/GIF/gm_gif_2.gif");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));

        preview.findViewById(R.id.share).performClick();
        // Share starts its intent only when its task is done, which started() waits for; the
        // stream must carry the same bytes.
        assertSendsImage(started(), bytes);

        // With activity checking on, a start that nothing resolves is not silently recorded. With
        // no activity in that package, the status tap only shows a toast and starts nothing.
        shadowOf(app).checkActivities(true); // no app resolves com.whatsapp yet
        preview.findViewById(R.id.setAsStatus).performClick();
        TestSupport.idleUntil(() -> ShadowToast.showedToast("Whatsapp have not been installed."));
        assertTrue(ShadowToast.showedToast("Whatsapp have not been installed."));
        assertNull(TestSupport.nextStarted());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        preview.findViewById(R.id.setAsStatus).performClick();
        Intent status = started();
        assertEquals("com.whatsapp", status.getPackage());
        assertSendsImage(status, bytes);
    }

    /** A preview with no list behind it, as when the app is brought back: its buttons do nothing. */
    @Test
    public void previewWithoutListIgnoresTaps() {
        // Built without an Intent, the preview has no list; all three buttons are tapped and
        // nothing may start.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class).setup().get();
        for (int button : new int[]{R.id.save, R.id.share, R.id.setAsStatus}) {
            preview.findViewById(button).performClick();
        }
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void quotesListOpensPreviewThatSavesJpeg() throws Exception {
        Intent intent = clickHome(R.id.quotes);
        // The expected quotes are the "quotes" array of the file behind the intent's qtsUrl.
        List<String> quotes = feed(intent.getStringExtra("qtsUrl"), "quotes");
        RecyclerView recycler = loaded(Robolectric.buildActivity(QuotesActivity.class, intent).setup().get());
        assertEquals(quotes, QuotesActivity.qAdapter.arrayList);
        layOut(recycler);
        // Each row shows its quote wrapped in double quotes.
        for (int i = 0; i < quotes.size(); i++) {
            TextView row = (TextView) recycler.getLayoutManager().findViewByPosition(i);
            assertEquals("\"" + quotes.get(i) + "\"", row.getText().toString());
        }

        recycler.getLayoutManager().findViewByPosition(2).performClick();
        Intent open = TestSupport.nextStarted();
        assertEquals(QuitesPreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("position", -1));
        QuitesPreviewActivity preview = Robolectric.buildActivity(QuitesPreviewActivity.class, open).setup().get();
        ViewPager pager = preview.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        // Index 0 is left unused so that pages[i] lines up with pager position i. Positions 1 to 3
        // are the shown page 2 and its two neighbours.
        View[] pages = new View[4];
        for (int i = 1; i <= 3; i++) {
            // getLayoutView builds each page from the adapter directly, giving views that
            // distance() can draw.
            pages[i] = ((FullScreenQuotesAdapter) pager.getAdapter()).getLayoutView(pager, i);
        }
        assertEquals(quotes.get(2), ((TextView) pages[2].findViewById(R.id.textview)).getText().toString());

        // There is no idling after this tap: the toast and the file are checked straight away.
        preview.findViewById(R.id.save).performClick();
        assertEquals(" Image Saved to my creation ", ShadowToast.getTextOfLatestToast());
        File[] files = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).listFiles();
        // The app-named folder must hold exactly one file, named Image-<digits>.jpg, whose first
        // two bytes are the JPEG marker FF D8.
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("Image-\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        assertTrue("JPEG", jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The saved picture must match the page in pixel size, since distance() reads the picture
        // at every coordinate of the drawn view.
        assertEquals(pages[2].getWidth() + "x" + pages[2].getHeight(), saved.getWidth() + "x" + saved.getHeight());
        // The JPEG is the shown quote's page, not a neighbour's.
        assertTrue(distance(saved, pages[2]) < Math.min(distance(saved, pages[1]), distance(saved, pages[3])));
    }

    /** A feed the host doesn't have: a toast, an empty list, no crash. */
    @Test
    public void unreadableFeedShowsToast() {
        Intent intent = new Intent(app, TemplateActivity.class).putExtra("gifUrl", "http://www.mediafire.com/file/none/Missing.txt/file");
        RecyclerView recycler = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        // After the failure toast, both the list's adapter and the static adapter must still be
        // null.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Unable to load, please check your connection", ShadowToast.getTextOfLatestToast());
        assertNull(recycler.getAdapter());
        assertNull(TemplateActivity.templateAdapter);
    }

    /** Home card, the feed's images listed, a tap on one: its preview. */
    private ImagePreviewActivity openFeedItem(int card, String key, String feedPath, String title, int position) throws Exception {
        Intent intent = clickHome(card);
        // Only the URL's path is compared, so the scheme and host in the intent are not checked.
        assertEquals(feedPath, URI.create(intent.getStringExtra(key)).getPath());
        RecyclerView recycler = loaded(Robolectric.buildActivity(TemplateActivity.class, intent).setup().get());
        // The list must equal the served JSON's "images" array, in order.
        assertEquals(feed(intent.getStringExtra(key), "images"), TemplateActivity.templateAdapter.list);
        layOut(recycler);
        // Taps the img view inside the row at that position, which must start the preview for the
        // same position.
        recycler.getLayoutManager().findViewByPosition(position).findViewById(R.id.img).performClick();

        Intent open = TestSupport.nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(position, open.getIntExtra("position", -1));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().get();
        // The title and the pager index together show which feed and which item the preview
        // opened.
        assertEquals(title, ((Toolbar) preview.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(position, ((ViewPager) preview.findViewById(R.id.pager)).getCurrentItem());
        return preview;
    }

    /**
     * Builds a fresh HomeActivity on each call and returns the intent its card tap started.
     */
    private Intent clickHome(int card) {
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(card).performClick();
        return TestSupport.nextStarted();
    }

    /**
     * Idles until the list has an adapter or a toast appears, then asserts no toast, so a failed
     * load stops the test here and the assertion shows the toast's text.
     */
    private static RecyclerView loaded(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> recycler.getAdapter() != null || ShadowToast.getLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        return recycler;
    }

    /**
     * An exact 480x1600 measure and layout makes the layout manager create rows, so
     * findViewByPosition returns views for the visible positions.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    /** The activity a preview task starts once its download is done. */
    private Intent started() {
        // Peeks rather than takes, so the queued start stays for nextStarted to return.
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return TestSupport.nextStarted();
    }

    /**
     * The intent must be a send carrying a content URI with the app's provider authority. Querying
     * that URI, the first row's SIZE must equal the served byte count.
     */
    private void assertSendsImage(Intent send, byte[] bytes) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.jalnetor.goodmorningcreator.provider", uri.getAuthority());
        // The provider finds the image (opening it needs java.io opened to Robolectric).
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(bytes.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    /** Sum of green differences between a picture and the drawn view. */
    private static long distance(Bitmap picture, View view) {
        // Draws the view into a bitmap of its own size and sums the green-channel differences,
        // bits 8 to 15, pixel by pixel; a pixel of 0xFF204080 has green 0x40, or 64. The picture
        // must be at least as large as the view, or getPixel throws.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        long sum = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                sum += Math.abs((picture.getPixel(x, y) >> 8 & 0xff) - (drawn.getPixel(x, y) >> 8 & 0xff));
            }
        }
        return sum;
    }

    /** The stand-in's file behind a feed URL. */
    private static File served(String url) {
        // Maps a feed URL to stubs/feed-data plus the URL's path, relative to the working
        // directory; the host plays no part.
        return new File("stubs/feed-data" + URI.create(url).getPath());
    }

    private static List<String> feed(String url, String key) throws Exception {
        // Reads the whole file as UTF-8 JSON and copies the named array's strings in order; a
        // missing key throws JSONException.
        JSONArray array = new JSONObject(new String(Files.readAllBytes(served(url).toPath()), "UTF-8")).getJSONArray(key);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
