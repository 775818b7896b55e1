package com.jalnetor.goodmorningcreator.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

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
        new FeedTask().execute(url);
    }

    class FeedTask extends AsyncTask<String, Void, ArrayList<Object>> {
        @Override
        protected ArrayList<Object> doInBackground(String... strings) {
            try {
                return new ArrayList<Object>(BitmapUtils.readFeed(strings[0], "images"));
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> list) {
            if (list == null) {
                Toast.makeText(TemplateActivity.this, "Unable to load, please check your connection", Toast.LENGTH_SHORT).show();
                return;
            }
            templateAdapter = new TemplateAdapter(list);
            recycler_view.setAdapter(templateAdapter);
        }
    }
}
