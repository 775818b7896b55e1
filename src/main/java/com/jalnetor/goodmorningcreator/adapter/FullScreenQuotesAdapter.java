/*
 * Supplies one QuotesFragment per quote string to a ViewPager and gives callers a way to reach a
 * page's text layout. FragmentPagerAdapter calls getItem only when it has no stored fragment under
 * that position's tag. POSITION_NONE asks the pager to re-evaluate every page when the data set
 * changes.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.fragments.QuotesFragment;

import java.util.ArrayList;

public class FullScreenQuotesAdapter extends FragmentPagerAdapter {

    private ArrayList<String> list;
    public static View view;
    FragmentManager fragmentManager;

    public FullScreenQuotesAdapter(FragmentManager fm, ArrayList<String> list) {
        super(fm);
        this.fragmentManager = fm;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {

        return QuotesFragment.getNewInstance(list.get(position));
    }

    public LinearLayout getLayoutView(ViewPager viewPager, int position)
    {
        // Rebuilds the tag that FragmentPagerAdapter gives its fragments; for example, pager id 7
        // and position 2 give "android:switcher:7:2".
        String tag = "android:switcher:" + viewPager.getId() + ":" + position;

        // Works only after the fragment at that position has been added and its view has been
        // created.
        return  fragmentManager.findFragmentByTag(tag).getView().findViewById(R.id.textlayout);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
