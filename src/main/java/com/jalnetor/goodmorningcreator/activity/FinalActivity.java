/*
 * Shows the finished image whose path another screen places in the static imgPath, and offers
 * share, save and home. Storage permission is requested on creation, and the image is decoded only
 * in the permission callback, so the preview stays empty until access is granted. Share and save
 * both check imgPath for null and empty, then hand off to AdUtils along with a full-screen ad.
 * Back opens an exit dialog instead of closing; the dialog may show a native ad preloaded in
 * HomeActivity and then load a replacement.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.rythm.adslib.AdUtils;
import com.rythm.adslib.BaseActivity;

import java.io.File;

public class FinalActivity extends BaseActivity {

    private Button dwnld, share, home;
    private ImageView finalImg;
    AlertDialog dialog;
    /**
     * Set from outside before this screen is used; null and empty are both treated as no image.
     */
    public static String imgPath;

    public FrameLayout nativeAdContainer;
    /**
     * Preloaded outside this class and rendered only when it has finished loading.
     */
    public static NativeAd nativetopAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // Request code 1 is the one onRequestPermissionsResult handles. READ is listed first
        // because that callback checks only grantResults[0].
        ActivityCompat.requestPermissions(FinalActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        dwnld = findViewById(R.id.dwnld);
        share = findViewById(R.id.share);
        finalImg = findViewById(R.id.finalImg);
        home = findViewById(R.id.home);


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgPath != null) {

                    if (!imgPath.isEmpty()) {
                        File imgFile = new File(imgPath);
                        Uri photoUri = FileProvider.getUriForFile(
                                FinalActivity.this,
                                "com.jalnetor.goodmorningcreator.provider",
                                imgFile);
                        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sraetext));
                        // The read grant lets the receiving app open the content URI. NEW_TASK
                        // allows the intent to be started from a non-activity context, such as the
                        // application context passed below.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // The intent is not started here; it is passed to AdUtils for both calls.
                        AdUtils.openOnAdDismiss(shareIntent);

                        AdUtils.showFullAd(getApplicationContext(), shareIntent, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                    } else {
                        Toast.makeText(FinalActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(FinalActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }

            }
        });

        dwnld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgPath != null) {

                    if (!imgPath.isEmpty()) {
                        // Passes the displayed ImageView rather than the path, so the result
                        // depends on the image decoded in the permission callback.
                        BitmapUtils.saveLayout(finalImg, FinalActivity.this);

                        AdUtils.openOnAdDismiss(null);
                        // Same ad flow as share, but with no intent passed.
                        AdUtils.showFullAd(getApplicationContext(), null, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                    } else {
                        Toast.makeText(FinalActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(FinalActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                }
            }
        });

        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ShowNativeTopAds();
    }

    private void ShowNativeTopAds() {
        nativeAdContainer = findViewById(R.id.fb_native_ad_container);

        // When no ad is ready, the container keeps the visibility its layout gives it.
        if (nativetopAd != null && nativetopAd.isAdLoaded()) {
            nativeAdContainer.setVisibility(View.VISIBLE);

            // Add the Ad view into the ad container.
            NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                    .setBackgroundColor(Color.LTGRAY)
                    .setTitleTextColor(Color.WHITE)
                    .setButtonColor(Color.CYAN);

            View adView = NativeAdView.render(getApplicationContext(), nativetopAd, NativeAdView.Type.HEIGHT_300, attributes);
            nativeAdContainer.addView(adView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; only the dialog's yes button does.
        exitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // Only the first result, READ_EXTERNAL_STORAGE, decides whether the image is
                // shown.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (imgPath != null) {

                        if (!imgPath.isEmpty()) {
                            // This is the only place the image is decoded, so a denied request
                            // leaves finalImg empty.
                            finalImg.setImageBitmap(BitmapFactory.decodeFile(imgPath));
                        } else {
                            Toast.makeText(FinalActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(FinalActivity.this, "Something went wrong please try again", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(FinalActivity.this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public void exitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FinalActivity.this);
        final View v = getLayoutInflater().inflate(R.layout.custom_dialog_alert, null);

        builder.setView(v);


        Button nobutton = v.findViewById(R.id.nobutton);

        nobutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any exception from dismiss is ignored. dialog is assigned before show, so it is
                // set by the time the button can be pressed.
                try {
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });

        Button yesBtn = v.findViewById(R.id.yesbutton);
        yesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                FinalActivity.this.finish();

            }
        });

        dialog = builder.create();
        dialog.show();

        // The ad view is added after show, and views added to the inflated layout still appear in
        // the open dialog. The rendered ad stays in this dialog, while the static field is swapped
        // for a fresh load that the next dialog will use.
        if (HomeActivity.nativeBackAdds.isAdLoaded()) {

            FrameLayout fb_native_ad_container = v.findViewById(R.id.fb_native_ad_container);
            View belowbuttons = v.findViewById(R.id.belowbuttons);

            // Add the Ad view into the ad container.
            NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                    .setBackgroundColor(Color.LTGRAY)
                    .setTitleTextColor(Color.WHITE)
                    .setButtonColor(Color.CYAN);

            View adView = NativeAdView.render(FinalActivity.this, HomeActivity.nativeBackAdds, NativeAdView.Type.HEIGHT_300, attributes);
            fb_native_ad_container.addView(adView);

            // The container and belowbuttons become visible only when an ad was rendered into
            // them.
            fb_native_ad_container.setVisibility(View.VISIBLE);
            belowbuttons.setVisibility(View.VISIBLE);

            //reload new Native Ads
            HomeActivity.nativeBackAdds = AdUtils.LoadNative300Ads(FinalActivity.this, getResources().getString(R.string.fb_native_dialog));
        }

    }
}
