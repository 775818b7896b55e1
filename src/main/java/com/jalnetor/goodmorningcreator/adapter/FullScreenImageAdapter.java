/*
 * Pages through image URLs for a ViewPager. It creates one ImageView per page and fills it with
 * Glide, showing a placeholder until the image loads. getItemPosition returns POSITION_NONE, so
 * every page is destroyed and rebuilt when the data set changes.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnetor.goodmorningcreator.R;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

    /**
     * Replaced on each instantiateItem call, so it refers to the page created most recently, which
     * may be a neighbour the pager built ahead of the visible one.
     */
    public static ImageView imageView;
    private ArrayList<Object> list;

    public FullScreenImageAdapter(ArrayList<Object> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        imageView = new ImageView(container.getContext());
        // Each element must be a String, or this cast throws ClassCastException.
        String url = (String) list.get(position);
        Glide.with(container.getContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.loading))
                .into(imageView);
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added, since that view is also the page key.
        container.removeView((ImageView) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the ImageView itself, so an identity check matches a page to its view.
        return view == object;
    }
}
