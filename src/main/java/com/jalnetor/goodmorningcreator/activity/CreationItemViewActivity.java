/*
 * Shows the saved creations in MyCreationActivity.galleryImages in a swipeable pager and shares
 * the one on screen. The pager starts at the "position" extra, or at 0 when the extra is absent.
 * The share button reads the current page index to look up that item's file path, wraps it in a
 * FileProvider content URI, and offers it through a chooser.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.mCreationPagerAdapter;
import com.rythm.adslib.BaseActivity;

import java.io.File;

public class CreationItemViewActivity extends BaseActivity {

    private ViewPager viewPager;

    private ImageView btn_share;

    private RelativeLayout rl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_item_view);

        rl=findViewById(R.id.rl);
        btn_share=findViewById(R.id.btn_share);

        ImageView done=findViewById(R.id.done);
        done.setVisibility(View.GONE);
        Intent i=getIntent();
        int position=i.getIntExtra("position", 0);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new mCreationPagerAdapter(CreationItemViewActivity.this,MyCreationActivity.galleryImages));
        viewPager.setCurrentItem(position);

        rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping rl behaves the same as the back key.
                CreationItemViewActivity.this.onBackPressed();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos=viewPager.getCurrentItem();
                String path = MyCreationActivity.galleryImages.get(pos).url;
                File imgFile = new  File(path);
                // The authority must match the app's declared provider, and the file must lie in a
                // path that provider exposes; otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri photoUri = FileProvider.getUriForFile(
                        CreationItemViewActivity.this,
                        "com.jalnetor.goodmorningcreator.provider",
                        imgFile);
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sraetext));
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                startActivity(Intent.createChooser(shareIntent, "send"));
            }
        });
    }

}
