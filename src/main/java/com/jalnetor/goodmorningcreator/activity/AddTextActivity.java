/*
 * Lets the user type text, style it in a color tab and a font tab, and then place it as a
 * draggable label on the editing screen of AddFeaturesActivity. A label view is inflated first,
 * and its TextView is handed to both style fragments. Typed text goes into the static preview
 * tv_data. The confirm button copies the preview's text, color, typeface, line count and shadow
 * onto the label. It then adds the label and its cancel button to AddFeaturesActivity's static
 * collections and finishes.
 */
package com.jalnetor.goodmorningcreator.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.fragments.SetTextColorFragment;
import com.jalnetor.goodmorningcreator.fragments.SetTextFontFragment;
import com.google.android.material.tabs.TabLayout;
import com.myandroid.views.MultiTouchListener;
import com.rythm.adslib.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddTextActivity extends BaseActivity {
    private ViewPager viewPager;
    private MultiTouchListener listener;
    private TextView textView;
    private EditText et_data;
    /**
     * Static, so the preview can be reached through the class without a reference to this
     * activity.
     */
    public static TextView tv_data;
    private ImageView color_dn;
    private String data;
    private SetTextFontFragment setTextFontFragment;
    private SetTextColorFragment setTextColorFragment;
    private View view;
    private ImageView imageView;
    private TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);

        listener = new MultiTouchListener();
        listener.minimumScale = 0f;
        // Must run before the two fragments are built below, because they receive textView and
        // would otherwise get null.
        addNewTextView();
        tv_data = findViewById(R.id.tv_data);
        tv_data.setMovementMethod(new ScrollingMovementMethod());
        et_data = findViewById(R.id.et_data);
        color_dn = findViewById(R.id.color_dn);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.tab_normal), ContextCompat.getColor(this, R.color.tab_selected));
        setTextColorFragment = new SetTextColorFragment(textView);
        setTextFontFragment = new SetTextFontFragment(textView);
        setupViewPager(viewPager);
        et_data.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // By Java precedence this reads as (non-null event carrying Enter) or (Done
                // action), so a Done action updates the preview even when event is null.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    data = et_data.getText().toString();
                    tv_data.setText(data);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of it still runs.
                return false;
            }
        });

        color_dn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // Nothing is placed when the preview still reads exactly "Preview" or no label
                // exists, but the activity still closes at finish below.
                if (!tv_data.getText().toString().equals("Preview") && textView != null) {
                    textView.setText(tv_data.getText().toString());
                    textView.setTextColor(tv_data.getCurrentTextColor());
                    textView.setTypeface(tv_data.getTypeface());
                    // The label gets as many lines as the preview currently lays out: text wrapped
                    // over three lines in the preview is fixed to three lines on the label.
                    textView.setLines(tv_data.getLineCount());
                    // Both calls copy the preview's radius and offsets, and the later one sets the
                    // color, so the label ends with the preview's shadow color.
                    textView.setShadowLayer(tv_data.getShadowRadius(), tv_data.getShadowDx(), tv_data.getShadowDy(), tv_data.getCurrentTextColor());
                    textView.setShadowLayer(tv_data.getShadowRadius(), tv_data.getShadowDx(), tv_data.getShadowDy(), tv_data.getShadowColor());
                    // view was inflated without a parent, so it can be added here. The button is
                    // tracked so that the cancel handler can drop both again.
                    AddFeaturesActivity.image_container.addView(view);
                    AddFeaturesActivity.textCancelButtons.add(imageView);
                }
                finish();

            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(setTextColorFragment, "COLORS");
        adapter.addFragment(setTextFontFragment, "FONTS");
        viewPager.setAdapter(adapter);
    }

    private void addNewTextView() {
        // With a null root, the layout_ attributes on the inflated root are not applied, so the
        // container the view is later added to sets its size.
        view = getLayoutInflater().inflate(R.layout.layout_for_text, null);
        textView = view.findViewById(R.id.txt);
        imageView = view.findViewById(R.id.cancel_btn);

        view.setOnTouchListener(listener);

        // Undoes the two adds made by the confirm handler, removing this label and its own button
        // from AddFeaturesActivity's static collections.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFeaturesActivity.image_container.removeView(view);
                AddFeaturesActivity.textCancelButtons.remove(imageView);
            }
        });
    }

    /**
     * Holds fragments and tab titles in two lists that addFragment fills together, so index i of
     * one always matches index i of the other. The order of addFragment calls sets the tab order:
     * COLORS first, then FONTS.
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
}
