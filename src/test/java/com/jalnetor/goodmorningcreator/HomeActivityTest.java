/*
 * Checks the home screen under Robolectric. start() runs HomeActivity through its full setup, and
 * the tests then click its views and read the intents each click starts, via
 * TestSupport.nextStarted. The tests also cover the exit dialog that back opens and the daily
 * alarm, firing it by hand to see the notification its broadcast posts.
 */
package com.jalnetor.goodmorningcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.github.clans.fab.FloatingActionButton;
import com.jalnetor.goodmorningcreator.activity.AddFeaturesActivity;
import com.jalnetor.goodmorningcreator.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup() runs create, start, post-create, resume and visible, so whatever HomeActivity sets
     * up in those callbacks exists before a test looks. That includes the channel and the alarm
     * checked below.
     */
    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Also the README's start command: it writes target/home-screen.png. */
    @Test
    public void startShowsHomeScreenAndChannel() throws Exception {
        HomeActivity home = start();
        // The five cards must be plain ImageViews and the four extras FloatingActionButtons from
        // the clans fab library; a wrong view type fails the instanceof check instead of throwing
        // on a cast.
        for (int id : new int[]{R.id.gif, R.id.image, R.id.quotes, R.id.create_grt, R.id.my_creation}) {
            assertTrue(home.findViewById(id) instanceof ImageView);
        }
        for (int id : new int[]{R.id.share, R.id.rate, R.id.more, R.id.privacy}) {
            assertTrue(home.findViewById(id) instanceof FloatingActionButton);
        }
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        // The "default" channel must exist after start, because the reminder notification checked
        // in the last test is posted on it.
        assertNotNull(manager.getNotificationChannel("default"));
        TestSupport.screenshot(home, new File("target/home-screen.png"));

        home.findViewById(R.id.create_grt).performClick();
        assertEquals(AddFeaturesActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeExtrasAndExitDialog() {
        HomeActivity home = start();
        // Rate, more and the exit dialog's rate button all open this same store URI, so one string
        // serves the three checks.
        String store = "market://details?id=com.jalnetor.goodmorningcreator";

        home.findViewById(R.id.share).performClick();
        Intent chooser = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps its ACTION_SEND in a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(home.getString(R.string.app_name)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.jalnetor.goodmorningcreator"));

        // Rate and more are checked together because both view the same store page.
        for (int id : new int[]{R.id.rate, R.id.more}) {
            home.findViewById(id).performClick();
            Intent view = TestSupport.nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(store, view.getDataString());
        }
        home.findViewById(R.id.privacy).performClick();
        assertEquals(home.getString(R.string.pp_url), TestSupport.nextStarted().getDataString());

        // Back opens a confirm dialog instead of leaving; its no button dismisses the dialog and
        // keeps the activity running.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.nobutton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // A second back brings up a fresh dialog. Its rate button opens the store, and its yes
        // button finishes the activity.
        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ratebutton).performClick();
        assertEquals(store, TestSupport.nextStarted().getDataString());
        dialog.findViewById(R.id.yesbutton).performClick();
        assertTrue(home.isFinishing());
    }

    /** The daily alarm is set and its broadcast posts the reminder that opens HomeActivity. */
    @Test
    public void dailyReminderAlarmPostsNotification() throws Exception {
        start();
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Starting the home screen leaves a scheduled alarm that the shadow can read, and its
        // repeat interval must be exactly one day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sends the alarm's PendingIntent by hand, then idles the main looper so the broadcast is
        // delivered and its receiver runs before the notifications are counted.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default", notification.getChannelId());
        // The shadow exposes the intent saved in the notification's content PendingIntent, which
        // must target HomeActivity.
        PendingIntent open = notification.contentIntent;
        assertEquals(HomeActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
    }
}
