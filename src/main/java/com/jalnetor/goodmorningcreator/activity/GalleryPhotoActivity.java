/*
 * Shows the device's images grouped by folder so the user can pick photos and go on to
 * AddTransparentFramesActivity. onCreate sets up three lists (folders, a three-column image grid
 * and a one-column strip of selected images) and asks for storage permission. Only
 * onRequestPermissionsResult, on a grant, loads the folders and fills the folder list and the
 * grid. A folder click swaps the grid to that folder's images, and the no-argument onItemClick
 * rebuilds the selected strip from the static selectedItems list. This class never adds to
 * selectedItems itself, and the done button moves on only when that list is non-empty.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.FolderSelectedAdapter;
import com.jalnetor.goodmorningcreator.adapter.ImageSelectedAdapter;
import com.jalnetor.goodmorningcreator.adapter.SelectedImageAdapter;
import com.jalnetor.goodmorningcreator.interfaces.FolderItemClickListener;
import com.jalnetor.goodmorningcreator.interfaces.ImageSelectedAdapterListener;
import com.jalnetor.goodmorningcreator.model.MemoryItems;
import com.jalnetor.goodmorningcreator.model.SelectedImageItem;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.rythm.adslib.BaseActivity;

import java.util.ArrayList;

public class GalleryPhotoActivity extends BaseActivity implements FolderItemClickListener, ImageSelectedAdapterListener {

    RecyclerView selectedImageRv, rvfolder, imageRv;
    /**
     * Never assigned in this class; ShowNativeTopAds renders it only if it was set and had
     * finished loading before this screen opened.
     */
    public static NativeAd nativetopGrid;
    public FrameLayout nativeAdContainer;
    RelativeLayout rl;
    LinearLayoutManager folderManager;
    public static int caller;
    public ImageSelectedAdapter imageSelectedAdapter;
    GridLayoutManager selectedImageManager, gridLayoutManager;
    private GalleryPhotoActivity mActivity;
    private ImageView btn_back, done;
    /**
     * Both lists are static and are replaced with new empty lists on every onCreate, so selections
     * from an earlier visit do not carry over.
     */
    public static ArrayList<MemoryItems> bucketList;
    public static ArrayList<SelectedImageItem> selectedItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_photo);
        mActivity = this;
        done = findViewById(R.id.done);
        rl = findViewById(R.id.rl);

        done.setVisibility(View.VISIBLE);
        rvfolder = findViewById(R.id.rvfolder);
        imageRv = findViewById(R.id.imageRv);
        selectedImageRv = findViewById(R.id.selectedImageRv);

        btn_back = findViewById(R.id.btn_back);

        bucketList = new ArrayList<>();
        selectedItems = new ArrayList<>();
        folderManager = new LinearLayoutManager(this);
        selectedImageManager = new GridLayoutManager(this, 1);
        gridLayoutManager = new GridLayoutManager(this, 3);
        imageRv.setLayoutManager(gridLayoutManager);
        rvfolder.setLayoutManager(folderManager);
        selectedImageRv.setLayoutManager(selectedImageManager);

        // Request code 1 is the code onRequestPermissionsResult checks for. Until the user
        // answers, no adapter is set and all three lists stay empty.
        ActivityCompat.requestPermissions(mActivity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one selection is required; with none, the user stays on this screen and
                // gets a toast.
                if (selectedItems.size() > 0) {
                    Intent transFrame = new Intent(mActivity, AddTransparentFramesActivity.class);
                    startActivity(transFrame);
                    // Finishing removes the gallery from the back stack, so pressing back on the
                    // frames screen does not return here.
                    finish();
                } else {
                    Toast.makeText(mActivity, "please select any photo", Toast.LENGTH_LONG).show();
                }
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ShowNativeTopAds();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Draws the native ad into its container only when the ad is already loaded. Nothing is
     * requested here, so otherwise the container is left as the layout defines it.
     */
    private void ShowNativeTopAds() {
        nativeAdContainer = findViewById(R.id.fb_native_ad_container);
        if (nativetopGrid != null && nativetopGrid.isAdLoaded()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            NativeAdViewAttributes attributes = new NativeAdViewAttributes().setBackgroundColor(
                    Color.LTGRAY).setTitleTextColor(
                    Color.WHITE).setButtonColor(Color.CYAN);
            View adView = NativeAdView.render(
                    getApplicationContext(),
                    nativetopGrid,
                    NativeAdView.Type.HEIGHT_300, attributes);
            nativeAdContainer.addView(adView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE because it comes
            // first in the request array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This list replaces the empty one from onCreate, and the folder positions
                // reported to onItemClick(int) index into it.
                bucketList = BitmapUtils.getAllImagesByFolder(mActivity);
                rvfolder.setAdapter(new FolderSelectedAdapter(mActivity, bucketList, this));
                if (bucketList.size() > 0) {
                    // The grid opens on the first folder; with folders [Camera, Downloads], for
                    // example, it shows Camera's images.
                    imageSelectedAdapter = new ImageSelectedAdapter(mActivity, bucketList.get(0).getBucketList(), this);
                    imageRv.setAdapter(imageSelectedAdapter);
                } else {
                    Toast.makeText(mActivity, "no photos to show ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // A new adapter is built on each click rather than updating the old one, so the grid shows
        // exactly the chosen folder.
        imageSelectedAdapter = new ImageSelectedAdapter(mActivity, bucketList.get(position).getBucketList(), this);
        imageRv.setAdapter(imageSelectedAdapter);
    }


    @Override
    public void onItemClick() {
        // Rebuilds the strip from the whole selectedItems list each time, so it matches the list's
        // current contents.
        selectedImageRv.setAdapter(new SelectedImageAdapter(selectedItems, mActivity));
    }


}
