package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalnetor.goodmorningcreator.R;

import java.util.ArrayList;

/**
 * Pager with one text page per quote string.
 */
public class mPagerAdapter extends PagerAdapter {
    private Context context;
    ArrayList<String> qtsList;
    private LayoutInflater inflater;
    /**
     * Static, so it is shared by all instances and holds the text view of whichever page was
     * created last, not necessarily the one on screen.
     */
    public static TextView tv_qts;
    /**
     * Overwritten on each instantiateItem, so it refers to the most recently created page.
     */
    public RelativeLayout layout;

    public mPagerAdapter(Context context, ArrayList<String> qtsList) {
        this.context = context;
        this.qtsList = qtsList;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return qtsList.size();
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
        // attachToRoot is false so the returned view is the page itself, added to the container
        // below.
        View itemView = inflater.inflate(R.layout.pager_item, container,
                false);
        layout = itemView.findViewById(R.id.rl_Layout);
        tv_qts = itemView.findViewById(R.id.tv_qts);
        // Each page shows the string at its own position; an empty list gives no pages.
        tv_qts.setText(qtsList.get(position));
        container.addView(itemView);
        // The page view is its own key object, matched by identity in isViewFromObject.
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
        // Identity works because instantiateItem returns the page view as its key.
        return view == o;
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged, so edited quotes
        // are shown.
        return POSITION_NONE;
    }
}
