package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.model.UrlData;

import java.util.ArrayList;

/**
 * Pager with one image page per UrlData, loaded from its url.
 */
public class mCreationPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<UrlData> list;
    private LayoutInflater inflater;
    /**
     * Overwritten by every instantiateItem call, so it holds the most recently created page, which
     * need not be the visible one because ViewPager builds neighbouring pages ahead.
     */
    public FrameLayout layout;
    private ImageView image;

    public mCreationPagerAdapter(Context context,ArrayList<UrlData> list) {
        this.context = context;
        this.list = list;
        // One inflater is fetched here and reused for every page.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so inflate returns the page view itself, which is added below and
        // returned as the page key.
        View itemView = inflater.inflate(R.layout.mpager_item, container,
                false);

        layout = itemView.findViewById(R.id.framLayout);
        image =  itemView.findViewById(R.id.gal_img);

        Glide.with(context).load(list.get(position).url).into(image);
        // PagerAdapter requires the page to be in the container by finishUpdate; adding it here
        // meets that.
        container.addView(itemView);

        // The view itself is the key, which isViewFromObject checks by identity.
        return itemView;
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns the View.
        container.removeView((View) object);
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view Page View to check for association with <code>o</code>
     * @param o    Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>o</code>
     */

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so list changes
        // appear, at the cost of re-inflating pages and reloading images.
        return POSITION_NONE;
    }
}
