/*
 * Full-screen pager over the entries in TemplateActivity.templateAdapter.list, opened at the
 * position given in the intent. The toolbar title comes from HomeActivity.type, copied into flag.
 * Each of the three buttons (set as status, save, share) acts on the path of the page currently
 * shown. The pager and onClick read the same list object, so a page index and a path refer to the
 * same entry.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.FullScreenImageAdapter;
import com.jalnetor.goodmorningcreator.sharedPrefarance.SharedPreferanceData;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.rythm.adslib.AdUtils;
import com.rythm.adslib.BaseActivity;
import com.rythm.adslib.InsUtills;

import java.util.ArrayList;
import java.util.Set;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private String title = "";

    private ViewPager pager;

    private ArrayList<String> favList;

    private TextView save, share, setAsStatus;
    public static int flag;

    private FullScreenImageAdapter pagerAdapter;

    void initializeView() {
        pager = findViewById(R.id.pager);

        setAsStatus = findViewById(R.id.setAsStatus);
        setAsStatus.setOnClickListener(this);

        save = findViewById(R.id.save);
        save.setOnClickListener(this);

        share = findViewById(R.id.share);
        share.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview);
        // Defaults to the first page when the extra is missing.
        int position = getIntent().getIntExtra("position", 0);
        flag = HomeActivity.type;

        // A type with no case here, such as SERVERQUOTES (4), leaves title at its initial value.
        switch (flag) {
            case HomeActivity.SERVERGIF:
                title = "GIF";
                break;
            case HomeActivity.SERVERIMG:
                title = "Images";
                break;
            case HomeActivity.SAVEDGIF:
                title = "Saved GIF";
                break;
            case HomeActivity.SAVEDIMAGE:
                title = "Saved Images";
                break;
        }

        BitmapUtils.setUpToolbar(this, findViewById(R.id.toolbar), title, true);
        initializeView();

        // A missing preference set gives an empty favList rather than null.
        Set<String> set = SharedPreferanceData.getStringSetFromSharedpreference(this, "imgfavlist");

        if (set != null) {
            favList = new ArrayList<>(set);
        } else {
            favList = new ArrayList<>();
        }

        // If either the adapter or its list is missing, the pager is left empty and pagerAdapter
        // stays null.
        if (TemplateActivity.templateAdapter != null && TemplateActivity.templateAdapter.list != null) {
            pagerAdapter = new FullScreenImageAdapter(TemplateActivity.templateAdapter.list);
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(position);
        }
    }

    @Override
    public void onClick(View v) {
        // With no list, as when the pager got no adapter in onCreate, there is no image to act on.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return;
        }
        // Each element is cast to String, so the list must hold Strings at this point.
        String path = (String) TemplateActivity.templateAdapter.list.get(pager.getCurrentItem());
        InsUtills.sysprint(path);
        switch (v.getId()) {
            case R.id.setAsStatus:
                BitmapUtils.SetStatusImagenew(path, this);
                break;
            case R.id.save:
                // The permission check runs before saving, and the full-screen ad is then shown
                // with a null intent rather than a screen to open.
                BitmapUtils.verifyStoragePermissions(this);
                BitmapUtils.SaveImage(path, ImagePreviewActivity.this);
                AdUtils.openOnAdDismiss(null);
                AdUtils.showFullAd(getApplicationContext(), null, getResources().getString(R.string.fb_full_adsUnitID), getResources().getString(R.string.full_screen));
                break;
            case R.id.share:
                BitmapUtils.shareImagenew(path, this);
                break;
        }
    }
}
