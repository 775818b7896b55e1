/*
 * Lists the files saved in a folder named after the app at the root of external storage, with ad
 * placeholder entries mixed into the list. onCreate sets up a one-column list and asks for storage
 * permission. On a grant, onRequestPermissionsResult calls getSavedImage to rebuild the static
 * galleryImages list, then attaches MyCreationAdapter, or shows a toast when nothing was found.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.MyCreationAdapter;
import com.jalnetor.goodmorningcreator.model.UrlData;
import com.rythm.adslib.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends BaseActivity {

    RecyclerView rv_my_creation;
    public static ArrayList<UrlData> galleryImages;
    File[] fileNames;
    ImageView done;
    /**
     * Index of the file after which the next ad entry goes; it is reset to 2 before each scan.
     */
    public static int startAds = 2;
    RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        done = findViewById(R.id.done);
        done.setVisibility(View.GONE);
        rl = findViewById(R.id.rl);

        startAds = 2;
        galleryImages = new ArrayList<>();
        rv_my_creation = findViewById(R.id.rv_my_creation);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        rv_my_creation.setLayoutManager(manager);

        checkPermission();
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getSavedImage() {
        galleryImages.clear();
        startAds = 2;
        // The path is the external storage root followed by the app_name string resource.
        File directory = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + getApplicationContext().getString(R.string.app_name));
        if (directory.exists()) {
            fileNames = directory.listFiles();
        }
        // With no listing there is nothing to add, and galleryImages was already cleared above, so
        // it stays empty.
        if (fileNames == null)
            return;
        for (int i = 0; i < fileNames.length; i++) {
            String mFilePath = fileNames[i].getAbsolutePath();
            UrlData urlData = new UrlData();
            urlData.url = mFilePath;
            urlData.isAds = false;
            galleryImages.add(urlData);
            // insert an ad slot after the third file and then every ten files
            if (i == startAds) {
                UrlData adData = new UrlData();
                // Ad entries carry no url; isAds is what tells them apart from file entries.
                adData.lock = false;
                adData.isAds = true;
                galleryImages.add(adData);
                // For 25 files, ads go after indexes 2, 12 and 22, giving file0, file1, file2, ad,
                // file3 … file12, ad, and so on.
                startAds = startAds + 10;
            }
        }

    }

    public void checkPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getSavedImage();
                // An ad entry is only added right after a file, so a non-empty list always
                // contains at least one file.
                if (galleryImages.size() > 0) {
                    rv_my_creation.setAdapter(new MyCreationAdapter(galleryImages, this));
                } else {
                    Toast.makeText(this, "no photos to show ", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
