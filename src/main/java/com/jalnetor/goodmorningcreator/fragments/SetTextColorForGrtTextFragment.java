/*
 * Builds a panel of two colour bars and two sliders that restyle the static tv_data view of
 * AddFontColorActivity: text colour, shadow colour, text size in sp and shadow offset. Text
 * colour, shadow colour and shadow offset go to tv_data alone, while the size slider also resizes
 * the TextView given to the constructor when there is one. The shadow handlers each read the
 * other's current value back, from tv_data's offsets or from the shadow bar, so changing one keeps
 * the other, with the blur radius always 10. tv_data must be set before any bar or slider is
 * moved.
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
import com.jalnetor.goodmorningcreator.activity.AddFontColorActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.rtugeek.android.colorseekbar.ColorSeekBar.OnColorChangeListener;

public class SetTextColorForGrtTextFragment extends Fragment {
    private ColorSeekBar mColorSeekBar, mShadowSeekbar;
    private TextView textView;
    private SeekBar seekBar_textSize, seekBar_shadow;

    /**
     * Used when the system rebuilds the fragment, as after a rotation; the size slider then
     * resizes only tv_data.
     */
    public SetTextColorForGrtTextFragment() {
    }

    /**
     * Keeps a second view that the size slider resizes along with tv_data.
     */
    public SetTextColorForGrtTextFragment(TextView textView) {
        this.textView = textView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_set_text_color, container, false);
        mColorSeekBar = v.findViewById(R.id.colorSlider);
        mShadowSeekbar = v.findViewById(R.id.shadowSlider);
        mShadowSeekbar.setThumbHeight(20);
        seekBar_textSize = v.findViewById(R.id.seekBar_textSize);
        seekBar_shadow = v.findViewById(R.id.seekBar_shadow);
        // Shadow offsets run from 0 to 25 pixels and text size from 0 to 40 sp.
        seekBar_shadow.setMax(25);
        seekBar_textSize.setMax(40);
        // The start value of 10 is set before any listener exists, so it moves only the thumb; the
        // text keeps its size until the user drags the slider.
        seekBar_textSize.setProgress(10);

        // The bar's colours come from the text_colors array resource.
        mColorSeekBar.setColorSeeds(R.array.text_colors);


        /*Set Text Color*/
        mColorSeekBar.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                // The colour is read back from the bar rather than taken from the callback
                // argument.
                AddFontColorActivity.tv_data.setTextColor(mColorSeekBar.getColor());
            }
        });

        /*Set Shadow Color*/
        mShadowSeekbar.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // Passing tv_data's current offsets changes only the shadow colour, so the offset
                // set by the shadow slider stays.
                AddFontColorActivity.tv_data.setShadowLayer(10, AddFontColorActivity.tv_data.getShadowDx(), AddFontColorActivity.tv_data.getShadowDy(), mShadowSeekbar.getColor());
            }
        });


        /*Set Text Size*/
        seekBar_textSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // textView is null when the no-argument constructor was used.
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                }
                AddFontColorActivity.tv_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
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
                // Both offsets take the same value (12 gives 12,12), and the shadow colour is
                // taken from the shadow bar.
                AddFontColorActivity.tv_data.setShadowLayer(10, progress, progress, mShadowSeekbar.getColor());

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
