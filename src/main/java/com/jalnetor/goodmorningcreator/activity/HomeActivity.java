/*
 * Home screen of the app: it creates the notification channel, schedules the repeating alarm,
 * wires the menu buttons and loads or shows ads. Each content button stores a constant in the
 * static type field, which ImagePreviewActivity later reads to choose its title. Those buttons
 * pass the target activity's intent to AdUtils.openOnAdDismiss and showFullAd instead of calling
 * startActivity, while share, rate, more and privacy start their intents directly. Back is
 * overridden to show an exit dialog that renders nativeBackAdds, a field that ShowNativeTopAds
 * assigns during onCreate.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.github.clans.fab.FloatingActionButton;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.jalnetor.goodmorningcreator.utils.NotificationHelper;
import com.rythm.adslib.AdUtils;
import com.rythm.adslib.BaseActivity;
import com.rythm.adslib.InsUtills;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView gif, image, create_grt, quotes, my_creation;
    private FloatingActionButton share, rate, more, privacy;
    /**
     * These are the values for type. ImagePreviewActivity maps SERVERGIF, SERVERIMG, SAVEDGIF and
     * SAVEDIMAGE to toolbar titles and has no case for SERVERQUOTES.
     */
    public static final int SERVERGIF = 0;
    public static final int SERVERIMG = 1;
    public static final int SAVEDGIF = 2;
    public static final int SAVEDIMAGE = 3;
    public static final int SERVERQUOTES = 4;
    /**
     * Static, so it keeps the last menu choice across activities; it starts at 0, which equals
     * SERVERGIF.
     */
    public static int type;
    private HomeActivity mActivity;
    private AlertDialog dialog;

    /**
     * Not assigned in this class. ShowNativeTopAds renders it when it is set and loaded, and
     * otherwise falls back to AdUtils.LoadAndShowNativeAdsMob.
     */
    public static NativeAd nativeTopAdds;
    public FrameLayout nativeAdContainer;
    public static NativeAd nativeBackAdds;

    /**
     * Each URL is passed to the next screen under its own extra key: gifUrl, imageUrl or qtsUrl.
     */
    String gifUrl = "http://www.mediafire.com/file/202lv3d6n6zs16h/GoodMorningGiFJSON.txt/file";
    String imageUrl = "http://www.mediafire.com/file/tcst7v88zz92gjr/GoodMorningIMGJSON.txt/file";
    String qtsUrl = "http://www.mediafire.com/file/nt1n6m8fvvha041/GoodMorningqut.txt/file";

    public static int DAILY_REMINDER_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mActivity = this;


        // Runs before the alarm is scheduled so that, on API 26+, the "default" channel exists
        // before any notification could be posted.
        createNotificationChannel();
        // set repeating alarm to generate notification at certain intervals
        NotificationHelper.scheduleRepeatingAlarm(HomeActivity.this);

        init();

        ShowNativeTopAds();
    }

    /**
     * Besides the top native ad, this starts the banner loads and the local notification schedule.
     * It also loads the native ads that the exit dialog and FinalActivity later read from static
     * fields.
     */
    private void ShowNativeTopAds() {

        InsUtills.scheduleRepeatingLocalNotification(getApplicationContext());
        InsUtills.printAndroidID(getApplicationContext());
        AdUtils.LoadBannerAdsAdmob(getApplicationContext(), getResources().getString(R.string.banner));

        AdUtils.LoadBannerAdsFB(getApplicationContext(), getResources().getString(R.string.fb_full_bannerAdsUnitID));
        // exitDialog reads nativeBackAdds, so this assignment has to happen before back can be
        // pressed.
        nativeBackAdds = AdUtils.LoadNative300Ads(HomeActivity.this, getResources().getString(R.string.fb_native_dialog));

        // Stores the ad in FinalActivity's static field so that screen can read it when it opens.
        FinalActivity.nativetopAd = AdUtils.LoadNative300Ads(HomeActivity.this, getResources().getString(R.string.fb_native_final));
        nativeAdContainer = findViewById(R.id.fb_native_ad_container);
        // The same container id goes to the fallback call, so either ad ends up in the same place.
        if (nativeTopAdds != null && nativeTopAdds.isAdLoaded()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(
                    Color.LTGRAY).setTitleTextColor(
                    Color.WHITE).setButtonColor(Color.CYAN);
            View adView = NativeAdView.render(
                    getApplicationContext(),
                    nativeTopAdds,
                    NativeAdView.Type.HEIGHT_300, attributes);
            nativeAdContainer.addView(adView);

        } else {
            AdUtils.LoadAndShowNativeAdsMob(HomeActivity.this, getResources().getString(R.string.nativea_adv), R.id.fb_native_ad_container);
        }
    }


    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "default";

            String name = "mychannel";
            String description = "des";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
    }

    /**
     * Every button uses this activity as its listener, so all clicks arrive in the onClick switch
     * below.
     */
    private void init() {
        gif = findViewById(R.id.gif);
        gif.setOnClickListener(mActivity);

        image = findViewById(R.id.image);
        image.setOnClickListener(mActivity);

        quotes = findViewById(R.id.quotes);
        quotes.setOnClickListener(mActivity);

        create_grt = findViewById(R.id.create_grt);
        create_grt.setOnClickListener(mActivity);

        my_creation = findViewById(R.id.my_creation);
        my_creation.setOnClickListener(mActivity);

        share = findViewById(R.id.share);
        share.setOnClickListener(mActivity);

        rate = findViewById(R.id.rate);
        rate.setOnClickListener(mActivity);

        more = findViewById(R.id.more);
        more.setOnClickListener(mActivity);

        privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(mActivity);
    }

    @Override
    public void onClick(View v) {
        // Each of the five content cases builds its intent and hands it to AdUtils; none of them
        // calls startActivity here.
        Intent i;
        switch (v.getId()) {
            case R.id.gif:
                // type is set before the intent is handed on, so the screens opened next read the
                // matching value.
                type = SERVERGIF;
                i = new Intent(mActivity, TemplateActivity.class);
                i.putExtra("gifUrl", gifUrl);
                // showFullAd receives the application context, not this activity. Starting an
                // activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so each of
                // these intents sets it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdUtils.openOnAdDismiss(i);
                AdUtils.showFullAd(getApplicationContext(), i, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                break;
            case R.id.image:
                type = SERVERIMG;
                i = new Intent(mActivity, TemplateActivity.class);
                i.putExtra("imageUrl", imageUrl);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdUtils.openOnAdDismiss(i);
                AdUtils.showFullAd(getApplicationContext(), i, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                break;
            case R.id.quotes:
                type = SERVERQUOTES;
                i = new Intent(mActivity, QuotesActivity.class);
                i.putExtra("qtsUrl", qtsUrl);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdUtils.openOnAdDismiss(i);
                AdUtils.showFullAd(getApplicationContext(), i, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                break;
            // This case and my_creation leave type unchanged, so it keeps the value from the last
            // content button, or 0 if none was pressed.
            case R.id.create_grt:
                i = new Intent(mActivity, AddFeaturesActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdUtils.openOnAdDismiss(i);
                AdUtils.showFullAd(getApplicationContext(), i, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                break;
            case R.id.my_creation:
                i = new Intent(mActivity, MyCreationActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AdUtils.openOnAdDismiss(i);
                AdUtils.showFullAd(getApplicationContext(), i, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                break;
            case R.id.share:
                Intent shareIntent = BitmapUtils.shareApp(this);
                // When shareApp returns null, the click does nothing.
                if (shareIntent != null)
                    startActivity(shareIntent);
                break;
            case R.id.rate:
                // Rate and more open the same store page, built from this app's package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                break;
            case R.id.more:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                break;

            case R.id.privacy:
                Intent privacyIntent = BitmapUtils.openPrivacyPolicy(this);
                if (privacyIntent != null)
                    startActivity(privacyIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes this screen by itself; only the
        // dialog's yes button finishes it.
        exitDialog();
    }

    public void exitDialog() {
        // Each call inflates a fresh custom_dialog view and builds a new dialog around it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(view);

        final TextView txtView = view.findViewById(R.id.exittext);
        // Fades the exit text from transparent to opaque over 200 ms after a 20 ms offset, then
        // reverses forever, so the text keeps blinking while the dialog is open.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(200); // duration
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        txtView.startAnimation(anim);
        Button nobtn = view.findViewById(R.id.nobutton);
        nobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // dialog is assigned by create() below before the dialog is shown, so no click
                    // can reach this listener before it is set.
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        Button rateButton = view.findViewById(R.id.ratebutton);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page but leaves the dialog open.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

            }
        });
        Button yesbtn = view.findViewById(R.id.yesbutton);
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity without dismissing the dialog first.
                finish();
            }
        });
        // dialog holds only the latest dialog, and each back press builds a new one.
        dialog = builder.create();
        dialog.show();


        // The ad is added after show(), into the dialog's already inflated view. When the native
        // ad is not loaded, the same container is handed to AdUtils.LoadAndShowNativeAdsMobDialog
        // instead.
        if (nativeBackAdds.isAdLoaded()) {

            FrameLayout adContainer = view.findViewById(R.id.fb_native_ad_container);
            // belowbuttons is made visible only together with the rendered ad.
            View myView = view.findViewById(R.id.belowbuttons);


            NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(
                    Color.LTGRAY).setTitleTextColor(
                    Color.WHITE).setButtonColor(Color.CYAN);

            View adView = NativeAdView.render(
                    this,
                    HomeActivity.nativeBackAdds,
                    NativeAdView.Type.HEIGHT_300, attributes);
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
            myView.setVisibility(View.VISIBLE);
        } else {
            AdUtils.LoadAndShowNativeAdsMobDialog(view, HomeActivity.this, getResources().getString(R.string.nativea_adv), R.id.fb_native_ad_container);
        }
    }
}
