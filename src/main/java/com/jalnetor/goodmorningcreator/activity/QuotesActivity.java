package com.jalnetor.goodmorningcreator.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.adapter.QAdapter;
import com.jalnetor.goodmorningcreator.utils.BitmapUtils;
import com.rythm.adslib.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the quotes of the feed at the "qtsUrl" extra, a JSON object whose "quotes" array holds
 * them. QuitesPreviewActivity pages through the static qAdapter's list.
 */
public class QuotesActivity extends BaseActivity {

    public static QAdapter qAdapter;
    private RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        new BitmapUtils.FeedTask(this, "quotes") {
            @Override
            protected void onFeed(ArrayList<String> list) {
                qAdapter = new QAdapter(list, QuotesActivity.this);
                recycler_view.setAdapter(qAdapter);
            }
        }.execute(getIntent().getStringExtra("qtsUrl"));
    }
}
