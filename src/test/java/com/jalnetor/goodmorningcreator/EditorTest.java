/*
 * Drives the editor flow under Robolectric, starting at HomeActivity and following each started
 * intent into the next screen. The canvas is checked through AddFeaturesActivity's static views.
 * Any click that starts a screen must be followed by next, which builds that screen from the last
 * started intent. Statics such as FinalActivity.imgPath are shared by all tests in one run, which
 * is why they are reset before each test.
 */
package com.jalnetor.goodmorningcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnetor.goodmorningcreator.activity.AddFeaturesActivity;
import com.jalnetor.goodmorningcreator.activity.AddFontColorActivity;
import com.jalnetor.goodmorningcreator.activity.AddTextActivity;
import com.jalnetor.goodmorningcreator.activity.FinalActivity;
import com.jalnetor.goodmorningcreator.activity.HomeActivity;
import com.jalnetor.goodmorningcreator.utils.StickerImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The editor, its text screens, saving and FinalActivity. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void resetStatics() throws Exception {
        // nextDeniedToastsAndSavesNothing asserts that imgPath stays null, so a path left over
        // from an earlier save would break it.
        FinalActivity.imgPath = null;
        TestSupport.forgetFileProviderRoots();
    }

    /** Home, then create_grt (Home sets nativeBackAdds, read by FinalActivity's exit dialog). */
    private static AddFeaturesActivity editor() {
        // setup() runs create, start and resume, so the button's listener is in place before
        // performClick.
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.create_grt).performClick();
        return next(AddFeaturesActivity.class);
    }

    private static <T extends Activity> T next(Class<T> type) {
        // This fails if the click started some other screen; the built activity gets the same
        // intent, extras included.
        Intent intent = TestSupport.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        // Runs tasks waiting on the paused main looper, such as a list's layout after a picker
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a picker, taps item n of its list in R.id.views; returns what the canvas gained. */
    private static View pick(AddFeaturesActivity editor, int button, int n) {
        View picker = editor.findViewById(R.id.recycler_item);
        ViewGroup canvas = AddFeaturesActivity.image_container;
        // Counting children first makes the return value the first view the tap appended; if
        // nothing was appended, getChildAt returns null.
        int before = canvas.getChildCount();
        editor.findViewById(button).performClick();
        // The picker list lays out only after idling, and until then
        // findViewHolderForAdapterPosition has no holder to return.
        idle();
        assertEquals(View.VISIBLE, picker.getVisibility());
        // The first child of R.id.views is taken as the picker's RecyclerView; row n's frame is
        // tapped, so n = 2 picks the third item.
        row(((ViewGroup) editor.findViewById(R.id.views)).getChildAt(0), n).findViewById(R.id.frame).performClick();
        assertEquals(View.GONE, picker.getVisibility());
        return canvas.getChildAt(before);
    }

    private static View row(View list, int n) {
        // Only rows already bound have holders; for a row off screen this returns null and the
        // call throws.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
    }

    /** How many views under root with that content description are visible. */
    private static int visible(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        // ViewGroup.findViewsWithText searches only VISIBLE children, so labels set INVISIBLE are
        // not counted.
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.size();
    }

    private static void tab(Activity screen, int index, String title) {
        TabLayout.Tab tab = ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(index);
        // Checking the title catches a tab order that has changed.
        assertEquals(title, tab.getText().toString());
        tab.select();
        idle();
    }

    /** On the COLORS tab, a finger slides along a ColorSeekBar from its start to fraction. */
    private static void slide(Activity screen, int bar, float fraction) {
        tab(screen, 0, "COLORS");
        View slider = screen.findViewById(bar);
        // A zero width would mean layout has not run, and the slide would land at 0 whatever
        // fraction is passed.
        assertTrue(slider.getWidth() > 0);
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        // There is one DOWN at x 0, then one MOVE to width × fraction. A 400 px bar at 0.5 ends at
        // x 200.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, slider.getWidth() * fraction, y, 0));
    }

    /** btn_add_text, then the text typed and Done pressed (nothing typed if null). */
    private static AddTextActivity ownText(AddFeaturesActivity editor, String text) {
        editor.findViewById(R.id.btn_add_text).performClick();
        AddTextActivity screen = next(AddTextActivity.class);
        if (text != null) {
            EditText input = screen.findViewById(R.id.et_data);
            input.setText(text);
            // Done is sent as the keyboard's editor action, not as a button click.
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        return screen;
    }

    /** Presses done (color_dn): the screen finishes; returns what the canvas gained, or null. */
    private static View done(Activity screen) {
        ViewGroup canvas = AddFeaturesActivity.image_container;
        int before = canvas.getChildCount();
        screen.findViewById(R.id.color_dn).performClick();
        // isFinishing confirms that the press closed the screen before the canvas is read.
        assertTrue(screen.isFinishing());
        return canvas.getChildCount() > before ? canvas.getChildAt(before) : null;
    }

    /** btn_next, storage granted, and the started FinalActivity (granted too). */
    private static FinalActivity save(AddFeaturesActivity editor) {
        editor.findViewById(R.id.btn_next).performClick();
        // The next press asks for storage with request code 1, and FinalActivity starts only once
        // that request is answered with a grant.
        assertEquals(1, shadowOf(editor).getLastRequestedPermission().requestCode);
        TestSupport.answerStorage(editor, true);
        FinalActivity screen = next(FinalActivity.class);
        // FinalActivity asks again, and granting here lets share and download run.
        TestSupport.answerStorage(screen, true);
        return screen;
    }

    @Test
    public void pickersFillCanvasAndCanvasTapHidesStickerControls() {
        AddFeaturesActivity editor = editor();
        pick(editor, R.id.btn_backgrnd, 2);
        pick(editor, R.id.btn_add_border, 1);
        ImageView frame = AddFeaturesActivity.img_frame;
        ImageView border = AddFeaturesActivity.add_border;
        // Background and border load in the background, so the test idles until both drawables are
        // set.
        TestSupport.idleUntil(() -> frame.getDrawable() != null && border.getDrawable() != null);
        assertNotNull(frame.getDrawable());
        assertNotNull(border.getDrawable());

        // Each row holds a picker button, a row index, and the drawable that row must place. For
        // example, title row 3 places txt_4.
        int[][] pickers = {{R.id.btn_title, 3, R.drawable.txt_4}, {R.id.btn_flwrs, 1, R.drawable.flower_2},
                {R.id.btn_sticker, 2, R.drawable.stkr_3}};
        for (int[] p : pickers) {
            View sticker = pick(editor, p[0], p[1]);
            assertTrue(sticker instanceof StickerImageView);
            // Child 0 is the content ImageView, added before the Delete label.
            Bitmap art = ((BitmapDrawable) ((ImageView) ((ViewGroup) sticker).getChildAt(0)).getDrawable()).getBitmap();
            // sameAs compares pixels, so the placed art must be the decoded resource itself.
            assertTrue(art.sameAs(BitmapFactory.decodeResource(editor.getResources(), p[2])));
        }
        ViewGroup canvas = AddFeaturesActivity.image_container;
        // Three stickers give three visible labels; the background and border add none.
        assertEquals(3, visible(canvas, "Delete"));

        editor.findViewById(R.id.btn_sticker).performClick();
        idle();
        // The sticker picker is open when the canvas is tapped, and one tap must close it and hide
        // every label.
        canvas.performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.recycler_item).getVisibility());
        assertEquals(0, visible(canvas, "Delete"));
    }

    /** An untouched "Preview" adds nothing; typed, restyled, placed with a cancel button that removes it. */
    @Test
    public void ownTextIsStyledPlacedAndRemoved() {
        AddFeaturesActivity editor = editor();
        // Done with nothing typed adds nothing, so done returns null.
        assertNull(done(ownText(editor, null)));
        AddTextActivity screen = ownText(editor, "Hello");
        TextView preview = screen.findViewById(R.id.tv_data);
        assertEquals("Hello", preview.getText().toString());
        int color = preview.getCurrentTextColor();
        slide(screen, R.id.colorSlider, 0.5f);
        assertNotEquals(color, preview.getCurrentTextColor());

        tab(screen, 1, "FONTS");
        Object typeface = preview.getTypeface();
        // Row 2 is the third font, expected to differ from the current typeface.
        row(screen.findViewById(R.id.rv_font), 2).performClick();
        assertNotSame(typeface, preview.getTypeface());

        View placed = done(screen);
        TextView text = placed.findViewById(R.id.txt);
        assertEquals("Hello", text.getText().toString());
        assertEquals(preview.getCurrentTextColor(), text.getCurrentTextColor());
        // The placed text copies both colour and typeface from the preview.
        assertEquals(preview.getTypeface(), text.getTypeface());
        View cancel = placed.findViewById(R.id.cancel_btn);
        // The list holds exactly this button, so placing one text registers one cancel control.
        assertEquals(List.of(cancel), AddFeaturesActivity.textCancelButtons);

        cancel.performClick();
        // An index of -1 means the placed view is no longer a child of the canvas.
        assertEquals(-1, AddFeaturesActivity.image_container.indexOfChild(placed));
        assertTrue(AddFeaturesActivity.textCancelButtons.isEmpty());
    }

    @Test
    public void quoteDialogPagesAndPlacesShownQuote() throws Exception {
        AddFeaturesActivity editor = editor();
        JSONArray quotes;
        // Reads the same asset the dialog pages through, so the expected order follows the file.
        try (InputStream in = editor.getAssets().open("qtn.txt")) {
            quotes = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("quotes");
        }
        editor.findViewById(R.id.grt_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.viewPager);
        // Forward is pressed after every page, including the last. With 5 quotes, the final press
        // keeps index 4 and back then shows index 3.
        for (int i = 0; i < quotes.length(); i++) {
            idle();
            assertEquals(quotes.getString(i), shownQuote(pager));
            dialog.findViewById(R.id.frwd).performClick();
        }
        dialog.findViewById(R.id.back).performClick();
        idle();
        // This matches the trace above and needs at least two quotes.
        String quote = quotes.getString(quotes.length() - 2);
        assertEquals(quote, shownQuote(pager));

        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        AddFontColorActivity screen = next(AddFontColorActivity.class);
        TextView preview = screen.findViewById(R.id.tv_data);
        int color = preview.getCurrentTextColor();
        slide(screen, R.id.colorSlider, 0.3f);
        assertNotEquals(color, preview.getCurrentTextColor());

        TextView text = done(screen).findViewById(R.id.txt);
        assertEquals(quote, text.getText().toString());
        assertEquals(preview.getCurrentTextColor(), text.getCurrentTextColor());
    }

    /** A shadow keeps its colour when resized; each text screen still works after a rotation. */
    @Test
    public void textScreensKeepShadowColourAndRotate() {
        for (Class<? extends Activity> type : List.of(AddTextActivity.class, AddFontColorActivity.class)) {
            // Built with no extras, so each screen must work without the intent data the editor
            // sends.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity screen = controller.get();
            TextView preview = screen.findViewById(R.id.tv_data);
            slide(screen, R.id.shadowSlider, 0.5f);
            int shadow = preview.getShadowColor();
            // The shadow is checked to differ from the text colour, so the next assertion can tell
            // the two apart.
            assertNotEquals(preview.getCurrentTextColor(), shadow);
            ((SeekBar) screen.findViewById(R.id.seekBar_shadow)).setProgress(12);
            assertEquals(12f, preview.getShadowDx(), 0);
            assertEquals(shadow, preview.getShadowColor());

            // recreate destroys and rebuilds the activity the way a configuration change does; the
            // new instance's views are checked.
            screen = controller.recreate().get();
            preview = screen.findViewById(R.id.tv_data);
            int color = preview.getCurrentTextColor();
            slide(screen, R.id.colorSlider, 0.5f);
            assertNotEquals(color, preview.getCurrentTextColor());
        }
    }

    /** The text of the page laid out at the pager's current item. */
    private static String shownQuote(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is current when its left edge equals the item index times the page width.
            // With 1080 px pages, item 3 sits at left 3240. Unmeasured pages have width 0 and are
            // skipped.
            if (page.getWidth() > 0 && page.getLeft() == pager.getCurrentItem() * page.getWidth()) {
                return ((TextView) page.findViewById(R.id.tv_qts)).getText().toString();
            }
        }
        return null;
    }

    /** The canvas without its controls saved to wamp/image.jpg, shown by FinalActivity. */
    @Test
    public void nextSavesCanvasAndFinalShowsIt() {
        AddFeaturesActivity editor = editor();
        pick(editor, R.id.btn_sticker, 0);
        done(ownText(editor, "Hi"));
        ViewGroup canvas = AddFeaturesActivity.image_container;
        // One sticker and one placed text give one control each, counted under either description.
        assertEquals(2, visible(canvas, "Delete") + visible(canvas, "Remove"));

        FinalActivity screen = save(editor);
        // Saving must leave every control hidden on the canvas.
        assertEquals(0, visible(canvas, "Delete") + visible(canvas, "Remove"));
        assertTrue(editor.isFinishing());
        Bitmap file = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/wamp/image.jpg");
        assertEquals(canvas.getWidth(), file.getWidth());
        // The saved file has the canvas's pixel size.
        assertEquals(canvas.getHeight(), file.getHeight());
        ImageView shown = screen.findViewById(R.id.finalImg);
        // FinalActivity shows exactly the pixels that were saved.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().sameAs(file));
    }

    /** Permission denied. */
    @Test
    public void nextDeniedToastsAndSavesNothing() {
        AddFeaturesActivity editor = editor();
        editor.findViewById(R.id.btn_next).performClick();
        TestSupport.answerStorage(editor, false);
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        // A denied request writes no file, sets no imgPath and keeps the editor open.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "wamp/image.jpg").exists());
        assertNull(FinalActivity.imgPath);
        assertFalse(editor.isFinishing());
    }

    /** Save granted storage, so Dexter answers at once. */
    @Test
    public void finalSharesDownloadsAndAsksBeforeLeaving() {
        FinalActivity screen = save(editor());
        screen.findViewById(R.id.share).performClick();
        Intent send = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String uri = send.getParcelableExtra(Intent.EXTRA_STREAM).toString();
        // The shared stream is a content URI under the app's provider authority, not a file path.
        assertTrue(uri, uri.startsWith("content://com.jalnetor.goodmorningcreator.provider/"));

        screen.findViewById(R.id.dwnld).performClick();
        idle();
        String[] names = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.app_name)).list();
        assertEquals(1, names.length);
        // Download adds exactly one file, named Image- followed by digits and .jpg.
        assertTrue(names[0], names[0].matches("Image-\\d+\\.jpg"));
        assertEquals(" Image Saved to my creation ", ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first back press shows the exit dialog; no closes it and keeps the screen.
        dialog.findViewById(R.id.nobutton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // The second back press shows the dialog again; yes finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        assertTrue(screen.isFinishing());
    }

    /** imgPath null, then empty: the warning on show, share and download. */
    @Test
    public void finalWithoutImageWarnsAndHomeFinishes() {
        // Both a null path and an empty path must count as having no image.
        for (String path : new String[]{null, ""}) {
            FinalActivity.imgPath = path;
            FinalActivity screen = Robolectric.buildActivity(FinalActivity.class).setup().get();
            // Resetting after setup makes the count start at the storage grant.
            ShadowToast.reset();
            TestSupport.answerStorage(screen, true);
            screen.findViewById(R.id.share).performClick();
            screen.findViewById(R.id.dwnld).performClick();
            // Three toasts are expected: one after the grant, one for share and one for download.
            assertEquals(3, ShadowToast.shownToastCount());
            assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.home).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
