/*
 * Builds the pager from the list held by QuotesActivity's static qAdapter, so that activity must
 * have loaded its feed before this screen opens. Save passes BitmapUtils.saveLayout the view the
 * adapter returns for the page now shown.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.FullScreenQuotesAdapter;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.rythm.adslib.BaseActivity;

/**
 * Full-screen pager over QuotesActivity's quotes, opened at the "position" extra. Save writes the
 * page shown into My Creation.
 */
public class QuitesPreviewActivity extends BaseActivity {

    private ViewPager pager;
    private FullScreenQuotesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quites_preview);
        pager = findViewById(R.id.pager);
        TextView save = findViewById(R.id.save);

        // The adapter gets qAdapter's own list, not a copy. If qAdapter is still null here, this
        // line throws NullPointerException.
        adapter = new FullScreenQuotesAdapter(getSupportFragmentManager(), QuotesActivity.qAdapter.arrayList);
        pager.setAdapter(adapter);
        // Without the extra, the pager opens at index 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current item is read at click time, so the page the user swiped to is saved
                // rather than the page it opened on.
                BitmapUtils.saveLayout(adapter.getLayoutView(pager, pager.getCurrentItem()), QuitesPreviewActivity.this);
            }
        });
    }
}
