/*
 * Builds the same colour, size and shadow panel for the static tv_data view of AddTextActivity,
 * and mirrors most changes onto the TextView given to the constructor. Text colour, shadow colour
 * and text size go to both views, the second only when it is not null, while the shadow offset
 * slider moves tv_data alone. Text size runs from 0 to 25 sp here, and the shadow offset from 0 to
 * 25 pixels. The two shadow handlers combine: the colour handler keeps each view's current
 * offsets, and the offset handler reads the colour from the shadow bar, with the blur radius
 * always 10. tv_data must be set before any control is moved.
 */
package com.jalnetor.goodmorningcreator.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.AddTextActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.rtugeek.android.colorseekbar.ColorSeekBar.OnColorChangeListener;

public class SetTextColorFragment extends Fragment {
    private ColorSeekBar mColorSeekBar, mShadowSeekbar;
    private TextView textView;
    private SeekBar seekBar_textSize, seekBar_shadow;

    /**
     * Used when the system rebuilds the fragment, as after a rotation; there is then no view to
     * mirror, and only tv_data changes.
     */
    public SetTextColorFragment() {
    }

    /**
     * Keeps a view that mirrors the colour, shadow colour and size set on tv_data.
     */
    public SetTextColorFragment(TextView textView) {
        this.textView = textView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set_text_color, container, false);
        mColorSeekBar = v.findViewById(R.id.colorSlider);
        mShadowSeekbar = v.findViewById(R.id.shadowSlider);
        mShadowSeekbar.setThumbHeight(20);
        seekBar_textSize = v.findViewById(R.id.seekBar_textSize);
        seekBar_shadow = v.findViewById(R.id.seekBar_shadow);
        seekBar_shadow.setMax(25);
        seekBar_textSize.setMax(25);
        // Set before the listener is attached, so no size change is applied at start.
        seekBar_textSize.setProgress(10);

        mColorSeekBar.setColorSeeds(R.array.text_colors);


        /*Set Text Color*/
        mColorSeekBar.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                // tv_data is always updated first, and the optional view only after it.
                AddTextActivity.tv_data.setTextColor(mColorSeekBar.getColor());
                if (textView != null) {
                    textView.setTextColor(mColorSeekBar.getColor());
                }
            }
        });

        /*Set Shadow Color*/
        mShadowSeekbar.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                // Each view keeps its own offsets, so if they differ, the two views keep different
                // offsets after a colour change.
                AddTextActivity.tv_data.setShadowLayer(10, AddTextActivity.tv_data.getShadowDx(), AddTextActivity.tv_data.getShadowDy(), mShadowSeekbar.getColor());

                if (textView != null) {
                    textView.setShadowLayer(10, textView.getShadowDx(), textView.getShadowDy(), mShadowSeekbar.getColor());
                }


            }
        });


        /*Set Text Size*/
        seekBar_textSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                }
                AddTextActivity.tv_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        /*Set Text Shadow Size*/
        seekBar_shadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only tv_data is updated here, with both offsets set to progress and the shadow
                // colour taken from the shadow bar.
                AddTextActivity.tv_data.setShadowLayer(10, progress, progress, mShadowSeekbar.getColor());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return v;
    }
}
