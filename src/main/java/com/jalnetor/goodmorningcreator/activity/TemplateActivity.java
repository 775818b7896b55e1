package com.jalnetor.goodmorningcreator.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.TemplateAdapter;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.rythm.adslib.BaseActivity;

import java.util.ArrayList;

/**
 * Grid of the online greeting images of the feed at the "gifUrl" or "imageUrl" extra. The feed is
 * a JSON object whose "images" array holds the image URLs. ImagePreviewActivity pages through the
 * static templateAdapter's list.
 */
public class TemplateActivity extends BaseActivity {

    public static TemplateAdapter templateAdapter;
    private RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));

        String url = getIntent().getStringExtra("gifUrl");
        if (url == null) {
            url = getIntent().getStringExtra("imageUrl");
        }
        new BitmapUtils.FeedTask(this, "images") {
            @Override
            protected void onFeed(ArrayList<String> list) {
                templateAdapter = new TemplateAdapter(new ArrayList<Object>(list));
                recycler_view.setAdapter(templateAdapter);
            }
        }.execute(url);
    }
}
