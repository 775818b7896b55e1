/*
 * Finishes a quote chosen in AddFeaturesActivity's dialog: it inflates a draggable text layout
 * with a cancel button, offers COLORS and FONTS tabs, and on the done button copies the quote and
 * the style previewed in tv_data onto that text before adding it to AddFeaturesActivity's canvas.
 * The quote comes from AddFeaturesActivity.qtsList at the current page of its static viewPager, so
 * this screen works only after that dialog has been opened.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.fragments.SetTextColorForGrtTextFragment;
import com.jalnetor.goodmorningcreator.fragments.SetTextFontForGrtsTxtFragment;
import com.google.android.material.tabs.TabLayout;
import com.myandroid.views.MultiTouchListener;
import com.rythm.adslib.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddFontColorActivity extends BaseActivity {

    private MultiTouchListener listener;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private SetTextColorForGrtTextFragment setTextColorFragment;
    private SetTextFontForGrtsTxtFragment setTextFontFragment;
    TextView textView;
    ImageView imageView;
    View view;
    private ImageView color_dn;
    /**
     * Preview whose color, typeface and shadow are copied onto the new text when done is tapped.
     */
    public static TextView tv_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_font_color);

        // Must exist before addNewTextView attaches it to the inflated view.
        listener = new MultiTouchListener();
        listener.minimumScale = 0.1f;
        addNewTextView();

        tv_data = findViewById(R.id.tv_data);
        color_dn = findViewById(R.id.color_dn);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager registers for adapter changes, so the tabs appear once setupViewPager
        // sets the adapter further down.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_normal), ContextCompat.getColor(this, R.color.tab_selected));

        // The color fragment gets the new textView directly; the font fragment gets no view.
        setTextColorFragment = new SetTextColorForGrtTextFragment(textView);
        setTextFontFragment = new SetTextFontForGrtsTxtFragment();

        setupViewPager(viewPager);


        color_dn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (textView != null) {
                    // With the dialog left on page 2, for example, qtsList.get(2) becomes the
                    // text.
                    textView.setText(AddFeaturesActivity.qtsList.get(AddFeaturesActivity.viewPager.getCurrentItem()));
                    textView.setTextColor(tv_data.getCurrentTextColor());
                    textView.setTypeface(tv_data.getTypeface());
                    textView.setShadowLayer(tv_data.getShadowRadius(), tv_data.getShadowDx(), tv_data.getShadowDy(), tv_data.getCurrentTextColor());
                    // This second call replaces the first, so the shadow ends up in tv_data's
                    // shadow color.
                    textView.setShadowLayer(tv_data.getShadowRadius(), tv_data.getShadowDx(), tv_data.getShadowDy(), tv_data.getShadowColor());

                    // The view was inflated without a parent and joins the canvas only here; its
                    // cancel button is registered so export can hide it.
                    AddFeaturesActivity.image_container.addView(view);
                    AddFeaturesActivity.textCancelButtons.add(imageView);

                }

                // Runs even when textView is null, closing the screen without adding anything.
                finish();
            }

        });

    }


    /**
     * Keeps fragments and titles in two lists of equal length, so one position indexes both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tab order follows the addFragment calls: COLORS at 0, FONTS at 1.
        adapter.addFragment(setTextColorFragment, "COLORS");
        adapter.addFragment(setTextFontFragment, "FONTS");
        viewPager.setAdapter(adapter);
    }


    private void addNewTextView() {
        view = getLayoutInflater().inflate(R.layout.layout_for_text, null);
        textView = view.findViewById(R.id.txt);
        imageView = view.findViewById(R.id.cancel_btn);
        // The touch listener sits on the whole inflated view, so the text and its cancel button
        // move and scale together.
        view.setOnTouchListener(listener);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the view and its cancel button together, keeping textCancelButtons in
                // step with the container.
                AddFeaturesActivity.image_container.removeView(view);
                AddFeaturesActivity.textCancelButtons.remove(imageView);
            }
        });

    }

}
