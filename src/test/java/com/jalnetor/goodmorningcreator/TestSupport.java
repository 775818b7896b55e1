package com.jalnetor.goodmorningcreator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jalnetor.goodmorningcreator.feed.FeedServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared helpers of the tests: idling, permission answers, started intents, the feed server. */
public final class TestSupport {
    private static FeedServer feedServer;

    private TestSupport() {
    }

    /**
     * Runs the main looper until done holds (background work such as AsyncTask or Glide may be
     * needed), for about 20 s: rounds are counted, as System.currentTimeMillis() here is
     * Robolectric's paused clock.
     */
    public static void idleUntil(BooleanSupplier done) {
        for (int round = 0; round < 2000 && !done.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the activity's storage permission request (code 1) as a user taps Allow or Deny. */
    public static void answerStorage(Activity activity, boolean allow) {
        String[] permissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int result = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        }
        activity.onRequestPermissionsResult(1, permissions, new int[]{result, result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, which outlives a test in
     * Robolectric's shared sandbox while each test gets new storage folders: forget them.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts the feed host's stand-in (stubs/) once and routes the JVM's HTTP through it. */
    public static synchronized void useFeedServer() throws IOException {
        if (feedServer == null) {
            feedServer = FeedServer.start(new File("stubs/feed-data"), 0);
        }
        FeedServer.useAsProxy(feedServer);
    }

    /** Draws the activity's window into a PNG (native graphics). */
    public static void screenshot(Activity activity, File out) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
